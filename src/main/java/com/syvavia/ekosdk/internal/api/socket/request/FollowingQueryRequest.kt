/*
 * Builds a following-list socket request with an optional user, status and paging.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class FollowingQueryRequest(
        val userId: String? = null,
        var status: String? = null,
        var options: FollowQueryOptions = FollowQueryOptions()
) : SocketRequest {
     /**
      * Shaped like FollowerQueryRequest's options but a distinct type, and both fields default to
      * null.
      */
     data class FollowQueryOptions(
            var limit: Int? = null,
            var token: String? = null
    )

    override fun method(): String {
        return "v4/following.getList"
    }

}
