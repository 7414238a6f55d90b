package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

/**
 * Creates the following from the current user to userId; the counterpart of UnfollowRequest.
 */
data class RequestFollowRequest(
    val userId: String
) : SocketRequest {
    override fun method(): String {
        return "v4/following.create"
    }
}
