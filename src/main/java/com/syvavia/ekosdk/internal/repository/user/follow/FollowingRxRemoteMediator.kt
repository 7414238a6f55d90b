/*
 * Loads the users that one user follows, page by page over the socket, and records each response
 * as a FollowingQueryToken with its page number, item ids and paging cursors. The first page and
 * numbered pages are requested by page size, while later pages follow the next cursor saved in the
 * previous token. Every loader funnels into executeRequest, and the converter receives primaryKeys
 * so responses are keyed by user and filter.
 */
package com.syvavia.ekosdk.internal.repository.user.follow

import androidx.paging.ExperimentalPagingApi
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatusFilter
import com.syvavia.ekosdk.internal.AmityRxRemoteMediator
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.FollowingPagingQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.FollowingQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.FollowingQueryRequest.FollowQueryOptions
import com.syvavia.ekosdk.internal.data.dao.FollowingQueryTokenDao
import com.syvavia.ekosdk.internal.data.model.EkoUserFollowStatusEntity
import com.syvavia.ekosdk.internal.data.model.FollowingQueryToken
import io.reactivex.Maybe

@ExperimentalPagingApi
class FollowingRxRemoteMediator(
        private val userId: String,
        private val filter: AmityFollowStatusFilter,
        followingQueryTokenDao: FollowingQueryTokenDao
) : AmityRxRemoteMediator<EkoUserFollowStatusEntity, FollowingQueryToken, FollowingQueryTokenDao>(followingQueryTokenDao) {

    override fun loadPage(pageNumber: Int, pageSize: Int): Maybe<FollowingQueryToken> {
        val queryOptions = FollowQueryOptions(pageSize)
        return executeRequest(queryOptions, pageNumber)
    }

    override fun loadFirstPage(pageSize: Int): Maybe<FollowingQueryToken> {
        val queryOptions = FollowQueryOptions(pageSize)
        return executeRequest(queryOptions, pageNumber = 1)
    }

    override fun loadNextPage(token: FollowingQueryToken, pageSize: Int): Maybe<FollowingQueryToken> {
        // The page size is left null and the token's next cursor selects the page. The page number
        // is the token's plus one: after page 2 the new token records page 3.
        val queryOptions = FollowQueryOptions(null, token.next)
        return executeRequest(queryOptions, token.pageNumber + 1)
    }

    private fun executeRequest(queryOptions: FollowQueryOptions, pageNumber: Int): Maybe<FollowingQueryToken> {
        // The current user's own followings are queried without a user id
        val request = if (userId == AmityCoreClient.getUserId()) {
            FollowingQueryRequest(null, filter.apiKey, queryOptions)
        } else {
            FollowingQueryRequest(userId, filter.apiKey, queryOptions)
        }

        return EkoSocket.call(Call.create(
            request,
            FollowingPagingQueryConverter(primaryKeys())
        ))
            .map {
                // The new token's ids follow the order of the returned follows and fall back to an
                // empty list when follows is null. Both cursors stay null if the response has no
                // paging data. The server time is stamped as updatedAt.
                FollowingQueryToken().apply {
                    this.pageNumber = pageNumber
                    updatedAt = AmityCoreClient.getServerTime()
                    ids = it.follows?.map { data -> data.id } ?: listOf()
                    next = it.paging?.next
                    previous = it.paging?.previous
                }
            }.toMaybe()
    }

    /**
     * Keys pair the user id with the filter's apiKey string, so the same user under different
     * filters produces distinct key maps.
     */
    override fun primaryKeys(): Map<String, Any> {
        return mapOf(
            Pair("userId", userId),
            Pair("filter", filter.apiKey)
        )
    }

    /**
     * Writes this mediator's user id and filter onto the token it is given and hands back that
     * same object.
     */
    override fun applyPrimaryKeysToToken(token: FollowingQueryToken): FollowingQueryToken {
        return token.apply {
            this.userId = this@FollowingRxRemoteMediator.userId
            this.filter = this@FollowingRxRemoteMediator.filter
        }
    }

    override fun stackFromEnd(): Boolean = false
}
