/*
 * Socket request that takes one role away from the listed users of a channel.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class ChannelRemoveRoleRequest(
    val channelId: String,
    val role: String,
    val userIds: List<String>
) : SocketRequest {
    override fun method(): String = "v3/channel.removeRoleFromUsers"
}
