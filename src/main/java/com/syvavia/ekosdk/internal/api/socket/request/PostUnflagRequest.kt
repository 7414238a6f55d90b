/*
 * Socket request that holds an optional post id and names the unflag endpoint through method().
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class PostUnflagRequest(
        val postId: String? = null
) : SocketRequest {
    override fun method(): String {
        return "v3/post.unflag"
    }
}
