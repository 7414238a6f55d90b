package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

/**
 * Socket request that declines the post with the given id.
 */
data class PostDeclineRequest(val postId: String) : SocketRequest {
    override fun method(): String = "v3/post.decline"
}
