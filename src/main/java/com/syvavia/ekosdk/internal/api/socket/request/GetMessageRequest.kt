/*
 * Socket request for one message, identified by a required non-null messageId.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class GetMessageRequest(
    val messageId: String
) : SocketRequest {
    override fun method(): String {
        return "v3/message.get"
    }
}
