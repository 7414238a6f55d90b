/*
 * Socket request for the recommended community list; it reuses the community query's options type,
 * which is built with its defaults unless one is passed.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class RecommendedCommunityQueryRequest(
        var options: CommunityQueryRequest.CommunityQueryOptions = CommunityQueryRequest.CommunityQueryOptions()
) : SocketRequest {
    override fun method(): String =
            "v3/community.getRecommendedList"
}
