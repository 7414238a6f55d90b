/*
 * Deprecated post-query request for a target's feed. Unlike the other requests here it is public,
 * and it requires targetId, sortBy and options.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

@Deprecated("Use CommunityPostQueryRequest")
data class CommunityFeedQueryRequest (
    val targetId: String,
    val sortBy: String,
    val isDeleted: Boolean?,
    val targetType: String?,
    val feedType: String?,
    val dataTypes: List<String>? = null,
    val options: FeedQueryOptions
) : SocketRequest {
    override fun method(): String = "v3/post.query"
}
