/*
 * Streams one post from a fresh PostRepository once its id is validated.
 */
package com.syvavia.ekosdk.internal.usecase.post

import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.repository.post.PostRepository
import com.syvavia.ekosdk.internal.util.EkoPreconditions
import io.reactivex.Flowable

internal class SinglePostUseCase {
    fun execute(postId: String): Flowable<AmityPost> {
        // A null or empty id throws IllegalArgumentException from execute instead of arriving as a
        // stream error.
        EkoPreconditions.checkValidId(postId, "postId")
        return PostRepository().getPost(postId)
    }
}
