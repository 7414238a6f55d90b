package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

/**
 * A null status is left out of the request and stays unchanged.
 */
data class PollUpdateRequest(val pollId: String) : SocketRequest {
    var status: String? = null

    override fun method(): String = "v3/poll.update"
}
