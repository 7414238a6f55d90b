/*
 * Bundles a community id, one role name and a list of user ids for the socket method
 * v3/community.assignRoleToUsers.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class CommunityAddRoleRequest(
        var communityId: String? = null,
        var role: String? = null,
        var userIds: List<String>? = null
) : SocketRequest {
    override fun method() = "v3/community.assignRoleToUsers"
}
