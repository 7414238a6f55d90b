/*
 * Socket request naming the call that starts readings for a list of channels.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

/**
 * channelIds defaults to null, so the class can be built with no arguments.
 */
data class ChannelStartReadingsRequest(var channelIds: List<String>? = null) : SocketRequest {

    override fun method(): String {
        return "channel.startReadings"
    }
}
