/*
 * Socket request naming the user whose follow request is accepted, via the v4 follower method.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class AcceptFollowRequest(
    val userId: String
) : SocketRequest {
    override fun method(): String {
        return "v4/follower.accept"
    }
}
