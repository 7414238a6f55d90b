package com.syvavia.ekosdk.feed.review

import com.syvavia.ekosdk.internal.usecase.post.PostApproveUseCase
import com.syvavia.ekosdk.internal.usecase.post.PostDeclineUseCase

import io.reactivex.Completable

/**
 * PostReviewer reviews a post.
 * It provides [approve] and [decline] for a post creation.
 */
class AmityPostReviewer internal constructor(private val postId: String) {

    /**
     * This function approves a post creation.
     * @return a Completable of the approval
     */
    fun approve(): Completable {
        // A new use case is made per call; approve and decline both act on the postId fixed at
        // construction.
        return PostApproveUseCase().execute(postId)
    }

    /**
     * This function declines a post creation.
     * @return a Completable of the decline
     */
    fun decline(): Completable {
        return PostDeclineUseCase().execute(postId)
    }

}
