/*
 * Holds the fields of a socket request that queries a community's users, filtered by membership
 * and role lists, with optional sort and paging.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class CommunityMembershipQueryRequest(
        val communityId: String,
        val memberships: List<String>?,
        val roles: List<String>?,
        val sortBy: String? = null,
        val options: CommunityMembershipQueryOptions? = null)
    : SocketRequest {

    override fun method(): String {
        return "v3/community.queryUsers"
    }

    /**
     * Mutable paging settings; limit and token both default to null.
     */
    data class CommunityMembershipQueryOptions(
            var limit: Int? = null,
            var token: String? = null
    )
}
