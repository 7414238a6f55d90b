/*
 * Base for Paging 3 remote mediators on RxJava 2. Subclasses supply the page loaders, the query's
 * primary keys and the stacking direction, and loadSingle turns each load request into a
 * MediatorResult. The first and last page tokens are kept in memory between calls: REFRESH sets
 * both, APPEND moves only the last, and PREPEND moves only the first. Any error from a loader or
 * the DAO becomes MediatorResult.Error, so the Single itself does not fail.
 */
package com.syvavia.ekosdk.internal

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxRemoteMediator
import com.syvavia.ekosdk.internal.data.dao.AmityPagingTokenDao
import com.syvavia.ekosdk.internal.data.model.EkoQueryToken
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Loads a server query into the local tables: the first page on refresh, then the page after the
 * last one (append) or before the first one (prepend) from the stored cursors. Each page's token is
 * stored with the query's primary keys; a refresh drops the query's older tokens.
 */
@ExperimentalPagingApi
abstract class AmityRxRemoteMediator<E : Any, T : EkoQueryToken, D : AmityPagingTokenDao<T>>(
    private val tokenDao: D
) : RxRemoteMediator<Int, E>() {

    /**
     * Volatile, so a token written in one load's callback is seen by a later load on another
     * thread. Both are null until a refresh saves a page, so APPEND and PREPEND then report the
     * end.
     */
    @Volatile
    private var firstToken: T? = null

    @Volatile
    private var lastToken: T? = null

    abstract fun loadPage(pageNumber: Int, pageSize: Int): Maybe<T>

    abstract fun loadFirstPage(pageSize: Int): Maybe<T>

    abstract fun loadNextPage(token: T, pageSize: Int): Maybe<T>

    /**
     * Queries that only page forward have nothing before their first page.
     */
    open fun loadPreviousPage(token: T, pageSize: Int): Maybe<T> = Maybe.empty()

    abstract fun primaryKeys(): Map<String, Any?>

    abstract fun applyPrimaryKeysToToken(token: T): T

    /**
     * Chooses which cursor marks the end on refresh: true checks token.previous, false checks
     * token.next.
     */
    abstract fun stackFromEnd(): Boolean

    override fun loadSingle(loadType: LoadType, state: PagingState<Int, E>): Single<MediatorResult> {
        val pageSize = state.config.pageSize
        val result: Single<MediatorResult> = when (loadType) {
            // If the first page completes empty, nothing is deleted or saved, the in-memory tokens
            // keep their old values, and the result is success with the end reached. Otherwise the
            // query's old tokens are deleted before the new one is saved.
            LoadType.REFRESH -> loadFirstPage(pageSize)
                .flatMapSingleElement { token ->
                    Completable.fromAction { tokenDao.deleteObsoleteQueryToken(primaryKeys(), 0) }
                        .andThen(save(token))
                        .toSingle {
                            // The cursors change only after the save succeeds, so a failed save
                            // leaves the earlier tokens in place.
                            firstToken = token
                            lastToken = token
                            // For example, with stackFromEnd false and a first page whose next is
                            // null, the refresh reports the end. If next is set, paging goes on
                            // through APPEND.
                            success(if (stackFromEnd()) token.previous == null else token.next == null)
                        }
                }
                .toSingle(success(true))
            LoadType.APPEND -> {
                val token = lastToken
                // No last token (no refresh yet) or no next cursor means there is nothing to
                // append.
                if (token?.next == null) Single.just(success(true))
                else loadNextPage(token, pageSize)
                    .flatMapSingleElement { next ->
                        save(next).toSingle {
                            lastToken = next
                            // The end is reached when the page just loaded has no next cursor of
                            // its own.
                            success(next.next == null)
                        }
                    }
                    .toSingle(success(true))
            }
            LoadType.PREPEND -> {
                val token = firstToken
                // With the default loadPreviousPage, a non-null previous cursor still ends here,
                // because the empty Maybe falls through to success(true).
                if (token?.previous == null) Single.just(success(true))
                else loadPreviousPage(token, pageSize)
                    .flatMapSingleElement { previous ->
                        save(previous).toSingle {
                            firstToken = previous
                            success(previous.previous == null)
                        }
                    }
                    .toSingle(success(true))
            }
        }
        // Turns failures into an error result so that Paging shows a load error instead of the
        // stream ending.
        return result.onErrorReturn { MediatorResult.Error(it) }
    }

    /**
     * Each token passes through applyPrimaryKeysToToken before insertion, so stored tokens carry
     * this query's keys.
     */
    private fun save(token: T): Completable = tokenDao.insertToken(applyPrimaryKeysToToken(token))

    private fun success(endOfPaginationReached: Boolean): MediatorResult =
        MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)
}
