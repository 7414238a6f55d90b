/*
 * Carries a channel id, a mute period and a list of user ids as one socket request.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class ChannelSetMutedUsersRequest(
        var channelId: String? = null,
        var mutePeriod: Long? = null,
        var userIds: List<String>? = null
) : SocketRequest {

    /**
     * Fixed call name, independent of field values.
     */
    override fun method(): String {
        return "channel.setMutedUsers"
    }
}
