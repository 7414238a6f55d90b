/*
 * Socket request asking for the permissions held in one channel, named by a nullable channel id.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class ChannelMembershipGetPermissionsRequest(
    var channelId: String? = null
) : SocketRequest {

    override fun method(): String = "channel.getPermissions"
}
