package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.JsonArray

/**
 * answers is an array of {dataType, data}; closedIn counts milliseconds from creation.
 */
data class PollCreateRequest(
    val question: String,
    val answers: JsonArray,
    val answerType: String,
    val closedIn: Long
) : SocketRequest {
    override fun method(): String = "v3/poll.create"
}
