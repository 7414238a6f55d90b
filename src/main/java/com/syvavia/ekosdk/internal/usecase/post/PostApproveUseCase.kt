/*
 * Approves a post through a fresh PostRepository.
 */
package com.syvavia.ekosdk.internal.usecase.post

import com.syvavia.ekosdk.internal.repository.post.PostRepository
import com.syvavia.ekosdk.internal.util.EkoPreconditions
import io.reactivex.Completable

internal class PostApproveUseCase {
    fun execute(postId: String): Completable {
        // A null or empty id throws IllegalArgumentException from execute itself, before any
        // Completable exists.
        EkoPreconditions.checkValidId(postId, "postId")
        return PostRepository().approvePost(postId)
    }
}
