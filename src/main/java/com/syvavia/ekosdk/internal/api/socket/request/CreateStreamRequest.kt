/*
 * Holds the title, description, resolution and optional thumbnail id for a stream-creation socket
 * request.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

/**
 * Only thumbnailFileId may be left out; it defaults to null.
 */
class CreateStreamRequest(
        val title: String,
        val description: String,
        val resolution: String,
        val thumbnailFileId: String? = null
) : SocketRequest {
    override fun method(): String {
        return "v3/video-streaming.create"
    }
}
