/*
 * Holds the fields of a socket request that queries posts for a target id; options has no default,
 * so every caller must supply it.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class CommunityPostQueryRequest(
    val targetId: String,
    val sortBy: String,
    val isDeleted: Boolean?,
    val targetType: String?,
    val feedType: String?,
    val dataTypes: List<String>? = null,
    val options: FeedQueryOptions,
    val matchingOnlyParentPost: Boolean = true
) : SocketRequest {
    override fun method(): String =  "v3/post.query"
}
