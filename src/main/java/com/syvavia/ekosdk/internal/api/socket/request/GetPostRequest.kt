/*
 * Socket request for one post, identified by a required non-null postId.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class GetPostRequest(
    val postId: String
) : SocketRequest {
    override fun method(): String {
        return "v3/post.get"
    }
}
