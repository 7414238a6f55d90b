/*
 * Socket request that deletes the poll with the given id.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class PollDeleteRequest(val pollId: String) : SocketRequest {
    override fun method(): String = "v3/poll.delete"
}
