/*
 * Builds a follower-list socket request with an optional user, status and paging.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

/**
 * status and options are var, so callers can change them after construction.
 */
data class FollowerQueryRequest(
       val userId: String? = null,
        var status: String? = null,
        var options: FollowQueryOptions = FollowQueryOptions()
) : SocketRequest {
    /**
     * Limit and token default to null, and each request gets its own options instance.
     */
    data class FollowQueryOptions(
            var limit: Int? = null,
            var token: String? = null
    )

    override fun method(): String {
        return "v4/followers.getList"
    }

}
