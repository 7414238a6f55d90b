/*
 * Carries a community id and user ids as one socket request; both fields may be null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class CommunityRemoveUsersRequest(
    var communityId: String? = null,
    var userIds: List<String>? = null
) : SocketRequest {
    override fun method() = "v3/community.removeUsers"
}
