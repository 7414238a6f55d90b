/*
 * Pages through comments for one reference: load appends each fetched page of ids to ids and
 * publishes the list, and getResult queries comments for each published list. The token holds
 * paging state: null before the first page, non-empty while pages remain, empty at the end.
 */
package com.elvivik.socialcloud.sdk.social.comment

import com.syvavia.ekosdk.internal.usecase.comment.CommentManualFirstPageLoadUseCase
import com.syvavia.ekosdk.internal.usecase.comment.CommentManualLoadWithTokenUsecase
import com.syvavia.ekosdk.internal.usecase.comment.CommentManualQueryUseCase
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class AmityCommentLoader internal constructor(private val referenceId: String, private val referenceType: String, private val isFilterByParentId: Boolean, private val parentId: String?, private val isDeleted: Boolean?, private val sortOption: AmityCommentSortOption) {
    private var ids: MutableList<String> = mutableListOf()
    private val idPublisher: BehaviorSubject<List<String>> = BehaviorSubject.create()
    private var token: String? = null
    private var isLoading: Boolean = false

    fun hasMore(): Boolean {
        // Null (nothing loaded yet) counts as more; only an empty token returns false.
        return token?.isNotEmpty() ?: true
    }

    /**
     * Each new id list replaces the previous query via switchMap, and the ids field is then reset
     * to the ids of the comments returned.
     */
    fun getResult(): Flowable<List<AmityComment>> {
        return idPublisher.toFlowable(BackpressureStrategy.BUFFER)
            .switchMap { idList ->
                CommentManualQueryUseCase().execute(referenceType, referenceId, isFilterByParentId, parentId, isDeleted, sortOption, idList.toMutableList(), hasMore())
            }.map { comments ->
                ids = comments.map { it.getCommentId() }.toMutableList()
                comments
            }
            .doOnSubscribe {
                // Replays the current ids on subscribe so a new subscriber gets results without
                // calling load.
                idPublisher.onNext(ids)
            }
    }

    fun load(): Completable = makeRequest()

    private fun makeRequest(): Completable {
        if (isLoading) {
            // A call made while a load runs returns a Completable that never completes and sends
            // no request.
            return Completable.never()
        }
        isLoading = true

        return when (token) {
            null -> CommentManualFirstPageLoadUseCase().execute(referenceId, referenceType, isFilterByParentId, parentId, isDeleted, sortOption, getPageSize())
                .subscribeOn(Schedulers.io())
                .doOnSuccess {
                    this.token = it.token
                    val loaded = ids + it.ids
                    ids = loaded.toMutableList()
                    idPublisher.onNext(loaded)
                }
                .ignoreElement()
            else -> if (token!!.isNotEmpty()) {
                CommentManualLoadWithTokenUsecase().execute(referenceId, referenceType, isFilterByParentId, parentId, isDeleted, token!!)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess {
                        this.token = it.token
                        // Appends rather than replaces: with 15 ids held and a next page of 15,
                        // ids grows to 30 and all 30 are published.
                        val loaded = ids + it.ids
                        ids = loaded.toMutableList()
                        idPublisher.onNext(loaded)
                    }
                    .ignoreElement()
            } else {
                Completable.complete()
            }
        }
            .doOnTerminate { isLoading = false }
            .doOnDispose { isLoading = false }
    }

    /**
     * Page size applies only to the first request; later pages pass only the token.
     */
    private fun getPageSize(): Int = 15
}
