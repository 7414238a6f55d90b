/*
 * Socket request that wraps feed query options, building a new default FeedQueryOptions when none
 * is passed.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class GlobalFeedQueryRequest(
    val options: FeedQueryOptions = FeedQueryOptions()
) : SocketRequest {
    override fun method(): String = "v4/global-feed.query"
}
