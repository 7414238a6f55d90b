/*
 * Socket request assigning one role to a list of users in a channel; all fields are nullable and
 * default to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class ChannelAddRoleRequest(
    var channelId: String? = null,
    var role: String? = null,
    var userIds: List<String>? = null
) : SocketRequest {
    override fun method(): String {
        return "v3/channel.assignRoleToUsers"
    }
}
