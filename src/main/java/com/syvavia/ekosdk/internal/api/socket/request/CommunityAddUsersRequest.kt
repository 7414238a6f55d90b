/*
 * Bundles a community id and a list of user ids for the socket method v3/community.addUsers; both
 * default to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class CommunityAddUsersRequest(
        var communityId: String? = null,
        var userIds: List<String>? = null
) : SocketRequest {
    override fun method() = "v3/community.addUsers"
}
