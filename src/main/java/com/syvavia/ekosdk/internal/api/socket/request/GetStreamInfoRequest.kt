/*
 * Socket request for stream info; streamId is a var, so it can change after construction.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class GetStreamInfoRequest(
    var streamId: String
) : SocketRequest {
    override fun method(): String {
        return "v3/video-streaming.get"
    }
}
