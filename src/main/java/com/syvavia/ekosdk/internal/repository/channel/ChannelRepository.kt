/*
 * Serves chat channels by sending create, join, leave, update and fetch requests over EkoSocket
 * and by reading channels, memberships and unread counts from UserDatabase. Most paths turn a
 * server or database EkoChannelEntity into an AmityChannel in two steps: attachDataToChannel adds
 * the avatar file from the file table, then mapToExternalModel converts the result. Channel lists
 * come in two forms: a PagedList built from a data source factory and a boundary callback, and a
 * Paging 3 flow backed by a remote mediator. Bans found while joining are written to the database
 * through handleMembershipBanned before the error reaches the caller.
 */
package com.syvavia.ekosdk.internal.repository.channel

import androidx.annotation.WorkerThread
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.flowable

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelCreator
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelFilter
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelSortOption
import com.elvivik.socialcloud.sdk.chat.channel.ChannelCreateOption
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.user.AmityMembershipType
import com.elvivik.socialcloud.sdk.socket.AmitySocketException
import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.EkoObjectRepository
import com.syvavia.ekosdk.internal.EkoChannelEntity
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.ChannelAndMemberSingleConverter
import com.syvavia.ekosdk.internal.api.socket.call.ChannelQueryConverter
import com.syvavia.ekosdk.internal.api.socket.call.OldChannelAndMemberSingleConverter
import com.syvavia.ekosdk.internal.api.socket.call.ResponseConverter
import com.syvavia.ekosdk.internal.api.socket.request.ChannelUpdateRequest
import com.syvavia.ekosdk.internal.api.socket.request.CreateChannelRequest
import com.syvavia.ekosdk.internal.api.socket.request.CreateConversationRequest
import com.syvavia.ekosdk.internal.api.socket.request.CreateConversationWithUserIdsRequest
import com.syvavia.ekosdk.internal.api.socket.request.GetChannelRequest
import com.syvavia.ekosdk.internal.api.socket.request.JoinChannelRequest
import com.syvavia.ekosdk.internal.api.socket.request.LeaveChannelRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.boundarycallback.EkoChannelBoundaryCallback
import com.syvavia.ekosdk.internal.mapper.EkoChannelMapper

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import java.io.IOException
import java.util.concurrent.Executors

import timber.log.Timber

/**
 * Keeps no per-instance state. Each method calls UserDatabase.get() when it runs, and the paging
 * executor lives in the companion object.
 */
internal class ChannelRepository : EkoObjectRepository() {
    /**
     * One page size serves both list styles: the boundary callback receives it for the PagedList
     * path, and PagingConfig uses it for the PagingData path.
     */
    private val defaultPageSize: Int
        get() = 15

    /**
     * The factory and the boundary callback get the same filter, deletion flag and tag sets. The
     * same callback instance is applied to the factory's data source and also passed to
     * createRxCollectionWithBoundaryCallback.
     */
    fun getChannelPagedList(
        isDeleted: Boolean?,
        types: Set<AmityChannel.Type>,
        filter: AmityChannelFilter,
        includingTags: AmityTags,
        excludingTags: AmityTags,
        sortBy: AmityChannelSortOption
    ): Flowable<PagedList<AmityChannel>> {
        val channelFactory =
            EkoChannelFactory(
                isDeleted,
                types,
                filter,
                includingTags,
                excludingTags,
                sortBy
            )
        // A new subject is made for each call, so separate lists never share one.
        val delaySubject = PublishSubject.create<Boolean>()
        val boundaryCallback = EkoChannelBoundaryCallback(
            channelFactory.getChannelType(),
            filter,
            isDeleted,
            includingTags,
            excludingTags,
            defaultPageSize,
            delaySubject
        )
        return createRxCollectionWithBoundaryCallback(
            channelFactory.getDataSource(this)
                .map(boundaryCallback),
            boundaryCallback
        )
    }

    /**
     * The local paging source takes all six query values. The mediator takes only the types, the
     * filter and the included tags, together with the DAO that holds channel query tokens.
     */
    @ExperimentalPagingApi
    fun getChannelPagingData(
        isDeleted: Boolean?,
        types: Set<AmityChannel.Type>,
        filter: AmityChannelFilter,
        includingTags: AmityTags,
        excludingTags: AmityTags,
        sortBy: AmityChannelSortOption
    ): Flowable<PagingData<AmityChannel>> {
        val channelFactory =
            EkoChannelFactory(
                isDeleted,
                types,
                filter,
                includingTags,
                excludingTags,
                sortBy
            )
        val pagingConfig = PagingConfig(
            pageSize = defaultPageSize,
            enablePlaceholders = false,
        )
        // Pager calls pagingSourceFactory again on each invalidation, so every refresh gets a
        // fresh source from the same factory.
        return Pager(
            config = pagingConfig,
            remoteMediator = ChannelRxRemoteMediator(
                channelTypes = types.toList(),
                filter = filter,
                includingTags = includingTags,
                channelQueryTokenDao = UserDatabase.get().channelQueryTokenDao(),
            ),
            pagingSourceFactory = { channelFactory.getPagingSource() }
        ).flowable
            .map { pagingData ->
                val channelEntityData = pagingData.map(pagingExecutor) {
                    // attachDataToChannel makes a blocking file lookup. Running it on
                    // pagingExecutor keeps that lookup off the thread that collects the flow.
                    attachDataToChannel(it)
                }
                channelEntityData.map(pagingExecutor) {
                    // Runs after enrichment on the same executor, so the mapper sees the channel
                    // with its avatar file already attached.
                    mapToExternalModel(it)
                }
            }
    }

    fun createChannel(
        creationType: AmityChannelCreator.CreationType,
        option: ChannelCreateOption
    ): Single<AmityChannel> {
        // The creation type's apiKey is the channel type string sent to the server.
        val apiKey = creationType.apiKey
        val displayName = option.displayName
        val tags = option.tags
        val metaData = option.metadata
        // channelId is left to its default
        val channelCreateRequest = CreateChannelRequest(
            type = apiKey,
            displayName = displayName,
            tags = tags,
            avatarFileId = option.avatarFileId,
            metadata = metaData,
            userIds = option.userIds
        )
        // The converter turns the socket response into a channel entity. That entity is then
        // enriched and mapped like every other single-channel result here.
        return EkoSocket.call(
            Call.create(
                channelCreateRequest,
                ChannelAndMemberSingleConverter()
            )
        ).map<EkoChannelEntity> { channel: EkoChannelEntity -> attachDataToChannel(channel) }
            .map { channel: EkoChannelEntity -> mapToExternalModel(channel) }
    }

    /**
     * Same flow as createChannel, but with a caller-chosen id. The arguments are positional, so
     * their order must match CreateChannelRequest's parameters: id, type, name, tags, avatar,
     * metadata, user ids.
     */
    fun createChannelWithChannelId(
        channelId: String,
        creationType: AmityChannelCreator.CreationType,
        option: ChannelCreateOption
    ): Single<AmityChannel> {
        val apiKey = creationType.apiKey
        val displayName = option.displayName
        val avatarFileId = option.avatarFileId
        val channelCreateRequest = CreateChannelRequest(
            channelId,
            apiKey,
            displayName,
            option.tags,
            avatarFileId,
            option.metadata,
            option.userIds
        )
        return EkoSocket.call(Call.create(channelCreateRequest, ChannelAndMemberSingleConverter()))
            .map { channel: EkoChannelEntity -> attachDataToChannel(channel) }
            .map { channel: EkoChannelEntity -> mapToExternalModel(channel) }
    }

    /**
     * Builds a conversation with the single given userId, and option.userIds is not sent. This is
     * the only method here that uses OldChannelAndMemberSingleConverter.
     */
    fun createConversation(option: ChannelCreateOption, userId: String): Single<AmityChannel> {
        return EkoSocket.call(
            Call.create(
                CreateConversationRequest(
                    option.displayName,
                    option.avatarFileId,
                    userId,
                    option.tags,
                    option.metadata

                ),
                OldChannelAndMemberSingleConverter()
            )
        )
            .map<EkoChannelEntity> { channel: EkoChannelEntity -> attachDataToChannel(channel) }
            .map { channel: EkoChannelEntity -> mapToExternalModel(channel) }
    }

    /**
     * The member list comes from option.userIds. isDistinct goes into the request as its last
     * argument.
     */
    fun createConversationWithUserIds(
        isDistinct: Boolean,
        option: ChannelCreateOption
    ): Single<AmityChannel> {
        return EkoSocket.call(
            Call.create(
                CreateConversationWithUserIdsRequest(
                    option.displayName,
                    option.avatarFileId,
                    option.userIds,
                    option.tags,
                    option.metadata,
                    isDistinct
                ),
                ChannelAndMemberSingleConverter()
            )
        )
            .map<EkoChannelEntity> { channel: EkoChannelEntity -> attachDataToChannel(channel) }
            .map { channel: EkoChannelEntity -> mapToExternalModel(channel) }
    }

    /**
     * On failure the original error is always re-emitted, so callers still see the join as failed.
     */
    fun joinChannel(channelId: String): Single<AmityChannel> {
        return EkoSocket.call(
            Call.create(
                JoinChannelRequest(channelId),
                ChannelAndMemberSingleConverter()
            )
        )
            .map<EkoChannelEntity> { channel: EkoChannelEntity -> attachDataToChannel(channel) }
            .map { channel: EkoChannelEntity -> mapToExternalModel(channel) }
            .onErrorResumeNext { throwable: Throwable ->
                return@onErrorResumeNext if (AmityError.USER_IS_BANNED === AmityError.from(throwable)) {
                    // For a USER_IS_BANNED error, the ban is stored locally for the current user
                    // first, and then the same throwable is emitted. For example, joining channel
                    // "c1" while banned marks the membership BANNED, soft-deletes the user's
                    // messages in "c1", and then fails.
                    handleMembershipBanned(
                        channelId,
                        AmityCoreClient.getUserId()
                    )
                        .andThen(Single.error<AmityChannel>(throwable))
                } else {
                    // Any other error is passed through without touching the database.
                    Single.error<AmityChannel>(throwable)
                }
            }
    }

    fun getChannel(channelId: String): Flowable<AmityChannel> {
        val request = GetChannelRequest(channelId)
        EkoSocket.call(Call.create(request, ChannelQueryConverter()))
        // The returned stream is the local channel row, not the socket response. It emits each
        // time the database row changes, and each emission is enriched and mapped.
        return UserDatabase.get().channelDao().getChannel(channelId)
            .map<EkoChannelEntity> { channel: EkoChannelEntity -> attachDataToChannel(channel) }
            .map { channel: EkoChannelEntity -> mapToExternalModel(channel) }
    }

    fun leaveChannel(channelId: String): Completable {
        val request = LeaveChannelRequest(channelId)
        return EkoSocket.call<Boolean>(Call.create<Boolean>(request,
            object : ResponseConverter<Boolean> {
                // On success the current user's membership row is set to NONE before true is
                // returned. The stored membership is changed only once the server has confirmed
                // the leave.
                override fun convert(response: SocketResponse): Boolean {
                    if (response.isSuccess) {
                        UserDatabase.get().channelMembershipDao().updateMembership(
                            channelId,
                            AmityCoreClient.getUserId(),
                            AmityMembershipType.NONE.apiKey
                        )
                        return true
                    } else {
                        // The error text includes both the request and the response, which helps
                        // tell apart failures for different channels.
                        val error = String.format("error: request %s response: %s", request, response)
                        val socketException = AmitySocketException.create(error, response)
                        Timber.tag(TAG).e(socketException)
                        // Throwing inside convert turns the call's Single into an error, so the
                        // returned Completable fails with this IOException.
                        throw IOException(socketException)
                    }
                }
            }))
            .ignoreElement()
    }

    fun updateChannel(channelId: String, option: ChannelUpdateOption): Single<AmityChannel> {
        val channelUpdateRequest = ChannelUpdateRequest(
            channelId,
            option.displayName,
            option.tags,
            option.metadata,
            option.avatarFileId
        )
        // Enrichment and mapping happen in one map step here rather than two.
        return EkoSocket.call(Call.create(channelUpdateRequest, ChannelAndMemberSingleConverter()))
            .map { channel -> mapToExternalModel(attachDataToChannel(channel)) }
    }

    /**
     * Reads the DAO each time the getter is accessed. The resulting Flowable follows the database.
     */
    val totalUnreadCount: Flowable<Int>
        get() = UserDatabase.get().channelDao().totalUnreadCount

    fun handleMembershipBanned(channelId: String, userId: String): Completable {
        // fromAction delays all database work until subscription, so nothing runs if the
        // Completable is never subscribed.
        return Completable.fromAction {
            // Reading stops only when the banned user is the signed-in user. A ban recorded for
            // someone else leaves the local reading state alone.
            if (AmityCoreClient.getUserId() == userId) {
                ChannelParticipationRepository().stopReading(channelId)
            }
            val db = UserDatabase.get()
            val messageDao = db.messageDao()
            val membershipDao = db.channelMembershipDao()
            membershipDao.updateMembership(channelId, userId, AmityMembershipType.BANNED.apiKey)
            // The membership is marked BANNED before that user's messages in the channel are
            // soft-deleted.
            messageDao.softDeleteFromChannelByUserId(channelId, userId)
        }
    }

    @WorkerThread
    fun attachDataToChannel(channel: EkoChannelEntity): EkoChannelEntity {
        UserDatabase.get()
            .fileDao()
            .getByIdNow(channel.avatarFileId)?.let {
                channel.setAvatarFile(it)
            }
        return channel
    }

    @WorkerThread
    fun mapToExternalModel(channel: EkoChannelEntity): AmityChannel {
        // A new mapper is created for each channel, so nothing is shared between conversions.
        return EkoChannelMapper().mapper(channel)
    }

    /**
     * Wraps attachDataToChannel as an androidx Function for APIs that need one. Like the method,
     * it must run off the main thread.
     */
    class AttachDataToChannelHelper(private val repository: ChannelRepository) :
        androidx.arch.core.util.Function<EkoChannelEntity, EkoChannelEntity> {
        override fun apply(input: EkoChannelEntity): EkoChannelEntity {
            return repository.attachDataToChannel(input)
        }
    }

    /**
     * Wraps mapToExternalModel the same way. Apply it after AttachDataToChannelHelper so the
     * avatar file is already present.
     */
    class MapToExternalModelHelper(private val repository: ChannelRepository) :
        androidx.arch.core.util.Function<EkoChannelEntity, AmityChannel> {
        override fun apply(input: EkoChannelEntity): AmityChannel {
            return repository.mapToExternalModel(input)
        }
    }

    companion object {
        @JvmField
        val TAG: String = ChannelRepository::class.java.name

        /**
         * A single thread shared by all instances runs the paging transforms one at a time, in
         * submission order.
         */
        private val pagingExecutor = Executors.newSingleThreadExecutor()
    }


}
