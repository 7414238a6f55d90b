/*
 * Pages one community's posts from the socket into the community feed token table. It gives the
 * shared feed paging base its keys, its query call and a way to make a fresh token row. The first
 * page is requested as soon as the object is built.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.mapper.CommunityFeedQueryConverter
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.request.CommunityFeedQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.FeedQueryOptions
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.model.CommunityFeedQueryTokenEntity

/** The token row of this community, sort, deleted filter and feed type. */
internal class CommunityFeedBoundaryCallback(
        private val communityId: String,
        private val sortBy: String,
        private val isDeleted: Boolean?,
        private val feedType: String,
        val pageSize: Int
) : FeedTokenBoundaryCallback<CommunityFeedQueryTokenEntity>(UserDatabase.get().communityFeedQueryTokenDao()) {

    init {
        // This runs after the constructor properties are assigned, which matters because
        // primaryKeys and query read them. The request runs asynchronously on the io scheduler.
        start(pageSize)
    }

    /**
     * A null isDeleted becomes an empty string and true becomes "true", the same values newToken
     * stores, so page-1 lookups find the stored row.
     */
    override fun primaryKeys(): Map<String, Any> = mapOf(
            "communityId" to communityId,
            "sortBy" to sortBy,
            "feedType" to feedType,
            "isDeleted" to (isDeleted?.toString() ?: ""),
            "postTypes" to ""
    )

    override fun query(options: FeedQueryOptions) = EkoSocket.call(Call.create(
            CommunityFeedQueryRequest(communityId, sortBy, isDeleted, "community", feedType, null, options),
            CommunityFeedQueryConverter(primaryKeys())))

    override fun newToken() = CommunityFeedQueryTokenEntity(communityId, sortBy, feedType, isDeleted?.toString() ?: "", "")
}
