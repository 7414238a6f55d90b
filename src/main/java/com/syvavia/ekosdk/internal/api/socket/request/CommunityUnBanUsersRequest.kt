/*
 * Pairs a community id with user ids for an unban socket request; both default to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class CommunityUnBanUsersRequest(
    var communityId: String? = null,
    var userIds: List<String>? = null
) : SocketRequest {
    override fun method() = "v3/community.unbanUsers"
}
