/*
 * Carries a channel id and a Gson JsonObject of metadata as a socket request.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.JsonObject

internal data class ChannelSetMetadataRequest(
        var channelId: String? = null,
        var metadata: JsonObject? = null
) : SocketRequest {
    /**
     * Fixed call name for this request type.
     */
    override fun method(): String {
        return "channel.setMetadata"
    }
}
