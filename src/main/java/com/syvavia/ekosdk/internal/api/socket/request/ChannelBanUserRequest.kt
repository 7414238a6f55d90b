/*
 * Packs one channel id and a list of user ids into a socket request for the v3 ban-users method.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class ChannelBanUserRequest(
    val channelId: String,
    val userIds: List<String>
) : SocketRequest {

    override fun method(): String {
        return "v3/channel.banUsers"
    }
}
