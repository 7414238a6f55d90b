/*
 * Socket request pairing a mutable streamId with a format string for the streaming URL call.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class GetStreamURLRequest(
    var streamId: String,
    var format: String
) : SocketRequest {
    override fun method(): String {
        return "v3/video-streaming.getVideoStreamingUrl"
    }
}
