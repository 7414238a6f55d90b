/*
 * Socket request that stops reading on a single channel, where the start request takes a list.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class ChannelStopReadingRequest(var channelId: String? = null) : SocketRequest {

    override fun method(): String {
        return "channel.stopReading"
    }
}
