/*
 * Socket request marking a channel seen up to a segment number; both fields are nullable and start
 * as null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

/**
 * Channel mark seen request
 */
internal data class ChannelMarkSeenRequest(
    var channelId: String? = null,
    var readToSegment: Int? = null
) : SocketRequest {

    /**
     * Method name
     */
    override fun method(): String {
        return "channel.markSeen"
    }
}
