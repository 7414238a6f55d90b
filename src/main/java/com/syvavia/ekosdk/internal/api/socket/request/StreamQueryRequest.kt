package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class StreamQueryRequest(
    val statuses: List<String>,
    val isReconnecting: Boolean,
    val options: StreamQueryOptions
) : SocketRequest {
    override fun method(): String = "v3/video-streaming.query"

    /**
     * The first page sends limit, later pages send the token of the page before.
     */
    data class StreamQueryOptions(var limit: Int? = null, var token: String? = null)
}
