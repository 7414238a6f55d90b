package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

/**
 * Searches the users of one channel by keyword, narrowed by roles and memberships.
 */
internal data class SearchChannelMembershipQueryRequest(
    val channelId: String,
    val roles: List<String>?,
    val memberships: List<String>,
    val options: SearchChannelMembershipQueryOptions,
    val search: String?
) : SocketRequest {

    override fun method(): String = "v3/channel.queryUsers"

    data class SearchChannelMembershipQueryOptions(
        val skip: Int? = null,
        val limit: Int? = null,
        val token: String? = null
    )
}
