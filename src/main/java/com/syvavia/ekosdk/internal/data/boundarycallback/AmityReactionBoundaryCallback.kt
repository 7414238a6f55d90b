/*
 * Fetches the reactions of one reference page by page over the socket. Paging is driven by items
 * passing through apply, not by the paging boundary hooks, which are all empty. Construction
 * requests the first page at once. Each response stores its next-page token under the id of its
 * last reaction. The next page is fetched when apply sees that id, or when the response arrives
 * after apply has already seen it. All queries run on one shared single-thread executor and report
 * to this object as their observer.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.arch.core.util.Function
import androidx.core.util.Pair
import androidx.paging.PagedList

import com.elvivik.socialcloud.sdk.core.reaction.AmityReaction
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType
import com.syvavia.core.utils.getCurrentClassAndMethodNames
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.dto.EkoReactionAndUserListDto
import com.syvavia.ekosdk.internal.api.dto.EkoReactionQueryResultDto
import com.syvavia.ekosdk.internal.api.mapper.EkoObjectMapper
import com.syvavia.ekosdk.internal.api.mapper.EkoReactionMapper
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.ReactionQueryConverter
import com.syvavia.ekosdk.internal.api.socket.call.ResponseConverter
import com.syvavia.ekosdk.internal.api.socket.request.ReactionQueryRequest
import com.syvavia.ekosdk.internal.data.model.EkoReactionEntity
import com.github.davidmoten.rx2.RetryWhen
import com.google.common.collect.Maps
import com.google.common.collect.Sets

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import timber.log.Timber

internal class AmityReactionBoundaryCallback(
    val referenceId: String,
    val referenceType: ReactionReferenceType,
    val reactionName: String?,
    val pageSize: Int,
    val delaySubject: Subject<Boolean>,
) :
    PagedList.BoundaryCallback<AmityReaction>(),
    CompletableObserver,
    Function<AmityReaction, AmityReaction> {

    /**
     * Maps the last reaction id of each fetched page to the next token and a flag. The flag is
     * true once a fetch with that token has been subscribed, and false again if that fetch finally
     * fails.
     */
    private val mapReactionIdAndToken: MutableMap<String, Pair<String, Boolean>> =
        Maps.newConcurrentMap()
    /**
     * Ids already seen by apply. This lets a late response trigger the next page for an item that
     * passed through apply before its token was stored.
     */
    private val setOfReactionId: MutableSet<String> =
        Sets.newConcurrentHashSet()

    fun getMapper(): EkoObjectMapper<EkoReactionAndUserListDto, List<EkoReactionEntity>> =
        EkoReactionMapper.MAPPER

    fun getConverter(
        referenceId: String,
        referenceType: String,
        lastMapReactionId: String?,
    ): ResponseConverter<EkoReactionQueryResultDto> =
        ReactionQueryConverter(referenceId, referenceType, lastMapReactionId)

    override fun onZeroItemsLoaded() {
        /* Don't care on loaded - no items */
    }

    override fun onItemAtFrontLoaded(itemAtFront: AmityReaction) {
        /* Don't care on loaded */
    }

    override fun onItemAtEndLoaded(itemAtEnd: AmityReaction) {
        /* Don't care on loaded */
    }

    /**
     * delaySubject completes on success and also on final failure, so anything waiting on it is
     * released either way.
     */
    fun onFirstLoaded() {
        Timber.tag(getCurrentClassAndMethodNames()).i("onFirstLoaded")
        val options = ReactionQueryRequest.ReactionQueryOptions()
        options.limit = pageSize
        call(options)
            .doOnComplete { delaySubject.onComplete() }
            .doOnError { delaySubject.onComplete() }
            .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
            .subscribe(this)
    }

    override fun apply(input: AmityReaction): AmityReaction {
        setOfReactionId.add(input.reactionId)
        mapByReaction(input.reactionId)
        return input
    }

    private fun mapByReaction(reactionId: String) {
        // Returns early when no token is stored for the id. It also returns early when the token
        // is empty, which is what a response without a next token stores, or when a fetch with the
        // token has already started. This stops repeated applies of one item from sending
        // duplicate requests.
        mapReactionIdAndToken[reactionId]?.let { tokenAndStatusNonNull ->
            if (tokenAndStatusNonNull.first.isNullOrEmpty() || tokenAndStatusNonNull.second == true)
                return

            Timber.tag(getCurrentClassAndMethodNames()).i("map reactionId:$reactionId")
            val options = ReactionQueryRequest.ReactionQueryOptions()
            options.token = tokenAndStatusNonNull.first
            call(options, reactionId)
                .doOnSubscribe {
                    // Set on subscribe, before the response arrives, so another apply of the same
                    // id during the call returns early.
                    mapReactionIdAndToken[reactionId] =
                        Pair.create(tokenAndStatusNonNull.first, true)
                }
                .doOnError {
                    // Reset after the retries are used up, so a later apply of this id can try
                    // again.
                    mapReactionIdAndToken[reactionId] =
                        Pair.create(tokenAndStatusNonNull.first, false)
                }
                .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                .subscribe(this)
        }
    }

    /**
     * Sends a query for this reference. A null reactionName is sent as an empty string.
     */
    private fun call(options: ReactionQueryRequest.ReactionQueryOptions, lastMapReactionId: String? = null): Completable {
        // A failed call is retried up to 3 times, waiting 1, 1.5 and then 2.25 seconds (factor
        // 1.5, capped at 10 s). Only after that does the error reach doOnError. ignoreElement then
        // drops the result value, keeping only the side effects.
        return EkoSocket.call<EkoReactionQueryResultDto>(
            Call.create(
                ReactionQueryRequest().apply {
                    this.referenceId = this@AmityReactionBoundaryCallback.referenceId
                    this.referenceType = this@AmityReactionBoundaryCallback.referenceType.value
                    this.options = options.apply { reactionName = this@AmityReactionBoundaryCallback.reactionName ?: "" }
                },
                getConverter(referenceId, referenceType.value, lastMapReactionId)
            )
        )
            .doOnSuccess {
                val reactionList = getMapper().map(it.getResults())
                if (reactionList.isNotEmpty()){
                    val lastObtainReactionId = reactionList[reactionList.size-1].getReactionId()

                    // Example: a page ending in reaction r9 with next token t stores r9 -> (t,
                    // false). A null next token is stored as "", which ends paging at r9.
                    mapReactionIdAndToken[lastObtainReactionId] = Pair.create(it.getToken().getNext() ?: "", false)
                    // Covers an item that reached apply before its page's token was recorded;
                    // without this, paging would stall at that item.
                    if (setOfReactionId.contains(lastObtainReactionId))
                        mapByReaction(lastObtainReactionId)
                }
            }
            .retryWhen(
                RetryWhen.maxRetries(3)
                    .exponentialBackoff(1, 10, TimeUnit.SECONDS, 1.5)
                    .action { errorAndDuration ->
                        Timber.tag(getCurrentClassAndMethodNames()).e(
                            errorAndDuration.throwable(),
                            "an error occurred, back-off for durationMs:%s",
                            errorAndDuration.durationMs()
                        )
                    }
                    .build()
            )
            .ignoreElement()
    }

    override fun onSubscribe(d: Disposable) { /* Don't care on subscribe */
    }

    override fun onComplete() { /* Don't care on complete */
    }

    /**
     * Failures are only logged. This observer is shared by every query this object starts.
     */
    override fun onError(e: Throwable) {
        Timber.tag(getCurrentClassAndMethodNames()).e(e)
    }

    companion object {
        /**
         * Shared by all instances, so queries from every callback run one at a time in submission
         * order.
         */
        private val SINGLE_THREAD_EXECUTOR: Executor = Executors.newSingleThreadExecutor()
    }

    init {
        // Runs after the property initializers above, so both concurrent collections exist before
        // the first response can write into them.
        onFirstLoaded()
    }
}
