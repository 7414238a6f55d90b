/*
 * Carries only a channel id as a socket request; the id defaults to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class ChannelStartReadingRequest(
    var channelId: String? = null
) : SocketRequest {

    /**
     * Fixed call name, independent of channelId.
     */
    override fun method(): String {
        return "channel.startReading"
    }

}
