/*
 * Carries a channel id and a mute period as a socket request.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class ChannelSetMutedRequest(
        var channelId: String? = null,
        var mutePeriod: Long? = null
) : SocketRequest {

    /**
     * Call name is constant across instances.
     */
    override fun method(): String {
        return "channel.setMuted"
    }
}
