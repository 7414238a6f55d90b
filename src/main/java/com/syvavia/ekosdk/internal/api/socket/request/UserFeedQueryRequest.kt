/*
 * Deprecated socket request that queries one user's feed.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

@Deprecated(
        message = "Use PostQueryRequest"
)
/**
 * isDeleted and dataTypes may be null, while userId, sortBy and options have no default.
 */
data class UserFeedQueryRequest(
        val userId: String,
        val sortBy: String,
        val isDeleted: Boolean? = null,
        val dataTypes: List<String>? = null,
        val options: FeedQueryOptions 
) : SocketRequest {
    override fun method(): String = "v3/user-feed.query"
}
