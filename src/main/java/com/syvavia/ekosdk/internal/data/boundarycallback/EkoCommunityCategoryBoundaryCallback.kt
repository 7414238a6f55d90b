/*
 * Pages community categories from the socket API into a list, loading each next page only when the
 * last matching category of the current page passes through apply. The constructor queries the
 * first page. Each response handler records its next-page token under the last category ID that
 * fits the isDeleted filter. apply records every category ID it sees and, on reaching a recorded
 * ID, queries with that token. Shared state is guarded by this object's monitor, and all queries
 * are subscribed on one thread shared by every instance.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.arch.core.util.Function

import com.elvivik.socialcloud.sdk.social.community.AmityCommunityCategory
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityCategorySortOption
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.dto.EkoCommunityCategoryDto
import com.syvavia.ekosdk.internal.api.dto.EkoCommunityCategoryListDto
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.CommunityCategoryQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.CommunityCategoriesQueryRequest
import com.github.davidmoten.rx2.RetryWhen

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import timber.log.Timber

class EkoCommunityCategoryBoundaryCallback(
        private val sortOption: AmityCommunityCategorySortOption,
        private val isDeleted: Boolean?,
        pageSize: Int,
        private val delaySubject: Subject<Boolean>)
    : EkoBoundaryCallback<AmityCommunityCategory>(pageSize),
        Function<AmityCommunityCategory, AmityCommunityCategory> {
    /**
     * IDs already passed through apply, never cleared; lets a response that arrives after its last
     * category was mapped still start the next page.
     */
    private val categoryIdSet: HashSet<String> = HashSet<String>()
    // Last category ID of a page -> (next page token, whether that page is being loaded)
    val categoryIdAndTokenMap: MutableMap<String, androidx.core.util.Pair<String?, Boolean?>>

    init {
        categoryIdAndTokenMap = LinkedHashMap<String, androidx.core.util.Pair<String?, Boolean?>>()
        // Starts the first query on construction, after categoryIdAndTokenMap is assigned, since
        // the response handler writes to it.
        onFirstLoaded()
    }

    /**
     * Empty paging hooks: later pages are started from apply, not from these callbacks.
     */
    override fun onItemAtFrontLoaded(itemAtFront: AmityCommunityCategory) {}

    override fun onItemAtEndLoaded(itemAtEnd: AmityCommunityCategory) {}

    public override fun onZeroItemsLoaded() {}

    override fun onFirstLoaded() {
        Timber.tag(this.javaClass.name).i("onFirstLoaded")
        val options = CommunityCategoriesQueryRequest.CommunityCategoriesQueryOptions()
        options.limit = pageSize
        // delaySubject completes whether the first page succeeds or fails after all retries, so
        // waiters on it are released either way.
        call(options)
                .doOnComplete(Action { delaySubject.onComplete() })
                .doOnError(Consumer<Throwable> { delaySubject.onComplete() })
                .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                .subscribe(this)
    }

    @Synchronized
    override fun apply(input: AmityCommunityCategory): AmityCommunityCategory {
        // Repeated IDs are harmless because a set ignores duplicates.
        categoryIdSet.add(input.categoryId)
        mapByCategory(input.categoryId)
        return input
    }

    // Loads the next page once the last category of the current page has been reached
    @Synchronized
    private fun mapByCategory(categoryId: String) {
        val tokenPair = categoryIdAndTokenMap[categoryId]
        if (tokenPair != null) {
            // No token means this was the final page.
            if (tokenPair.first.isNullOrEmpty()) {
                return
            }
            // True means this page was already requested; success never resets it, so each page is
            // queried once.
            if (tokenPair.second == true) {
                return
            }
            val options = CommunityCategoriesQueryRequest.CommunityCategoriesQueryOptions()
            options.token = tokenPair.first
            // Marked before the call so a repeat apply of the same ID cannot send a second
            // request.
            categoryIdAndTokenMap.put(categoryId, androidx.core.util.Pair(tokenPair.first, true))
            // Reached only after retries are exhausted; clears the flag so a later apply of this
            // ID can try again.
            call(options)
                    .doOnError(Consumer<Throwable> { throwable: Throwable -> synchronized(this@EkoCommunityCategoryBoundaryCallback) { categoryIdAndTokenMap.put(categoryId, androidx.core.util.Pair(tokenPair.first, false)) } })
                    .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                    .subscribe(this)
        }
    }

    private fun call(options: CommunityCategoriesQueryRequest.CommunityCategoriesQueryOptions): Completable {
        // sortOption.apiKey and the paging options together form the socket query; the response is
        // handled below before completion.
        val request = CommunityCategoriesQueryRequest(sortOption.apiKey, options = options)
        return EkoSocket
                .call(Call.create(request, CommunityCategoryQueryConverter()))
                .doOnSuccess(Consumer<EkoCommunityCategoryListDto> { response: EkoCommunityCategoryListDto ->
                    val dtos: List<EkoCommunityCategoryDto>? = response.getResults()
                    if (dtos.isNullOrEmpty()) {
                        return@Consumer
                    }
                    // A null isDeleted accepts any category. With isDeleted false and results [A
                    // live, B deleted], A is the page's last ID.
                    val lastCategoryId: String? = dtos.lastOrNull { dto: EkoCommunityCategoryDto -> isDeleted == null || isDeleted == dto.getDeleted() }?.categoryId
                    val token = response.getToken()
                    val nextPage = token.next
                    if (nextPage.isNullOrEmpty()) {
                        return@Consumer
                    }
                    // If no category in the page fits the filter, none will reach apply to trigger
                    // loading, so the next page is fetched at once.
                    if (lastCategoryId.isNullOrEmpty()) {
                        val nextOption = CommunityCategoriesQueryRequest.CommunityCategoriesQueryOptions()
                        nextOption.token = nextPage
                        call(nextOption)
                                .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                                .subscribe(this)
                        return@Consumer
                    }
                    val newToken = androidx.core.util.Pair.create<String?, Boolean?>(nextPage, false)
                    synchronized(this@EkoCommunityCategoryBoundaryCallback) {
                        categoryIdAndTokenMap[lastCategoryId] = newToken
                        // If apply already saw this ID before the token was stored, it found no
                        // entry, so the next page starts here. The nested lock is reentrant.
                        if (categoryIdSet.contains(lastCategoryId)) {
                            mapByCategory(lastCategoryId)
                        }
                    }
                })
                .retryWhen(RetryWhen.maxRetries(3)
                        .exponentialBackoff(1, 10, TimeUnit.SECONDS, 1.5)
                        .action(Consumer<RetryWhen.ErrorAndDuration> { errorInfo: RetryWhen.ErrorAndDuration -> Timber.tag(this.javaClass.name).e(errorInfo.throwable(), "an error occurred, back-off for durationMs:%s", errorInfo.durationMs()) })
                        .build())
                .ignoreElement()
    }

    companion object {
        /**
         * Single thread, so queries from all instances are started one after another.
         */
        private val SINGLE_THREAD_EXECUTOR: Executor = Executors.newSingleThreadExecutor()
    }
}
