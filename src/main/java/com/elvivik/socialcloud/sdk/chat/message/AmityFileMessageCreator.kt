/*
 * Sends a file message. A local preview row is stored first, then the file is uploaded, and once
 * the upload completes the message is created on the server through the socket. The state moves to
 * UPLOADING and then to SYNCING on completion, or to FAILED on an upload error, a cancellation or
 * a stream error, and each change is written through the message DAO. The only field in the JSON
 * data is the caption, and only when it is non-empty. In the Builder, channel id and uri are
 * lateinit, so build throws if either was never set.
 */
package com.elvivik.socialcloud.sdk.chat.message

import android.net.Uri
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.AmityFile
import com.elvivik.socialcloud.sdk.core.AmityTags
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

class AmityFileMessageCreator(
        channelId: String,
        tags: AmityTags?,
        parentId: String?,
        private val uri: Uri,
        private val caption: String?
) : AmityMessageCreator(
        channelId = channelId,
        tagsField = tags,
        parentId = parentId
) {
    override val dataType: AmityMessage.DataType
        get() = AmityMessage.DataType.FILE

    /**
     * A new JsonObject is built on each read, so a null or empty caption yields an empty object.
     */
    override val data: JsonObject
        get() {
            val data = JsonObject()
            if (!caption.isNullOrEmpty()) {
                data.addProperty("caption", caption)
            }
            return data
        }

    /**
     * One entity is created here and the same instance is mutated and updated at every step, so
     * the preview row and all later state writes refer to the same message id.
     */
    override fun send(): Completable {
        val message = AmityMessageCreator.createMessage(channelId, parentId, dataType, data, tags)
        val messageDao = UserDatabase.get().messageDao()
        return Flowable.fromCallable {
            // Because of the subscribeOn below, this insert runs on an io thread rather than the
            // caller's.
            insertLocalPreviewMessage(message, uri.path)
        }.flatMap {
            message.setState(AmityMessage.State.UPLOADING)
            messageDao.update(message)
            uploadFile(message, messageDao)
                    .doOnError {
                        message.setState(AmityMessage.State.FAILED)
                        messageDao.update(message)
                    }
        }.subscribeOn(Schedulers.io()).ignoreElements()
    }

    fun uploadFile(message: EkoMessageEntity, messageDao: EkoMessageDao): Flowable<AmityUploadResult<AmityFile>> {
        return AmityCoreClient.newFileRepository()
                .uploadFile(uri)
                .uploadId(message.messageId)
                .build()
                .transfer()
                .observeOn(Schedulers.io())
                .concatMap { fileUpload ->
                    setStateFileUpload(fileUpload, message, messageDao).andThen(Flowable.just(fileUpload))
                }
                .doOnError {
                    message.setState(AmityMessage.State.FAILED)
                    messageDao.update(message)
                }
    }

    private fun setStateFileUpload(fileUpload: AmityUploadResult<AmityFile>, message: EkoMessageEntity, messageDao: EkoMessageDao): Completable {
        return when (fileUpload) {
            is AmityUploadResult.COMPLETE -> {
                message.fileId = fileUpload.file.getFileId()
                message.setState(AmityMessage.State.SYNCING)
                messageDao.update(message)
                val request = CreateMessageRequest(message.messageId, channelId, parentId, fileUpload.file.getFileId(), dataType.apiKey, data, tags)

                EkoSocket.call(
                    Call.create(
                        request,
                        MessageQueryConverter()
                    )
                ).ignoreElement()
            }
            is AmityUploadResult.ERROR -> {
                message.setState(AmityMessage.State.FAILED)
                messageDao.update(message)
                Completable.error(fileUpload.error)
            }
            is AmityUploadResult.CANCELLED -> {
                message.setState(AmityMessage.State.FAILED)
                messageDao.update(message)
                Completable.error(Throwable("File upload cancelled"))
            }
            else -> {
                return Completable.complete()
            }
        }
    }




    class Builder {
        private lateinit var channelId: String
        private var tags: AmityTags? = null
        private var parentId: String? = null
        private var caption: String? = null
        private lateinit var uri: Uri

        /**
         * Channel, parent and uri can only be set from inside the module, while tags and caption
         * have public setters.
         */
        internal fun channelId(channelId: String): Builder = apply {
            this.channelId = channelId
        }

        internal fun parentId(parentId: String?): Builder = apply {
            this.parentId = parentId
        }

        internal fun uri(uri: Uri): Builder = apply {
            this.uri = uri
        }

        fun tags(tags: AmityTags): Builder = apply {
            this.tags = tags
        }

        fun caption(caption: String): Builder = apply {
            this.caption = caption
        }

        fun build(): AmityFileMessageCreator = AmityFileMessageCreator(
                channelId = channelId,
                tags = tags,
                parentId = parentId,
                uri = uri,
                caption = caption
        )
    }
}
