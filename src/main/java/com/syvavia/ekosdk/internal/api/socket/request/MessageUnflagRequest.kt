/*
 * Socket request for v3/message.unflag whose message id is read-only yet may be null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class MessageUnflagRequest(
    val messageId: String? = null
) : SocketRequest {
    override fun method(): String = "v3/message.unflag"
}
