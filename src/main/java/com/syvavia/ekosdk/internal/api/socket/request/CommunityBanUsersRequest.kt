/*
 * Socket request that bans the listed users from one community; its method always returns the same
 * fixed string.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class CommunityBanUsersRequest(
    var communityId: String? = null,
    var userIds: List<String>? = null
) : SocketRequest {
    companion object {
        private const val METHOD_BAN_USERS = "v3/community.banUsers"
    }
    override fun method(): String {
        return METHOD_BAN_USERS
    }
}
