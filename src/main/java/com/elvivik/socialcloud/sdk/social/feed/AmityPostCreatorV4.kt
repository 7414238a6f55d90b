package com.elvivik.socialcloud.sdk.social.feed

import com.elvivik.socialcloud.sdk.core.file.AmityFileInfo
import com.syvavia.ekosdk.internal.AmityPostAttachment
import com.syvavia.ekosdk.internal.usecase.post.CreatePostV4UseCase
import com.google.gson.JsonObject
import io.reactivex.Single

/**
 * Posts through v4/post.create. The files go as attachments of the post data type; a custom data
 * type sends composeData() with its data type and no attachments.
 */
abstract class AmityPostCreatorV4 internal constructor(
        private val targetType: String,
        private val targetId: String
) {

    internal abstract fun getPostDataType(): AmityPost.DataType

    internal abstract fun getText(): String

    internal open fun getFiles(): List<AmityFileInfo> = emptyList()

    internal open fun isCustomDataType(): Boolean = false

    internal open fun composeData(): JsonObject = JsonObject().apply { addProperty("text", getText()) }

    fun post(): Single<AmityPost> {
        val dataType = getPostDataType()
        return if (isCustomDataType()) {
            CreatePostV4UseCase().execute(targetType, targetId, composeData(), null, dataType)
        } else {
            val attachments = getFiles().map { AmityPostAttachment(it.getFileId(), dataType.apiKey) }
            CreatePostV4UseCase().execute(targetType, targetId, composeData(), attachments, null)
        }
    }
}
