/*
 * Creates a post for the given target from a JSON body through a new PostRepository and emits the
 * resulting AmityPost once.
 */
package com.syvavia.ekosdk.internal.usecase.post

import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.repository.post.PostRepository
import com.google.gson.JsonObject
import io.reactivex.Single

internal class CreatePostUseCase {
    fun execute(targetType: String, targetId: String, data: JsonObject): Single<AmityPost> =
        PostRepository().createPost(targetType, targetId, data)
}
