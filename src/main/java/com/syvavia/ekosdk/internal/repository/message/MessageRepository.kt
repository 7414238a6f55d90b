/*
 * Serves a channel's messages from the local Room database while socket calls fetch or change them
 * on the server. Both list methods read rows from messageDao, then pass each row through
 * AttachDataToMessageHelper and then MapToExternalModelHelper to reach AmityMessage. The PagedList
 * form adds a boundary callback; the Paging 3 form uses MessageRxRemoteMediator with the
 * query-token table. getLatestMessage sends a one-message query but returns the stored stream. The
 * update, delete, flag and unflag methods each send one request and drop the response.
 */
package com.syvavia.ekosdk.internal.repository.message

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.flowable
import com.elvivik.socialcloud.sdk.chat.message.AmityMessage
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.EkoObjectRepository
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.MessageQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.MessageDeleteRequest
import com.syvavia.ekosdk.internal.api.socket.request.MessageFlagRequest
import com.syvavia.ekosdk.internal.api.socket.request.MessageQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.MessageUnflagRequest
import com.syvavia.ekosdk.internal.api.socket.request.MessageUpdateDataRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.boundarycallback.EkoMessageBoundaryCallback
import com.syvavia.ekosdk.internal.repository.message.helper.AttachDataToMessageHelper
import com.syvavia.ekosdk.internal.repository.message.helper.MapToExternalModelHelper
import com.syvavia.ekosdk.message.mention.AmityMessageMentionees
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Executors

/**
 * One thread shared by every repository instance for the PagingData mapping steps, so those
 * mappings run one at a time and off the thread that collects the flow.
 */
private val pagingDataExecutor = Executors.newSingleThreadExecutor()

internal class MessageRepository : EkoObjectRepository() {

    fun getMessagePagedList(
        channelId: String, stackFromEnd: Boolean, parentId: String?, isFilterByParentId: Boolean,
        isDeleted: Boolean?, includingTags: AmityTags, excludingTags: AmityTags
    ): Flowable<PagedList<AmityMessage>> {
        // Each call gets a new PublishSubject and the same filters as the data source; the
        // callback is also passed as the last map function below, so every mapped message goes
        // through it.
        val boundaryCallback = EkoMessageBoundaryCallback(
            channelId, parentId, isFilterByParentId, isDeleted, includingTags, excludingTags,
            stackFromEnd, DEFAULT_PAGE_SIZE, PublishSubject.create()
        )
        // Order matters: related data is attached to the stored row before it is converted to the
        // public model.
        val factory = UserDatabase.get().messageDao()
            .getDataSource(channelId, isFilterByParentId, parentId, includingTags, excludingTags, isDeleted)
            .map(AttachDataToMessageHelper())
            .map(MapToExternalModelHelper())
            .map(boundaryCallback)
        // The rows are sorted oldest first, so a list stacked from the end starts at its last page.
        val initialLoadKey = if (stackFromEnd) Int.MAX_VALUE else INITIAL_LOAD_KEY_VALUE
        return createRxCollectionWithBoundaryCallback(factory, boundaryCallback, initialLoadKey)
    }

    @ExperimentalPagingApi
    fun getMessagePagingData(
        channelId: String, parentId: String?, includingTags: AmityTags, excludingTags: AmityTags,
        isFilterByParentId: Boolean, isDeleted: Boolean?, stackFromEnd: Boolean
    ): Flowable<PagingData<AmityMessage>> {
        // Placeholders are off, so the paged list holds only loaded items; the factory builds a
        // new PagingSource each time Paging asks for one.
        return Pager(
            config = PagingConfig(pageSize = DEFAULT_PAGE_SIZE, enablePlaceholders = false),
            remoteMediator = MessageRxRemoteMediator(
                channelId, parentId, includingTags, excludingTags, isFilterByParentId, isDeleted,
                stackFromEnd, UserDatabase.get().messageQueryTokenDao()
            ),
            pagingSourceFactory = {
                UserDatabase.get().messageDao()
                    .getPagingSource(channelId, isFilterByParentId, parentId, includingTags, excludingTags, isDeleted)
            }
        ).flowable
            .map { pagingData ->
                pagingData.map(pagingDataExecutor) { AttachDataToMessageHelper().apply(it) }
                    .map(pagingDataExecutor) { MapToExternalModelHelper().apply(it) }
            }
    }

    /**
     * Asks the server for the channel's last message and emits the latest stored one.
     */
    fun getLatestMessage(channelId: String, isDeleted: Boolean?): Flowable<AmityMessage> {
        val request = MessageQueryRequest(
            channelId = channelId,
            isDeleted = isDeleted,
            options = MessageQueryRequest.MessageQueryOptions(last = 1)
        )
        // The call's return value is not kept; what the caller receives comes only from the
        // database query below.
        EkoSocket.call(Call.create(request, MessageQueryConverter()))
        return UserDatabase.get().messageDao().getLatestMessage(channelId, isDeleted)
            .map { AttachDataToMessageHelper().apply(it) }
            .map { MapToExternalModelHelper().apply(it) }
    }

    fun updateMessage(
        messageId: String, data: JsonObject?, tags: AmityTags?, metadata: JsonObject?,
        mentionees: List<AmityMessageMentionees>?
    ): Completable {
        val request = MessageUpdateDataRequest(messageId, data, tags, metadata, mentionees)
        // ignoreElement keeps only completion or error, so the converted response is dropped.
        return EkoSocket.call(Call.create(request, MessageQueryConverter())).ignoreElement()
    }

    fun deleteMessage(messageId: String): Completable {
        // Delete, flag and unflag each send one request through the same converter and complete
        // when the socket call does.
        return EkoSocket.call(Call.create(MessageDeleteRequest(messageId), MessageQueryConverter())).ignoreElement()
    }

    fun flag(messageId: String): Completable {
        return EkoSocket.call(Call.create(MessageFlagRequest(messageId), MessageQueryConverter())).ignoreElement()
    }

    fun unflag(messageId: String): Completable {
        return EkoSocket.call(Call.create(MessageUnflagRequest(messageId), MessageQueryConverter())).ignoreElement()
    }

    // The row is read on an io thread, so a caller on the main thread may ask; no row is not flagged.
    fun isFlaggedByMe(messageId: String): Boolean {
        // Blocks the calling thread; blockingGet(false) gives false when getByIdNow returns null
        // and the Maybe is empty. Example: localFlag null and flag "x" gives true; localFlag empty
        // and flag "x" gives false, since a non-null local value wins.
        return Maybe.fromCallable { UserDatabase.get().messageFlagDao().getByIdNow(messageId) }
            .subscribeOn(Schedulers.io())
            .map { flag -> !(flag.localFlag ?: flag.flag).isNullOrEmpty() }
            .blockingGet(false)
    }
}
