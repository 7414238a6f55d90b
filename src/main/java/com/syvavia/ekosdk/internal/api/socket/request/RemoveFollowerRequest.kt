package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

/**
 * Deletes the follow from userId to the current user; the same method DeclineFollowRequest uses.
 */
data class RemoveFollowerRequest(
    val userId: String
) : SocketRequest {
    override fun method(): String {
        return "v4/follower.delete"
    }
}
