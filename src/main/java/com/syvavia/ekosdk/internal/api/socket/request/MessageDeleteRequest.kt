/*
 * Socket request holding one message id, with method() naming v3/message.delete.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class MessageDeleteRequest(
    val messageId: String
) : SocketRequest {
    override fun method(): String = "v3/message.delete"
}
