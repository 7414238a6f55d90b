/*
 * Builds a message entity from the creator's fields, stores it locally as a preview, and then
 * sends it over the socket. send runs on the io scheduler. It inserts the row in CREATED state,
 * marks it SYNCING, and issues a CreateMessageRequest with the local messageId. If any step fails,
 * it marks the row FAILED. Subclasses supply dataType and data, and the companion functions build
 * and persist entities without needing a creator instance.
 */
package com.elvivik.socialcloud.sdk.chat.message

import androidx.annotation.WorkerThread
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.internal.EkoFileEntity
import com.syvavia.ekosdk.internal.EkoMessageEntity
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.MessageQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.CreateMessageRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.model.EkoMessageFlag
import com.syvavia.ekosdk.message.mention.AmityMessageMentionees
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

abstract class AmityMessageCreator(
    open var channelId: String?,
    private val tagsField: AmityTags?,
    val parentId: String?,
    var metadata: JsonObject? = null,
    private val mentionees: List<AmityMessageMentionees>? = null
) {

    abstract val dataType: AmityMessage.DataType
    abstract val data: JsonObject?
    val tags: AmityTags
        get() = tagsField ?: AmityTags()

    open fun send(): Completable {
        // The entity is built when send() is called, not when the Completable is subscribed; a
        // null channelId throws here, before anything is returned.
        val entity = createMessage(channelId, parentId, dataType, data, tags)
        val dao = UserDatabase.get().messageDao()
        return Single.fromCallable {
            insertLocalPreviewMessage(entity)
            entity.setState(AmityMessage.State.SYNCING)
            // SYNCING is written only after the preview insert, so the stored row moves CREATED
            // then SYNCING before the socket call starts.
            dao.update(entity)
            entity
        }
            .flatMap { entity ->
                return@flatMap EkoSocket.call(
                    Call.create(
                        CreateMessageRequest(
                            entity.messageId,
                            channelId,
                            parentId,
                            null,
                            dataType.apiKey,
                            data,
                            tags,
                            metadata,
                            mentionees
                        ),
                        MessageQueryConverter()
                    )
                )
            }
            .doOnError {
                // doOnError also catches failures from the local insert and update, not only from
                // the socket; the row is marked FAILED and the error still reaches the subscriber.
                entity.setState(AmityMessage.State.FAILED)
                dao.update(entity)
            }
            .subscribeOn(Schedulers.io())
            .ignoreElement()
    }

    companion object {
        fun createMessage(
            channelId: String?, parentId: String?,
            type: AmityMessage.DataType, data: JsonObject?, tags: AmityTags?
        ): EkoMessageEntity {
            val message = EkoMessageEntity()
            // Throws NullPointerException when channelId is null.
            message.channelId = channelId!!
            message.userId = AmityCoreClient.getUserId()
            message.parentId = parentId
            message.type = type.apiKey
            message.data = data
            message.tags = tags!!
            // One DateTime instance is shared, so createdAt, editedAt and updatedAt are identical
            // on a new entity.
            val now = DateTime()
            message.createdAt = now
            message.editedAt = now
            message.updatedAt = now
            return message
        }

        /**
         * Performs several blocking database writes in sequence; send calls it inside fromCallable
         * on the io scheduler.
         */
        @WorkerThread
        fun insertLocalPreviewMessage(msg: EkoMessageEntity, filePath: String? =null) {
            // Only non-TEXT, non-CUSTOM messages get a file row, and its fileId equals the
            // messageId so the two can be joined.
            if (msg.dataType != AmityMessage.DataType.TEXT && msg.dataType != AmityMessage.DataType.CUSTOM) {
                // 1. persist file entity for query.
                val fileEntity = EkoFileEntity().apply {
                    fileId = msg.messageId
                    this.filePath = filePath
                    // Data types other than IMAGE, FILE and AUDIO leave the file type unset.
                    when(msg.dataType) {
                        AmityMessage.DataType.IMAGE -> type = "image"
                        AmityMessage.DataType.FILE -> type = "file"
                        AmityMessage.DataType.AUDIO -> type = "file"
                        else -> {}
                    }
                }
                UserDatabase.get()
                    .fileDao()
                    .insert(fileEntity)
                // 2. update fileId to message entity.
                msg.fileId = msg.messageId
            }
            // 3. persist message entity for display.
            msg.setState(AmityMessage.State.CREATED)
            val messageDao = UserDatabase.get().messageDao()
            // Gives the new message the next segment for its channel; if the highest stored
            // segment is 41, this message gets 42.
            val channelSegment = messageDao.getHighestChannelSegment(msg.channelId) + 1
            msg.channelSegment = channelSegment
            UserDatabase.get()
                .messageDao()
                .insert(msg)
            // A flag row keyed by the same messageId is inserted after the message row.
            val messageFlag = EkoMessageFlag().apply {
                messageId = msg.messageId
            }
            UserDatabase.get()
                .messageFlagDao()
                .insert(messageFlag)
        }
    }
}
