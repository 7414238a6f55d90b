/*
 * Loads a filtered, sorted community list from the socket backend page by page. Construction
 * requests the first page, and `delaySubject` is completed once that request finishes, whether it
 * succeeds or fails. Each response stores the next page's token against the last matching
 * community in that page. When `apply` later sees that community pass through, it requests that
 * page. The token map and the set of seen ids are shared between `apply` and the response
 * handlers, and every query is subscribed on one shared single-thread executor.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.arch.core.util.Function
import androidx.core.util.Pair
import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityFilter
import com.elvivik.socialcloud.sdk.social.community.AmityCommunitySortOption
import com.syvavia.core.utils.requiredNotEmpty
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.dto.CommunityListQueryDto
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.CommunityListQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.CommunityQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommunityQueryRequest.CommunityQueryOptions
import com.github.davidmoten.rx2.RetryWhen
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import timber.log.Timber

internal class EkoCommunityBoundaryCallback(

    private val keyword: String,
    private val categoryId: String,
    private val filter: AmityCommunityFilter,
    private val sortBy: AmityCommunitySortOption,
    private val isDeleted: Boolean?,
    pageSize: Int,

    private val delaySubject: Subject<Boolean>

) : EkoBoundaryCallback<AmityCommunity>(pageSize), Function<AmityCommunity, AmityCommunity> {

    companion object {
        /**
         * Shared by all instances, so every query subscription from any instance is made on this
         * one thread.
         */
        private val SINGLE_THREAD_EXECUTOR: Executor = Executors.newSingleThreadExecutor()
    }

    // communityId to (next page token, request in progress)
    internal val communityIdAndTokenMap: MutableMap<String, Pair<String?, Boolean>> = Collections.synchronizedMap(LinkedHashMap())
    /**
     * Ids that have passed through `apply`; every access is wrapped in
     * `synchronized(communityIdSet)`.
     */
    private val communityIdSet = HashSet<String>() //<communityId>

    init {
        // Runs after the property initializers above, so the map and set already exist when the
        // first page is requested.
        onFirstLoaded()
    }

    /**
     * Left empty: further pages are requested from `apply`, not from these boundary hooks.
     */
    override fun onItemAtFrontLoaded(itemAtFront: AmityCommunity) {
    }

    override fun onItemAtEndLoaded(itemAtEnd: AmityCommunity) {
    }

    override fun onZeroItemsLoaded() {
    }

    override fun onFirstLoaded() {
        Timber.tag(this.javaClass.name).i("onFirstLoaded")
        // The first page carries only a limit and no token.
        val options = CommunityQueryOptions(limit = pageSize)
        call(options)
            .doOnComplete {
                // Completed on both paths, so anything waiting on `delaySubject` is released after
                // the first page even if it fails once retries run out.
                delaySubject.onComplete()
            }
            .doOnError {
                delaySubject.onComplete()
            }
            .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
            .subscribe(this)
    }

    /**
     * Records the id, then tries to fetch the next page keyed to this community, and returns the
     * item unchanged.
     */
    override fun apply(input: AmityCommunity): AmityCommunity {
        synchronized(communityIdSet) { communityIdSet.add(input.communityId) }
        mapByCommunity(input.communityId)
        return input
    }

    private fun mapByCommunity(communityId: String) {

        // Fires only for a stored non-empty token with no request running. For example, ("t2",
        // false) triggers a fetch, while ("t2", true) or a missing entry does nothing.
        communityIdAndTokenMap[communityId]
            ?.takeIf { it.first.isNullOrEmpty().not() && it.second != true }
            ?.apply {

                // On subscribe the entry is marked in progress. On error it is reset to false so a
                // later `apply` can try again. On success it stays true, so this token is not
                // fetched twice.
                call(CommunityQueryOptions(token = first))
                    .doOnSubscribe { communityIdAndTokenMap.put(communityId, Pair(first, true)) }
                    .doOnError { communityIdAndTokenMap.put(communityId, Pair(first, false)) }
                    .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                    .subscribe(this@EkoCommunityBoundaryCallback)
            }
    }

    private fun call(options: CommunityQueryOptions): Completable {
        return EkoSocket.call<CommunityListQueryDto>(
                Call.create(
                    CommunityQueryRequest(
                        keyword = requiredNotEmpty(keyword),
                        categoryId = requiredNotEmpty(categoryId),
                        filter = filter.value,
                        sortBy = sortBy.apiKey,
                        options = options
                    ),
                    CommunityListQueryConverter()
                )
            )
            .doOnSuccess { response ->
                response.communities?.takeIf { it.isNullOrEmpty().not() }
                    ?.let { communities ->
                        communities.lastOrNull { isDeleted == null || isDeleted == it.isDeleted }?.communityId to response.paging?.next
                    }
                    ?.apply {
                        // Pairs the last community in the page that matches `isDeleted` with the
                        // next token. With `isDeleted` = false and page [A(not deleted),
                        // B(deleted)], A becomes the key.
                        val communityId = first
                        second?.takeIf { it.isNullOrEmpty().not() }
                            ?.also { nextPage ->
                                if (!communityId.isNullOrEmpty()) {
                                    // Stored as not in progress, so it becomes eligible for
                                    // `mapByCommunity`.
                                    communityIdAndTokenMap[communityId] = Pair.create(nextPage, false)
                                    // If `apply` already saw this community before the response
                                    // arrived, the fetch starts now instead of waiting for it
                                    // again.
                                    if (synchronized(communityIdSet) { communityIdSet.contains(communityId) }) {
                                        mapByCommunity(communityId)
                                    }
                                } else {
                                    // No community in the page matched, so no item will trigger
                                    // the next page. It is requested straight away.
                                    call(CommunityQueryOptions(token = nextPage)).subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                                        .subscribe(this@EkoCommunityBoundaryCallback)
                                }
                            }
                    }
            }
            .retryWhen(
                RetryWhen.maxRetries(3)
                    .exponentialBackoff(1, 10, TimeUnit.SECONDS, 1.5)
                    .action {
                        // Logs each retry. Up to 3 retries follow, with delays of 1s, 1.5s and
                        // 2.25s (factor 1.5, capped at 10s).
                        Timber.tag(this@EkoCommunityBoundaryCallback.javaClass.name)
                            .e(it.throwable(), "an error occurred, back-off for durationMs:%s", it.durationMs())
                    }
                    .build()
            )
            .ignoreElement()
    }

}
