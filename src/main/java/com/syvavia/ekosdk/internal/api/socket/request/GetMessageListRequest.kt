/*
 * Socket request carrying a required list of message ids for the message list call.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class GetMessageListRequest(
    val messageIds: List<String>
) : SocketRequest {
    override fun method(): String {
        return "v3/message.getList"
    }
}
