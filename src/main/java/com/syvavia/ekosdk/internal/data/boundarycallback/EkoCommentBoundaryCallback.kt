/*
 * Pages comment queries over the socket by token: construction requests the first page, and each
 * later page is requested only when the last comment of the previous page passes through apply.
 * Each response stores the next-page token in commentIdAndTokenMap under that comment's id, and
 * mapByComment uses the entry to start the next request. All requests share one single-thread
 * executor and retry with exponential back-off.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.arch.core.util.Function
import androidx.core.util.Pair
import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.elvivik.socialcloud.sdk.social.comment.AmityCommentSortOption
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.dto.EkoCommentAndUserListDto
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.CommentQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.CommentQueryRequest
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

/**
 * Paginate comments by the following
 * 1. Comment query with token
 */
class EkoCommentBoundaryCallback(private val referenceId: String,
                                 private val referenceType: String,
                                 private val isFilterByParentId: Boolean,
                                 private val parentId: String?,
                                 private val isDeleted: Boolean?,
                                 private val sortBy: AmityCommentSortOption,
                                 pageSize: Int,
                                 private val delaySubject: Subject<Boolean>) : EkoBoundaryCallback<AmityComment>(pageSize), Function<AmityComment, AmityComment> {

    // comment id -> (next page token, whether that page is being fetched)
    internal val commentIdAndTokenMap: MutableMap<String, Pair<String, Boolean>> = Maps.newConcurrentMap()
    /**
     * Ids already seen by apply, so a response that arrives late can start the next page at once
     * if its anchor comment was already shown.
     */
    private val commentIdSet: MutableSet<String> = Sets.newConcurrentHashSet()

    companion object {
        // Lives in the companion, so every instance's comment queries run one after another on
        // this single thread.
        private val SINGLE_THREAD_EXECUTOR: Executor = Executors.newSingleThreadExecutor()
    }

    init {
        // The first page is requested as soon as the callback is built, and the item-loaded hooks
        // below are left empty.
        onFirstLoaded()
    }

    override fun onItemAtFrontLoaded(itemAtFront: AmityComment) {}

    override fun onItemAtEndLoaded(itemAtEnd: AmityComment) {}

    override fun onZeroItemsLoaded() {}

    override fun onFirstLoaded() {
        val options = CommentQueryRequest.CommentQueryRequestOptions()
        options.limit = pageSize
        options.type = "pagination"

        Timber.tag(EkoCommentBoundaryCallback::class.java.name).i("onFirstLoaded")

        // delaySubject completes whether the first page succeeds or fails after retries, so
        // anything waiting on it is released either way.
        call(options)
                .doOnComplete { delaySubject.onComplete() }
                .doOnError { delaySubject.onComplete() }
                .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                .subscribe(this)
    }

    /**
     * Passes each comment through unchanged, records its id and, if a token is keyed to it,
     * requests the next page.
     */
    override fun apply(input: AmityComment): AmityComment {
        commentIdSet.add(input.getCommentId())
        mapByComment(input.getCommentId())
        return input
    }

    private fun mapByComment(commentId: String) {
        commentIdAndTokenMap[commentId]?.let { tokenAndStatus ->
            when (tokenAndStatus.first.isNullOrEmpty() || tokenAndStatus.second == true) {
                true -> return
                else -> {
                    val options = CommentQueryRequest.CommentQueryRequestOptions(token = tokenAndStatus.first)
                    options.type = "pagination"

                    // The flag is set on subscribe so another apply of the same comment is
                    // skipped, and it is cleared on error so a later pass can try again.
                    call(options)
                            .doOnSubscribe { commentIdAndTokenMap[commentId] = Pair(tokenAndStatus.first, true) }
                            .doOnError { commentIdAndTokenMap[commentId] = Pair(tokenAndStatus.first, false) }
                            .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                            .subscribe(this)
                }
            }
        }
    }

    /**
     * Runs one socket query. Failures are retried up to 3 times, waiting 1 s, then 1.5 s, then
     * 2.25 s (capped at 10 s), and the DTO is dropped so subscribers see only completion or error.
     */
    private fun call(options: CommentQueryRequest.CommentQueryRequestOptions): Completable =
            EkoSocket.call(Call.create(CommentQueryRequest(referenceId, referenceType, isFilterByParentId, parentId, null, sortBy.apiKey, options), CommentQueryConverter()))
                    .doOnSuccess { dto: EkoCommentAndUserListDto ->
                            val comments = dto.comments
                            if (comments.isNullOrEmpty()) return@doOnSuccess

                            // The anchor is the last comment that matches the deletion filter, and
                            // a null filter accepts any comment. With isDeleted false and a page
                            // [a live, b deleted], a is chosen.
                            val commentDto = comments.lastOrNull { isDeleted == null || isDeleted == it.deleted }

                            val commentId = commentDto?.commentId
                            val token = dto.token
                            val nextPage = token.next

                            if (nextPage.isNullOrEmpty()) return@doOnSuccess
                            // No comment on this page matches the filter, so no apply can trigger
                            // paging, and the next page is fetched straight away.
                            if (commentId.isNullOrEmpty()) {
                                val options = CommentQueryRequest.CommentQueryRequestOptions(token = nextPage)
                                options.type = "pagination"
                                call(options)
                                        .subscribeOn(Schedulers.from(SINGLE_THREAD_EXECUTOR))
                                        .subscribe(this)
                            } else {
                                commentIdAndTokenMap[commentId] = Pair.create(nextPage, false)
                                // Covers the case where the anchor comment passed through apply
                                // before this response arrived.
                                if (commentIdSet.contains(commentId)) mapByComment(commentId)
                            }
                    }
                    .retryWhen(RetryWhen
                            .maxRetries(3)
                            .exponentialBackoff(1, 10, TimeUnit.SECONDS, 1.5)
                            .action(RetryErrorLogger)
                            .build()
                    )
                    .ignoreElement()
}
