/*
 * Requests one channel by id, where channelId is required and mutable.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class GetChannelRequest(var channelId: String) : SocketRequest {
    override fun method(): String {
        return "v3/channel.get"
    }
}
