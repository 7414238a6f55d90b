/*
 * Socket request for the v3 query-users method on one required channel, with optional roles,
 * filter, sort, search and paging.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class ChannelMembershipQueryRequest(
    val channelId: String,
    val roles: List<String>? = null,
    val filter: String? = null,
    val sortBy: String? = null,
    val options: ChannelMembershipQueryOptions? = null,
    val search: String? = null
) : SocketRequest {

    override fun method(): String {
        return "v3/channel.queryUsers"
    }

    /**
     * Paging settings for the query, given as skip and limit counts or a token, each optional.
     */
    data class ChannelMembershipQueryOptions(
        val skip: Int? = null,
        val limit: Int? = null,
        val token: String? = null
    )
}
