/*
 * Socket request for v3/message.flag whose message id is mutable and defaults to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class MessageFlagRequest(
    var messageId: String? = null
) : SocketRequest {
    override fun method(): String = "v3/message.flag"
}
