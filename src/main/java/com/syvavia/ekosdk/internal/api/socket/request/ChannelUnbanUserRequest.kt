/*
 * Socket request that lifts bans on several users within one channel; neither field has a default,
 * so both must be supplied.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class ChannelUnbanUserRequest(
    val channelId: String,

    val userIds: List<String>
) : SocketRequest {

    override fun method(): String {
        return "v3/channel.unbanUsers"
    }
}
