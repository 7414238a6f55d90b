/*
 * Sends an image message in stages. A local message entity is created and stored for preview. Its
 * state moves to UPLOADING while the image at the uri is uploaded. Once the upload completes, the
 * file id is attached, the state becomes SYNCING and a create-message request goes over the
 * socket. Any upload error, cancellation or stream failure marks the stored message FAILED. The
 * nested Builder, filled in through AmityMessageCreateTypeSelector, supplies the constructor
 * arguments.
 */
package com.elvivik.socialcloud.sdk.chat.message

import android.net.Uri

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.elvivik.socialcloud.sdk.core.file.AmityUploadResult
import com.syvavia.ekosdk.internal.EkoMessageEntity
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.MessageQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.CreateMessageRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.dao.EkoMessageDao
import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class AmityImageMessageCreator internal constructor(channelId: String, tags: AmityTags?, parentId: String?, private val uri: Uri, private val caption: String?, private val isFullImage: Boolean) : AmityMessageCreator(channelId, tags, parentId) {

    override val dataType: AmityMessage.DataType
        get() = AmityMessage.DataType.IMAGE

    /**
     * Carries only the caption; a null or empty caption yields an empty object, so no caption key
     * is sent.
     */
    override val data: JsonObject
        get() = JsonObject().apply {
            if (!caption.isNullOrEmpty()) addProperty("caption", caption)
        }

    override fun send(): Completable {
        // The same entity is reused through every step and re-saved with messageDao.update after
        // each change, and its messageId also serves as the upload id.
        val message = createMessage(channelId, parentId, dataType, data, tags)
        val messageDao = UserDatabase.get().messageDao()

        // fromCallable emits one item, so the flatMap body runs once; subscribeOn puts the preview
        // insert and the first state writes on the io scheduler, and ignoreElements drops the
        // upload results so the Completable only signals completion or error.
        return Flowable.fromCallable { insertLocalPreviewMessage(message, uri.path) }
                .flatMap {
                    message.setState(AmityMessage.State.UPLOADING)
                    messageDao.update(message)
                    uploadImage(message, messageDao).doOnError {
                        message.setState(AmityMessage.State.FAILED)
                        messageDao.update(message)
                    }
                }
                .subscribeOn(Schedulers.io())
                .ignoreElements()
    }

    private fun uploadImage(message: EkoMessageEntity, messageDao: EkoMessageDao): Flowable<AmityUploadResult<AmityImage>> {
        return AmityCoreClient.newFileRepository().uploadImage(uri)
                .uploadId(message.messageId)
                .isFullImage(isFullImage)
                .build()
                .transfer()
                .observeOn(Schedulers.io())
                .concatMap {
                    setStateImageUpload(it, message, messageDao).andThen(Flowable.just(it))
                }
                .doOnError {
                    message.setState(AmityMessage.State.FAILED)
                    messageDao.update(message)
                }
    }

    private fun setStateImageUpload(
            imageUpload: AmityUploadResult<AmityImage>,
            message: EkoMessageEntity,
            messageDao: EkoMessageDao
    ): Completable {
        // Only COMPLETE triggers the server call; ERROR and CANCELLED mark the message FAILED and
        // become errors, and any other result kind completes at once so it flows through
        // unchanged.
        return when (imageUpload) {
            is AmityUploadResult.COMPLETE -> {
                message.fileId = imageUpload.file.getFileId()
                message.setState(AmityMessage.State.SYNCING)
                messageDao.update(message)
                val request = CreateMessageRequest(
                        message.messageId,
                        channelId,
                        parentId,
                        imageUpload.file.getFileId(),
                        dataType.apiKey,
                        data,
                        tags
                )
                // The socket response is dropped with ignoreElement; only the success or failure
                // of the call matters here.
                return EkoSocket.call(
                        Call.create(request, MessageQueryConverter())
                ).ignoreElement()
            }
            is AmityUploadResult.ERROR -> {
                message.setState(AmityMessage.State.FAILED)
                messageDao.update(message)
                return Completable.error(imageUpload.error)
            }
            is AmityUploadResult.CANCELLED -> {
                message.setState(AmityMessage.State.FAILED)
                messageDao.update(message)
                return Completable.error(Throwable("Image upload cancelled"))
            }
            else -> {
                return Completable.complete()
            }
        }
    }

    class Builder {
        /**
         * Both are lateinit, so build() throws UninitializedPropertyAccessException if channelId
         * or uri was never set.
         */
        private lateinit var channelId: String
        private lateinit var uri: Uri
        private var tags: AmityTags? = null
        private var parentId: String? = null
        private var caption: String? = null
        /**
         * Stays false unless isFullImage is called; the value is handed to the file upload
         * builder.
         */
        private var isFullImage: Boolean = false

        internal fun channelId(channelId: String): Builder {
            this.channelId = channelId
            return this
        }

        internal fun parentId(parentId: String?): Builder {
            this.parentId = parentId
            return this
        }

        internal fun uri(uri: Uri): Builder {
            this.uri = uri
            return this
        }

        fun tags(tags: AmityTags): Builder {
            this.tags = tags
            return this
        }

        fun caption(caption: String): Builder {
            this.caption = caption
            return this
        }

        fun isFullImage(isFullImage: Boolean): Builder {
            this.isFullImage = isFullImage
            return this
        }

        fun build(): AmityImageMessageCreator {
            return AmityImageMessageCreator(
                    channelId = channelId,
                    tags = tags,
                    parentId = parentId,
                    uri = uri,
                    caption = caption,
                    isFullImage = isFullImage
            )
        }
    }

}
