/*
 * Loads a channel's messages over the socket one page at a time, chaining each further page to a
 * message the paged list has already shown. Building the object starts the first query. Each
 * response picks a boundary message and stores the next page's token in a concurrent map. apply
 * marks ids as seen in a concurrent set and starts the stored query for a boundary id. Every query
 * runs on one shared single-thread executor and reports back to this object as its
 * CompletableObserver.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.arch.core.util.Function
import androidx.core.util.Pair
import com.elvivik.socialcloud.sdk.chat.message.AmityMessage
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.core.utils.getCurrentClassAndMethodNames
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.dto.EkoMessageAndUserListDto
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.MessageQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.MessageQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.MessageQueryRequest.MessageQueryOptions
import com.github.davidmoten.rx2.RetryWhen
import com.google.common.collect.Maps
import com.google.common.collect.Sets
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Pages the messages of a channel. Each loaded page stores the token of the following page
 * under one of its message ids; that page is queried once this message passes through [apply].
 */
class EkoMessageBoundaryCallback(
        private val channelId: String,
        private val parentId: String?,
        private val isFilterByParentId: Boolean,
        private val isDeleted: Boolean?,
        includingTags: AmityTags,
        excludingTags: AmityTags,
        private val stackFromEnd: Boolean,
        pageSize: Int,
        private val delaySubject: Subject<Boolean>
) : EkoMessageWithTagBoundaryCallback(includingTags, excludingTags, pageSize), Function<AmityMessage, AmityMessage> {

    /**
     * Holds a boundary message id with its next-page token and an in-flight flag. The flag becomes
     * true when that query is subscribed and returns to false on error, so a later apply can retry
     * it.
     */
    private val messageIdAndTokenMap: MutableMap<String, Pair<String?, Boolean>> = Maps.newConcurrentMap()
    /**
     * Holds every id seen by apply, so a token that arrives after its message was shown can still
     * start its query.
     */
    private val messageIdSet = Sets.newConcurrentHashSet<String>()

    companion object {
        // Shared by all instances, so queries from every callback run one after another on a
        // single thread.
        private val SINGLE_THREAD_EXECUTOR: Executor = Executors.newSingleThreadExecutor()
    }

    init {
        // Requests the first page at construction, before the paged list reports any boundary.
        onFirstLoaded()
    }

    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {

    }

    /**
     * Reached only after the retries in call are used up; nothing else is done with the failure.
     */
    override fun onError(e: Throwable) {
        Timber.tag(getCurrentClassAndMethodNames()).e(e)
    }

    fun onFirstLoaded() {
        val options = MessageQueryOptions()
        // With stackFromEnd, pageSize 20 asks for the last 20 messages; otherwise it asks for the
        // first 20.
        if (stackFromEnd) {
            options.last = pageSize
        } else {
            options.first = pageSize
        }
        Timber.tag(javaClass.name).i("onFirstLoaded")
        call(options)
                .doOnComplete {
                    delaySubject.onComplete()
                }
                .doOnError { delaySubject.onComplete() }
                .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                .subscribe(this)
    }

    override fun apply(input: AmityMessage): AmityMessage {
        messageIdSet.add(input.messageId)
        mapByMessage(input.messageId)
        return input
    }

    private fun mapByMessage(messageId: String) {

        val pair = messageIdAndTokenMap[messageId] ?: return

        // Skips an empty token and a token already marked in flight. The flag stays true after
        // success, so each token is queried once unless that query fails.
        if (pair.first.isNullOrEmpty() || pair.second)
            return

        val options: MessageQueryOptions = MessageQueryOptions()
        options.token = pair.first

        call(options)
                .doOnSubscribe {
                    messageIdAndTokenMap[messageId] = Pair(pair.first, true)
                }
                .doOnError {
                    messageIdAndTokenMap[messageId] = Pair(pair.first, false)
                }
                .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                .subscribe(this)
    }

    /**
     * Copies the constructor's filters into every request; paging options are set only when
     * non-null.
     */
    private fun call(options: MessageQueryOptions?): Completable {
        val request = MessageQueryRequest()
        request.channelId = channelId
        request.isDeleted = isDeleted
        request.parentId = parentId

        request.filterByParentId = isFilterByParentId
        request.tags = includingTags
        request.excludeTags = excludingTags
        options?.also { request.options = it }
        return EkoSocket.call(Call.create(request, MessageQueryConverter()))
                .doOnSuccess { dto: EkoMessageAndUserListDto ->
                    if (!dto.messages.isNullOrEmpty()) {

                        // The boundary is the first message matching the isDeleted filter when
                        // stackFromEnd, otherwise the last one; a null isDeleted matches any
                        // message.
                        val messageId: String? = if (stackFromEnd) {
                            dto.messages?.firstOrNull { isDeleted == null || isDeleted == it.isDeleted }?.messageId
                        } else {
                            dto.messages?.lastOrNull { isDeleted == null || isDeleted == it.isDeleted }?.messageId
                        }

                        // stackFromEnd pages backward with the previous token, otherwise forward
                        // with the next token.
                        val nextPage = if (stackFromEnd) {
                            dto.token.previous
                        } else {
                            dto.token.next
                        }

                        if (!nextPage.isNullOrEmpty()) {

                            // If nothing on the page matches the filter, no message will ever
                            // reach apply to trigger the next page, so it is fetched at once.
                            if (messageId.isNullOrEmpty()) {
                                // no matching message on this page, query the next page right away

                                val options = MessageQueryOptions()
                                options.token = nextPage
                                call(options)
                                        .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                                        .subscribe(this)

                            } else {
                                messageIdAndTokenMap[messageId] = Pair(nextPage, false)
                                // Handles the case where the boundary message passed through apply
                                // before this response arrived.
                                if (messageIdSet.contains(messageId))
                                    mapByMessage(messageId)
                            }
                        }
                    }

                }
                .retryWhen(RetryWhen.maxRetries(3)
                        .exponentialBackoff(1, 10, TimeUnit.SECONDS, 1.5)
                        .action { errorAndDuration ->
                            Timber.tag(javaClass.name).e(errorAndDuration.throwable(), "an error occurred, back-off for durationMs:%s", errorAndDuration.durationMs())
                        }.build())
                .ignoreElement()
    }
}
