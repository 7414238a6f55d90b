/*
 * Loads channels page by page from a socket query and holds each response's next-page token until
 * the paging list binds a particular channel. Construction sends the first query, using the page
 * size as the limit, and completes delaySubject when that query finishes or fails. Each response
 * keys its next token to the last channel that passes the deleted-state check. When apply later
 * sees that channel, the stored token is sent as the next query. All queries subscribe on one
 * shared single-thread executor, and two concurrent collections keep state across those callbacks.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.arch.core.util.Function
import androidx.core.util.Pair
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelFilter
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.core.utils.getCurrentClassAndMethodNames
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.ChannelQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.ChannelQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.ChannelQueryRequest.ChannelQueryOptions
import com.github.davidmoten.rx2.RetryWhen
import com.google.common.collect.Maps
import com.google.common.collect.Sets
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import timber.log.Timber

class EkoChannelBoundaryCallback(
    private val channelTypes: Array<String>,
    private val filter: AmityChannelFilter,
    isDeleted: Boolean?,
    includingTags: AmityTags,
    excludingTags: AmityTags,
    pageSize: Int,
    delaySubject: Subject<Boolean>
) : EkoWithTagBoundaryCallback<AmityChannel>(includingTags, excludingTags, pageSize),
    Function<AmityChannel, AmityChannel> {

    companion object {
        /**
         * Shared by every instance, so queries from all channel callbacks run one at a time on the
         * same thread.
         */
        private val SINGLE_THREAD_EXECUTOR: Executor = Executors.newSingleThreadExecutor()
    }

    /**
     * Null keeps every channel when picking the page anchor; true or false keeps only channels
     * whose deleted flag matches.
     */
    private val isDeleted = isDeleted

    private val delaySubject: Subject<Boolean>

    init {
        this.delaySubject = delaySubject
        // Sends the first page query as soon as the callback is built; later pages are only
        // requested through tokens stored by responses.
        onFirstLoaded()
    }

    /**
     * Maps a channel id to its next-page token and a flag that is true while a query with that
     * token is in flight.
     */
    private val channelIdAndTokenMap = Maps.newConcurrentMap<String, Pair<String?, Boolean>>()
    /**
     * Ids of channels already passed to apply, so a token that arrives after its channel was bound
     * can be used at once.
     */
    private val channelIdSet = Sets.newConcurrentHashSet<String>()
    override fun onItemAtFrontLoaded(itemAtFront: AmityChannel) {}
    override fun onItemAtEndLoaded(itemAtEnd: AmityChannel) {}

    override fun onZeroItemsLoaded() {}

    override fun onFirstLoaded() {
        Timber.tag(getCurrentClassAndMethodNames()).i("onFirstLoaded")
        val boundaryOptions = ChannelQueryOptions(limit = pageSize)
        // delaySubject completes whether the first page succeeds or fails after its retries, so
        // anything waiting on it is released either way.
        call(boundaryOptions).doOnComplete { delaySubject.onComplete() }
            .doOnError { delaySubject.onComplete() }
            .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
            .subscribe(this)
    }

    /**
     * Called for each channel the paging list maps; recording the id first lets a later response
     * anchored on this channel start loading.
     */
    override fun apply(input: AmityChannel): AmityChannel {
        channelIdSet.add(input.channelId)
        mapByChannel(input.channelId)
        return input
    }

    private fun mapByChannel(channelId: String) {
        val pairToken = channelIdAndTokenMap[channelId]
        pairToken?.let {
            val token = it.first
            // Only an unsent token is used: doOnSubscribe sets the flag to true so repeated binds
            // send nothing, and doOnError resets it to false so a later bind can try again.
            if (!token.isNullOrEmpty() && it.second != true) {
                Timber.tag(getCurrentClassAndMethodNames()).i("map channelId:$channelId")
                val boundaryOptions = ChannelQueryOptions(token = token)
                call(boundaryOptions)
                    .doOnSubscribe { channelIdAndTokenMap[channelId] = Pair(token, true) }
                    .doOnError { channelIdAndTokenMap[channelId] = Pair(token, false) }
                    .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                    .subscribe(this)
            }
        }
    }

    internal fun call(options: ChannelQueryOptions): Completable {
        val requestQuery = ChannelQueryRequest(
            types = listOf(*channelTypes),
            filter = filter.apiKey,
            includingTags = includingTags,
            options = options
        )
        // Retried up to three times with exponential back-off starting at one second and growing
        // by 1.5, capped at ten seconds (about 1, 1.5 and 2.25 seconds); the page handling below
        // runs on each success.
        return EkoSocket.call(
            Call.create(
                requestQuery,
                ChannelQueryConverter()
            )
        )
            .doOnSuccess { dto ->
                val channels = dto.channelDtoList
                // An empty page stores no token and requests nothing more, even if the response
                // carries a next token.
                if (!channels.isNullOrEmpty()) {
                    // Keep the next page token against the last matching channel; the page is loaded once that channel is bound
                    val channel = channels.findLast { isDeleted == null || isDeleted == it.deleted }
                    val id = channel?.channelId
                    val page = dto.token.next
                    // With no next token there are no further pages, so nothing is stored or
                    // requested.
                    if (!page.isNullOrEmpty()) {
                        if (!id.isNullOrEmpty()) {
                            channelIdAndTokenMap[id] = Pair(page, false)
                            // If the anchor channel was bound before its token arrived, the next
                            // page is requested now instead of waiting for another bind.
                            if (channelIdSet.contains(id)) {
                                mapByChannel(id)
                            }
                        } else {
                            // A page in which no channel passes the deleted check has no anchor to
                            // wait for, so the next page is requested at once.
                            val boundaryOptions = ChannelQueryOptions(token = page)
                            call(boundaryOptions)
                                .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                                .subscribe(this)
                        }
                    }
                }
            }
            .retryWhen(
                RetryWhen.maxRetries(3)
                    .exponentialBackoff(1, 10, TimeUnit.SECONDS, 1.5)
                    .action { errorAndDuration ->
                        Timber.tag(javaClass.name).e(
                            errorAndDuration.throwable(),
                            "an error occurred, back-off for durationMs:%s",
                            errorAndDuration.durationMs()
                        )
                    }
                    .build()
            )
            .ignoreElement()
    }
}
