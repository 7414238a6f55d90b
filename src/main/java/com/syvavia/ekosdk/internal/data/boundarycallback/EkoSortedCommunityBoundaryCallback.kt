/*
 * Loads a community list page by page over the socket. The first page is requested when the object
 * is built. Each response stores its next-page token under the id of the page's last community,
 * and the next page is requested only once apply sees that community. Subclasses supply the
 * request and the response converter.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.arch.core.util.Function
import androidx.core.util.Pair
import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.dto.CommunityListQueryDto
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.ResponseConverter
import com.syvavia.ekosdk.internal.api.socket.request.CommunityQueryRequest
import com.github.davidmoten.rx2.RetryWhen
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import timber.log.Timber

abstract class EkoSortedCommunityBoundaryCallback(pageSize: Int, private val delaySubject: Subject<Boolean>) : EkoBoundaryCallback<AmityCommunity>(pageSize), Function<AmityCommunity, AmityCommunity> {

    // next-page token and whether it is being loaded, keyed by the last community id of a page
    private val communityIdAndTokenMap: MutableMap<String, Pair<String, Boolean>> = ConcurrentHashMap()
    /**
     * Ids already seen by apply. This lets a response that arrives late start the next page at
     * once if apply reached its last community first.
     */
    private val communityIdSet: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

    init {
        onFirstLoaded()
    }

    override fun onItemAtFrontLoaded(itemAtFront: AmityCommunity) {

    }

    override fun onItemAtEndLoaded(itemAtEnd: AmityCommunity) {

    }

    override fun onZeroItemsLoaded() {

    }

    /**
     * Sends the first request with the page size and no token. delaySubject completes on success
     * or after the retries fail, so anything waiting on it is released either way.
     */
    override fun onFirstLoaded() {
        Timber.tag(javaClass.name).i("onFirstLoaded")
        val options = CommunityQueryRequest.CommunityQueryOptions(pageSize)
        call(options)
                .doOnComplete {
                    delaySubject.onComplete()
                }.doOnError {
                    delaySubject.onComplete()
                }.subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                .subscribe(this)
    }

    /**
     * Runs on each item as it is mapped and returns the item unchanged. The id is recorded before
     * the lookup, so the response hook can find it too.
     */
    override fun apply(input: AmityCommunity): AmityCommunity {
        val communityId = input.communityId
        communityIdSet.add(communityId)
        mapByCommunity(communityId)

        return input
    }

    private fun mapByCommunity(communityId: String) {
        val tokenAndStatus = communityIdAndTokenMap[communityId]
                ?: return

        // An empty token or a request already in flight stops here. Seeing the same id twice
        // therefore issues only one request.
        if (tokenAndStatus.first.isNullOrEmpty()) {
            return
        }

        if (tokenAndStatus.second == true) {
            return
        }

        val options = CommunityQueryRequest.CommunityQueryOptions(null, tokenAndStatus.first)
        call(options)
                .doOnSubscribe {
                    // The flag is set at subscription, which blocks duplicate requests for this
                    // token. An error resets it so a later apply can retry. After a success it
                    // stays true.
                    communityIdAndTokenMap[communityId] = Pair(tokenAndStatus.first!!, true)
                }.doOnError {
                    communityIdAndTokenMap[communityId] = Pair(tokenAndStatus.first!!, false)
                }.subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                .subscribe(this)
    }

    /**
     * Retries up to 3 times, with delays starting at 1 s and growing by 1.5 times up to 10 s. Only
     * the success hook's bookkeeping remains in the Completable it returns.
     */
    private fun call(options: CommunityQueryRequest.CommunityQueryOptions): Completable {
        return EkoSocket.call(Call.create(getRequest(options), getConverter()))
                .doOnSuccess { dto ->
                    val communities = dto.communities
                    if (communities.isNullOrEmpty()) {
                        return@doOnSuccess
                    }

                    // Example: a page ending in "c20" with next token "t2" stores c20 -> (t2,
                    // false). An empty page, a missing id or a missing token stores nothing, and
                    // the chain ends there.
                    val communityId = communities.last().communityId
                    val next = dto.paging?.next
                    if (communityId.isNullOrEmpty()) {
                        return@doOnSuccess
                    }

                    if (next.isNullOrEmpty()) {
                        return@doOnSuccess
                    }

                    communityIdAndTokenMap[communityId] = Pair.create(next, false)
                    // Handles the case where apply saw this id before the response arrived.
                    if (communityIdSet.contains(communityId)) {
                        mapByCommunity(communityId)
                    }
                }
                .retryWhen(RetryWhen
                        .maxRetries(3)
                        .exponentialBackoff(1, 10, TimeUnit.SECONDS, 1.5)
                        .action { throwableLongPair -> Timber.tag(javaClass.name).e(throwableLongPair.throwable(), "an error occurred, back-off for durationMs:%s", throwableLongPair.durationMs()) }
                        .build())
                .ignoreElement()
    }

    abstract fun getConverter(): ResponseConverter<CommunityListQueryDto>

    abstract fun getRequest(options: CommunityQueryRequest.CommunityQueryOptions): SocketRequest

    companion object {
        /**
         * One thread shared by every instance, so all requests are subscribed one after another.
         */
        private val SINGLE_THREAD_EXECUTOR: Executor = Executors.newSingleThreadExecutor()
    }
}
