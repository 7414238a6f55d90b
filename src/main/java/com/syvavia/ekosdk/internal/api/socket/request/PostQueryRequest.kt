package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

/**
 * The socket method is "v3/post.query". isDeleted and dataTypes stay null unless a caller narrows
 * the query.
 */
data class PostQueryRequest(
        val targetType: String,
        val targetId: String,
        val sortBy: String,
        val isDeleted: Boolean? = null,
        val dataTypes: List<String>? = null,
        val options: FeedQueryOptions,
        // by default this value is true to allow matching with parent posts only
        val matchingOnlyParentPost: Boolean = true
) : SocketRequest {
    override fun method(): String {
        return "v3/post.query"
    }
}
