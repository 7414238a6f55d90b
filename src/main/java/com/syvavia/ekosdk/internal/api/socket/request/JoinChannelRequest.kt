/*
 * Socket request holding one channel id, with method() naming v3/channel.join.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class JoinChannelRequest(
    val channelId: String
) : SocketRequest {
    override fun method(): String = "v3/channel.join"
}
