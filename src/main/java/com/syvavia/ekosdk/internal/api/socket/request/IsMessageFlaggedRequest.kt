/*
 * Socket request asking whether a message is flagged; messageId stays null unless set.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class IsMessageFlaggedRequest(
    var messageId: String? = null
) : SocketRequest {
    override fun method(): String {
        return "v3/message.isFlaggedByMe"
    }
}
