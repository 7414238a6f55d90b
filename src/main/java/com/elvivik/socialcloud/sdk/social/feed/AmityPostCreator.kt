/*
 * Base of the v3 post creators. post() sends the stored target type and id, together with the data
 * object the subclass builds, through a new CreatePostUseCase.
 */
package com.elvivik.socialcloud.sdk.social.feed

import com.syvavia.ekosdk.internal.usecase.post.CreatePostUseCase
import com.google.gson.JsonObject
import io.reactivex.Single

/**
 * Posts through v3/post.create; subclasses write the whole data object.
 */
abstract class AmityPostCreator internal constructor(
        private val targetType: String,
        private val targetId: String
) {

    internal abstract fun getData(): JsonObject

    fun post(): Single<AmityPost> = CreatePostUseCase().execute(targetType, targetId, getData())
}
