/*
 * Drives one local message row through states. The row is first inserted as a preview and marked
 * UPLOADING. When the upload completes, its file id is stored, the row is marked SYNCING and the
 * create request goes out over the socket. Any error marks the row FAILED. Nothing runs until the
 * returned Completable is subscribed, and the work runs on the io scheduler.
 */
package com.elvivik.socialcloud.sdk.chat.message

import android.net.Uri
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.file.AmityAudio
import com.elvivik.socialcloud.sdk.core.file.AmityUploadResult
import com.syvavia.ekosdk.internal.EkoMessageEntity
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.MessageQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.CreateMessageRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

/**
 * Uploads the audio under the message id, then creates the message with the stored file id.
 */
class AmityAudioMessageCreator internal constructor(
    channelId: String,
    parentId: String?,
    private val uri: Uri
) : AmityMessageCreator(channelId = channelId, tagsField = null, parentId = parentId) {

    override val dataType: AmityMessage.DataType
        get() = AmityMessage.DataType.AUDIO

    /**
     * Audio messages send an empty data object; the content is referred to through fileId.
     */
    override val data: JsonObject
        get() = JsonObject()

    override fun send(): Completable {
        val message = createMessage(channelId, parentId, dataType, data, tags)
        val messageDao = UserDatabase.get().messageDao()
        // fromCallable defers the local insert until subscription, so building the Completable has
        // no side effects.
        return Flowable.fromCallable { insertLocalPreviewMessage(message, uri.path) }
            .flatMap {
                message.setState(AmityMessage.State.UPLOADING)
                messageDao.update(message)
                // concatMap handles upload results one at a time and in order. The create request
                // for a COMPLETE result starts only after any earlier result has been handled.
                AmityCoreClient.newFileRepository().uploadAudio(uri)
                    .uploadId(message.messageId)
                    .build()
                    .transfer()
                    .observeOn(Schedulers.io())
                    .concatMap { createAfterUpload(it, message).andThen(Flowable.just(it)) }
            }
            .doOnError {
                // doOnError does not swallow the error, so the Completable still fails after the
                // row is marked FAILED.
                message.setState(AmityMessage.State.FAILED)
                messageDao.update(message)
            }
            .subscribeOn(Schedulers.io())
            .ignoreElements()
    }

    /**
     * Only COMPLETE sends the create request. ERROR and CANCELLED fail the stream, and any other
     * result completes at once so the upload stream keeps going.
     */
    private fun createAfterUpload(upload: AmityUploadResult<AmityAudio>, message: EkoMessageEntity): Completable {
        return when (upload) {
            is AmityUploadResult.COMPLETE -> {
                // This must be set before the request is built, because the request reads
                // message.fileId.
                message.fileId = upload.file.getFileId()
                message.setState(AmityMessage.State.SYNCING)
                UserDatabase.get().messageDao().update(message)
                val request = CreateMessageRequest(message.messageId, channelId, parentId, message.fileId, dataType.apiKey, data, tags)
                EkoSocket.call(Call.create(request, MessageQueryConverter())).ignoreElement()
            }
            is AmityUploadResult.ERROR -> Completable.error(upload.error)
            is AmityUploadResult.CANCELLED -> Completable.error(Throwable("Audio upload cancelled"))
            else -> Completable.complete()
        }
    }

    class Builder {
        /**
         * lateinit: calling build() before channelId or uri has been set throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var channelId: String
        private var parentId: String? = null
        private lateinit var uri: Uri

        /**
         * The setters are internal, so only SDK code can fill in the channel, parent and uri.
         */
        internal fun channelId(channelId: String): Builder = apply { this.channelId = channelId }

        internal fun parentId(parentId: String?): Builder = apply { this.parentId = parentId }

        internal fun uri(uri: Uri): Builder = apply { this.uri = uri }

        fun build(): AmityAudioMessageCreator = AmityAudioMessageCreator(channelId, parentId, uri)
    }
}
