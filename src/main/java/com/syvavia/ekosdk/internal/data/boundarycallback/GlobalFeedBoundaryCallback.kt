/*
 * Keeps one stored query-token row (page number 1, keyed on isDeleted false) in step with the
 * server's global post feed as a paged list scrolls. Building the callback sends a first query for
 * pageSize posts. Reaching the last loaded item sends the next query, using the stored next
 * cursor. Every response passes through call, which saves the cursors and the post ids gathered so
 * far back to that same row.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.GlobalPostQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.FeedQueryOptions
import com.syvavia.ekosdk.internal.api.socket.request.GlobalFeedQueryRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.model.GlobalFeedQueryTokenEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * pageSize limits only the first request; follow-up requests carry just the cursor token and set
 * no limit.
 */
internal class GlobalFeedBoundaryCallback(val pageSize: Int) : PagedList.BoundaryCallback<AmityPost>() {

    init {
        onFirstLoaded()
    }

    private val tokenDao = UserDatabase.get().globalFeedQueryTokenDao()

    private fun onFirstLoaded() {
        val request = GlobalFeedQueryRequest(FeedQueryOptions(limit = pageSize))
        call(request)
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    /**
     * Goes on only when the page-1 row holds a non-empty next cursor, so no request is sent once
     * that cursor is empty; itemAtEnd is not used.
     */
    override fun onItemAtEndLoaded(itemAtEnd: AmityPost) {
        tokenDao.getQueryTokenByPageNumber(primaryKeys(), 1)
                .filter { !it.next.isNullOrEmpty() }
                .flatMapCompletable { token ->
                    call(GlobalFeedQueryRequest(FeedQueryOptions(token = token.next!!)))
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    private fun primaryKeys(): Map<String, Any> {
        return mapOf(
                "isDeleted" to false
        )
    }

    internal fun call(request: GlobalFeedQueryRequest): Completable {
        return EkoSocket.call(Call.create(request, GlobalPostQueryConverter()))
                .doOnSuccess { dto ->
                    val queryToken = GlobalFeedQueryTokenEntity().apply {
                        pageNumber = 1
                        next = dto.paging?.next
                        previous = dto.paging?.previous
                        ids = dto.posts?.map { it.postId }
                        updatedAt = AmityCoreClient.getServerTime()
                    }
                    // A response without a previous cursor is the start of the feed, so its row
                    // replaces what was stored instead of extending it.
                    val isFirstPage = dto.paging?.previous == null

                    if (isFirstPage) {
                        tokenDao.insertToken(queryToken).subscribeOn(Schedulers.io()).subscribe()
                    } else
                        updateQueryToken(queryToken)
                }
                .ignoreElement()
    }

    private fun updateQueryToken(token: GlobalFeedQueryTokenEntity) {
        tokenDao.getQueryTokenByPageNumber(primaryKeys(), 1)
                .flatMapCompletable {
                    val ids = mutableListOf<String>()
                    ids.addAll(it.ids!!)
                    ids.addAll(token.ids!!)
                    token.apply {
                        this.ids = ids
                    }
                    tokenDao.insertToken(token)
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }
}
