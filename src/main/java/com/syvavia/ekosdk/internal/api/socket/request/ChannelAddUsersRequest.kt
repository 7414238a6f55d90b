/*
 * Socket request adding the listed users to a channel; both fields are required and non-null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class ChannelAddUsersRequest(
    val channelId: String,
    val userIds: List<String>
) : SocketRequest {
    override fun method(): String {
        return "v3/channel.addUsers"
    }
}
