/*
 * Pages the global feed over the socket and records each page as a query token entity. Every load
 * goes through executeRequest, and its reply becomes a token with the page number, paging cursors
 * and post ids. The feed has no filters, so its only key is isDeleted set to false. That value is
 * used both in primaryKeys and on every token.
 */
package com.syvavia.ekosdk.internal.repository.post

import androidx.paging.ExperimentalPagingApi

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.syvavia.ekosdk.internal.AmityRxRemoteMediator
import com.syvavia.ekosdk.internal.PostEntity
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.GlobalFeedPagingConverter
import com.syvavia.ekosdk.internal.api.socket.request.FeedQueryOptions
import com.syvavia.ekosdk.internal.api.socket.request.GlobalFeedQueryRequest
import com.syvavia.ekosdk.internal.data.dao.GlobalFeedQueryTokenDao
import com.syvavia.ekosdk.internal.data.model.GlobalFeedQueryTokenEntity

import io.reactivex.Maybe

@ExperimentalPagingApi
class GlobalFeedRxRemoteMediator(
    globalFeedQueryTokenDao: GlobalFeedQueryTokenDao
) : AmityRxRemoteMediator<PostEntity, GlobalFeedQueryTokenEntity, GlobalFeedQueryTokenDao>(
    globalFeedQueryTokenDao
) {

    override fun loadPage(pageNumber: Int, pageSize: Int): Maybe<GlobalFeedQueryTokenEntity> {
        // The caller picks the page number, and the request asks for pageSize posts with no
        // cursor.
        return executeRequest(FeedQueryOptions(limit = pageSize), pageNumber)
    }

    override fun loadFirstPage(pageSize: Int): Maybe<GlobalFeedQueryTokenEntity> {
        // The first page is always numbered 1 and starts without a cursor.
        return executeRequest(FeedQueryOptions(limit = pageSize), 1)
    }

    override fun loadNextPage(
        token: GlobalFeedQueryTokenEntity,
        pageSize: Int
    ): Maybe<GlobalFeedQueryTokenEntity> {
        // Sends only the stored cursor, so pageSize is not passed on. The page number is the
        // previous token's plus one.
        return executeRequest(
            FeedQueryOptions(token = token.next),
            token.pageNumber + 1
        )
    }

    private fun executeRequest(
        queryOptions: FeedQueryOptions,
        page: Int
    ): Maybe<GlobalFeedQueryTokenEntity> {
        // The request carries only paging options, with no target or type filters.
        val socketRequest = GlobalFeedQueryRequest(
            options = queryOptions
        )
        // This converter receives the page number as well as the primary keys.
        return EkoSocket.call(
            Call.create(
                socketRequest, GlobalFeedPagingConverter(
                    primaryKeys(),
                    page
                )
            )
        )
            .map { response ->
                GlobalFeedQueryTokenEntity().apply {
                    updatedAt = AmityCoreClient.getServerTime()
                    pageNumber = page
                    next = response.paging?.next
                    previous = response.paging?.previous
                    // Post ids keep the order the server returned them in; next and previous stay
                    // null without a paging block.
                    ids = response.posts.map { it.postId }
                }
            }
            .toMaybe()
    }

    override fun primaryKeys(): Map<String, Any> {
        return mapOf(
            "isDeleted" to false
        )
    }

    override fun stackFromEnd(): Boolean {
        return false
    }

    /**
     * Matches primaryKeys, which also pins isDeleted to false.
     */
    override fun applyPrimaryKeysToToken(token: GlobalFeedQueryTokenEntity): GlobalFeedQueryTokenEntity {
        return token.apply {
            isDeleted = false
        }
    }
}
