/*
 * Socket request for inactive channel ids, with an optional since value that defaults to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class GetInactiveChannelIdsRequest(
    var since: String? = null
) : SocketRequest {
    override fun method(): String {
        return "channel.getInactiveChannelIds"
    }
}
