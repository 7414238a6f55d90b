/*
 * Socket request holding one channel id, with method() naming v3/channel.leave.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class LeaveChannelRequest(
    val channelId: String
) : SocketRequest {
    override fun method(): String = "v3/channel.leave"
}
