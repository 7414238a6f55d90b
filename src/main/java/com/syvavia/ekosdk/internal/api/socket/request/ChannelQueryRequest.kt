package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

/**
 * types holds channel type api keys, filter a channel filter api key.
 */
internal data class ChannelQueryRequest(
    val types: List<String>,
    val filter: String,
    val includingTags: AmityTags,
    val options: ChannelQueryOptions
) : SocketRequest {

    override fun method(): String = "v3/channel.query"

    data class ChannelQueryOptions(
        val skip: Int? = null,
        val limit: Int? = null,
        val token: String? = null
    )
}
