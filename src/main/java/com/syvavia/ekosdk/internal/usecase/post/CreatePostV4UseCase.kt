/*
 * Creates a post through PostRepository's V4 path, which adds optional attachments and an optional
 * data type to the target and JSON body; the Single emits the created AmityPost.
 */
package com.syvavia.ekosdk.internal.usecase.post

import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.AmityPostAttachment
import com.syvavia.ekosdk.internal.repository.post.PostRepository
import com.google.gson.JsonObject
import io.reactivex.Single

internal class CreatePostV4UseCase {
    fun execute(
        targetType: String,
        targetId: String,
        data: JsonObject,
        attachments: List<AmityPostAttachment>?,
        dataType: AmityPost.DataType?
    ): Single<AmityPost> = PostRepository().createPostV4(targetType, targetId, data, attachments, dataType)
}
