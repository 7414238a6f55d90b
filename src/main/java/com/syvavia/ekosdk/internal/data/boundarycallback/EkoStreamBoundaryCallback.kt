/*
 * Loads streams that match the given statuses page by page. Construction fetches the first page,
 * and apply requests the next page when it sees the last stream of a loaded page. Each response
 * stores its next token under that stream's id, with a flag that keeps one request per token in
 * flight. The observer methods are empty, so outcomes act only through the doOn hooks.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.arch.core.util.Function
import androidx.core.util.Pair
import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.video.stream.AmityStream
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.StreamQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.StreamQueryRequest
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

class EkoStreamBoundaryCallback(
        val statuses: Array<String>,
        val isReconnecting: Boolean,
        val pageSize: Int,
        private val delaySubject: Subject<Boolean>
) : PagedList.BoundaryCallback<AmityStream>(), CompletableObserver, Function<AmityStream, AmityStream> {

    // next-page token and whether it is being loaded, keyed by the last stream id of a page
    private val streamIdAndTokenMap: MutableMap<String, Pair<String, Boolean>> = Maps.newConcurrentMap()
    /**
     * Stream ids already passed through apply. The response hook checks it so a page whose last
     * stream was seen early is followed up at once.
     */
    private val streamIdSet: MutableSet<String> = Sets.newConcurrentHashSet()

    init {
        onFirstLoaded()
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
    }

    /**
     * Fetches the first page with no token. delaySubject completes whether the call succeeds or
     * fails after its retries.
     */
    fun onFirstLoaded() {
        val options = StreamQueryRequest.StreamQueryOptions(pageSize)
        call(options)
                .doOnComplete {
                    delaySubject.onComplete()
                }.doOnError {
                    delaySubject.onComplete()
                }.subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                .subscribe(this)
    }

    /**
     * Records the id first, then may start the next page. The stream itself is returned as it came
     * in.
     */
    override fun apply(input: AmityStream): AmityStream {
        val streamId = input.streamId
        streamIdSet.add(streamId)
        mapByStream(streamId)
        return input
    }

    private fun mapByStream(streamId: String) {
        val tokenAndStatus = streamIdAndTokenMap[streamId]
                ?: return
        // An empty token means there are no more pages. A true flag means the request is already
        // running.
        if (tokenAndStatus.first.isNullOrEmpty()) {
            return
        }

        if (tokenAndStatus.second == true) {
            return
        }

        val options = StreamQueryRequest.StreamQueryOptions()
        options.token = tokenAndStatus.first
        Timber.tag(EkoStreamBoundaryCallback::class.java.name).i("map streamId:$streamId")
        call(options)
                .doOnSubscribe {
                    // The flag set at subscription stops repeated apply calls for this id from
                    // sending the same token again. An error resets the flag so a later sighting
                    // can retry.
                    streamIdAndTokenMap[streamId] = Pair(tokenAndStatus.first!!, true)
                }.doOnError {
                    streamIdAndTokenMap[streamId] = Pair(tokenAndStatus.first!!, false)
                }.subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                .subscribe(this)
    }

    private fun call(options: StreamQueryRequest.StreamQueryOptions): Completable {
        // Every page, the first and each later one, uses the same statuses list and false flag.
        // Only the options change from call to call.
        val request = StreamQueryRequest(statuses.toList(), false, options)
        val streamQueryConverter = StreamQueryConverter()
        return EkoSocket.call(Call.create(request, streamQueryConverter))
                .doOnSuccess { dto ->
                    val streamArray = dto.result.streams
                    if (streamArray.isNullOrEmpty()) {
                        return@doOnSuccess
                    }

                    val streamDto = streamArray.last()
                    val streamId = streamDto.streamId
                    // A missing next token is stored as "". For example, a last page ending in
                    // "s9" stores s9 -> ("", false), which mapByStream treats as the end. Unlike
                    // the token, the stream id is not checked for emptiness.
                    val token = dto.token.next.orEmpty()
                    streamIdAndTokenMap[streamId] = Pair.create(token, false)
                    if (streamIdSet.contains(streamDto.streamId)) {
                        mapByStream(streamDto.streamId)
                    }
                }
                .retryWhen(RetryWhen
                        .maxRetries(3)
                        .exponentialBackoff(1, 10, TimeUnit.SECONDS, 1.5)
                        .action { throwableLongPair -> Timber.tag(EkoStreamBoundaryCallback::class.java.name).e(throwableLongPair.throwable(), "an error occurred, back-off for durationMs:%s", throwableLongPair.durationMs()) }
                        .build())
                .ignoreElement()
    }

    companion object {

        /**
         * The subscribe step of every request from every instance runs on this one thread, in
         * order.
         */
        private val SINGLE_THREAD_EXECUTOR: Executor = Executors.newSingleThreadExecutor()
    }
}
