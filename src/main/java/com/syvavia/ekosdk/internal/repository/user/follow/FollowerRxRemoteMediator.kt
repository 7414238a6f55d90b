/*
 * Loads one user's followers page by page over the socket and turns each response into a
 * FollowerQueryToken holding the page number, item ids and paging cursors. The first page and
 * numbered pages are requested by page size. The next page is requested from the cursor kept in an
 * earlier token, so loadNextPage depends on a token from a previous load. All loaders go through
 * executeRequest, and primaryKeys is passed to the response converter.
 */
package com.syvavia.ekosdk.internal.repository.user.follow

import androidx.paging.ExperimentalPagingApi
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatusFilter
import com.syvavia.ekosdk.internal.AmityRxRemoteMediator
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.FollowerPagingQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.FollowerQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.FollowerQueryRequest.FollowQueryOptions
import com.syvavia.ekosdk.internal.data.dao.FollowerQueryTokenDao
import com.syvavia.ekosdk.internal.data.model.EkoUserFollowStatusEntity
import com.syvavia.ekosdk.internal.data.model.FollowerQueryToken
import io.reactivex.Maybe

@ExperimentalPagingApi
class FollowerRxRemoteMediator(
    private val userId: String,
    private val filter: AmityFollowStatusFilter,
    followerQueryTokenDao: FollowerQueryTokenDao
) : AmityRxRemoteMediator<EkoUserFollowStatusEntity, FollowerQueryToken, FollowerQueryTokenDao>(followerQueryTokenDao) {

    override fun loadPage(pageNumber: Int, pageSize: Int): Maybe<FollowerQueryToken> {
        val queryOptions = FollowQueryOptions(pageSize)
        return executeRequest(queryOptions, pageNumber)
    }

    override fun loadFirstPage(pageSize: Int): Maybe<FollowerQueryToken> {
        val queryOptions = FollowQueryOptions(pageSize)
        return executeRequest(queryOptions, pageNumber = 1)
    }

    override fun loadNextPage(token: FollowerQueryToken, pageSize: Int): Maybe<FollowerQueryToken> {
        // The page size is passed as null, so only the token's next cursor drives this request.
        // The page number advances from the token: a token for page 3 yields a token for page 4.
        val queryOptions = FollowQueryOptions(null, token.next)
        return executeRequest(queryOptions, token.pageNumber + 1)
    }

    private fun executeRequest(queryOptions: FollowQueryOptions, pageNumber: Int): Maybe<FollowerQueryToken> {
        // The current user's own followers are queried without a user id
        val request = if (userId == AmityCoreClient.getUserId()) {
            FollowerQueryRequest(null, filter.apiKey, queryOptions)
        } else {
            FollowerQueryRequest(userId, filter.apiKey, queryOptions)
        }

        return EkoSocket.call(Call.create(
            request,
            FollowerPagingQueryConverter(primaryKeys())
        ))
            .map {
                // Each response builds a fresh token. The ids keep the order of the returned
                // follows, or become an empty list when follows is null. A missing paging block
                // leaves both cursors null.
                FollowerQueryToken().apply {
                    this.pageNumber = pageNumber
                    updatedAt = AmityCoreClient.getServerTime()
                    ids = it.follows?.map { data -> data.id } ?: listOf()
                    next = it.paging?.next
                    previous = it.paging?.previous
                }
            }.toMaybe()
    }

    /**
     * The key map is the user id plus the filter's apiKey, not the filter object, so two mediators
     * for the same user with different filters get different keys.
     */
    override fun primaryKeys(): Map<String, Any> {
        return mapOf(
            Pair("userId", userId),
            Pair("filter", filter.apiKey)
        )
    }

    /**
     * Sets this mediator's user id and filter on the given token in place and returns that same
     * instance.
     */
    override fun applyPrimaryKeysToToken(token: FollowerQueryToken): FollowerQueryToken {
        return token.apply {
            this.userId = this@FollowerRxRemoteMediator.userId
            this.filter = this@FollowerRxRemoteMediator.filter
        }
    }

    override fun stackFromEnd(): Boolean = false
}
