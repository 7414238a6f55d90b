/*
 * Socket request that votes for the listed answer ids of one poll.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class PollVoteRequest(val pollId: String, val answerIds: List<String>) : SocketRequest {
    override fun method(): String = "v3/poll.vote"
}
