package com.syvavia.ekosdk.internal.usecase.post

import com.syvavia.ekosdk.internal.repository.post.PostRepository

internal class IsPostFlaggedByMeUseCase {
    /**
     * Blocks until the post's flag row is read; the flag set on this device wins over the server's.
     */
    fun execute(postId: String): Boolean {
        val postFlag = PostRepository().getPostFlag(postId).blockingFirst()
        return !(postFlag.localFlag ?: postFlag.flag).isNullOrEmpty()
    }
}
