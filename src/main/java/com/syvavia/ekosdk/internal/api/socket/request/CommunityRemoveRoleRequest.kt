/*
 * Carries a community id, a role and user ids as one socket request; all three are mutable and
 * default to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class CommunityRemoveRoleRequest(
        var communityId: String? = null,
        var role: String? = null,
        var userIds: List<String>? = null
) : SocketRequest {
    /**
     * Returns a fixed endpoint string, the same for every instance.
     */
    override fun method() = "v3/community.removeRoleFromUsers"
}
