package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.api.dto.EkoPostQueryDto
import com.syvavia.ekosdk.internal.api.socket.request.FeedQueryOptions
import com.syvavia.ekosdk.internal.data.dao.AmityPagingTokenDao
import com.syvavia.ekosdk.internal.data.model.EkoQueryToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Like the global feed: paging state lives in the one page-1 token row of the feed's keys, and
 * later pages append their post ids to it. Subclasses ask for their first page with [start].
 */
@Suppress("DEPRECATION")
internal abstract class FeedTokenBoundaryCallback<T : EkoQueryToken>(
        private val tokenDao: AmityPagingTokenDao<T>
) : PagedList.BoundaryCallback<AmityPost>() {

    protected abstract fun primaryKeys(): Map<String, Any>

    protected abstract fun query(options: FeedQueryOptions): Single<EkoPostQueryDto>

    /** A token row with this feed's keys. */
    protected abstract fun newToken(): T

    protected fun start(pageSize: Int) {
        call(FeedQueryOptions(limit = pageSize))
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    override fun onItemAtEndLoaded(itemAtEnd: AmityPost) {
        // An empty next cursor means the last page was reached.
        tokenDao.getQueryTokenByPageNumber(primaryKeys(), 1)
                .filter { !it.next.isNullOrEmpty() }
                .flatMapCompletable { token -> call(FeedQueryOptions(token = token.next!!)) }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    private fun call(options: FeedQueryOptions): Completable {
        return query(options)
                .flatMapCompletable { dto ->
                    val queryToken = newToken().apply {
                        pageNumber = 1
                        next = dto.paging?.next
                        previous = dto.paging?.previous
                        ids = dto.posts.map { it.postId }
                        updatedAt = AmityCoreClient.getServerTime()
                    }
                    // A page without a previous cursor is the first one and replaces the stored row.
                    if (dto.paging?.previous == null) {
                        tokenDao.insertToken(queryToken)
                    } else {
                        tokenDao.getQueryTokenByPageNumber(primaryKeys(), 1)
                                .flatMapCompletable { stored ->
                                    queryToken.ids = stored.ids.orEmpty() + queryToken.ids.orEmpty()
                                    tokenDao.insertToken(queryToken)
                                }
                    }
                }
    }
}
