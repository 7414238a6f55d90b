package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

/**
 * flagTypes holds the api keys of the reasons given.
 */
data class PostFlagRequest(val postId: String, val flagTypes: List<String>? = null) : SocketRequest {
    override fun method(): String = "v3/post.flag"
}
