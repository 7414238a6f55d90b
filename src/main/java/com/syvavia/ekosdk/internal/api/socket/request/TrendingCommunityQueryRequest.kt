/*
 * Builds the socket request for the top trending community list, reusing the community query
 * options.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class TrendingCommunityQueryRequest(
    var options: CommunityQueryRequest.CommunityQueryOptions = CommunityQueryRequest.CommunityQueryOptions()
) : SocketRequest {
    override fun method(): String = "v3/community.getTopTrendingList"
}
