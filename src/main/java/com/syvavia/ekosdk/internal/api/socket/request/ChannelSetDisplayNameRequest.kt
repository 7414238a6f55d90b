/*
 * Carries a channel id and a new display name as a socket request; both fields default to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class ChannelSetDisplayNameRequest(
        var channelId: String? = null,
        var displayName: String? = null
) : SocketRequest {
    /**
     * Constant call name, identical for every instance.
     */
    override fun method(): String {
        return "channel.setDisplayName"
    }
}
