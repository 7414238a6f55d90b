/*
 * Wraps one user id in a socket request aimed at the follower-deletion operation.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class DeclineFollowRequest(
        val userId: String
) : SocketRequest {
    override fun method(): String {
        return "v4/follower.delete"
    }

}
