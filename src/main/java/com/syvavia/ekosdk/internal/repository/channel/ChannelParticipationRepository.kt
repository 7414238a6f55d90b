/*
 * Channel membership operations: one member read from the local database, adding and removing
 * users over the socket, local and remote reading state, and paged member lists. Single members
 * and paged lists both pass each membership row through two helpers, first
 * AttachUserToChannelMembershipHelper and then MapToEkoChannelMembershipModelHelper. Add and
 * remove send a socket request, and ChannelRepository turns the reply into the public
 * AmityChannel. startReading and stopReading subscribe on the io scheduler themselves and return
 * nothing. Paged lists come either as a PagedList driven by a boundary callback or as Paging 3
 * PagingData backed by a remote mediator.
 */
package com.syvavia.ekosdk.internal.repository.channel

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.PagingRx

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMember
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembership
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipFilter
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipSortOption
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.elvivik.socialcloud.sdk.core.permission.ChannelMembership
import com.syvavia.ekosdk.EkoObjectRepository
import com.syvavia.ekosdk.EkoChannelReadStatus
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.ChannelAndMemberSingleConverter
import com.syvavia.ekosdk.internal.api.socket.request.ChannelAddUsersRequest
import com.syvavia.ekosdk.internal.api.socket.request.ChannelRemoveUsersRequest
import com.syvavia.ekosdk.internal.api.socket.request.ChannelStartReadingRequest
import com.syvavia.ekosdk.internal.api.socket.request.ChannelStopReadingRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.boundarycallback.EkoChannelMembershipBoundaryCallback
import com.syvavia.ekosdk.internal.mapper.EkoChannelMapper
import com.syvavia.ekosdk.internal.repository.channel.helper.AttachUserToChannelMembershipHelper
import com.syvavia.ekosdk.internal.repository.channel.helper.MapToEkoChannelMembershipModelHelper

import com.google.common.base.Objects

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

class ChannelParticipationRepository : EkoObjectRepository() {

    private companion object {
        /**
         * Lives in the companion, so every instance shares this one thread, and all PagingData
         * mapping in both Paging 3 methods runs on it one item at a time.
         */
        private val membershipMapExecutor = Executors.newSingleThreadExecutor()
    }

    /**
     * Each value the DAO emits for this channel and user pair is converted again, so the result
     * follows changes to the stored row.
     */
    internal fun getUser(channelId: String, userId: String): Flowable<AmityChannelMember> {
        return UserDatabase.get()
            .channelMembershipDao()
            .getByChannelIdAndUserId(channelId, userId)
            .map { AttachUserToChannelMembershipHelper().apply(it) }
            .map { MapToEkoChannelMembershipModelHelper().apply(it) }
    }

    /**
     * The converter splits the socket reply into channel and member data, and ChannelRepository
     * attaches related data before mapping to the public channel model.
     */
    internal fun addUsers(channelId: String, userIds: List<String>): Single<AmityChannel> {
        val repository = ChannelRepository()
        return EkoSocket.call(
            Call.create(
                ChannelAddUsersRequest(channelId, userIds),
                ChannelAndMemberSingleConverter()
            )
        )
            .map(repository::attachDataToChannel)
            .map(repository::mapToExternalModel)
    }

    /**
     * Takes the same request, convert, attach and map path as addUsers, but with a remove request.
     */
    internal fun removeUsers(channelId: String, userIds: List<String>): Single<AmityChannel> {
        val repository = ChannelRepository()
        return EkoSocket.call(
            Call.create(ChannelRemoveUsersRequest(channelId, userIds),
                ChannelAndMemberSingleConverter()
            )
        )
            .map(repository::attachDataToChannel)
            .map(repository::mapToExternalModel)
    }

    /**
     * Only the current stored status is checked, through firstElement. If the channel is already
     * READING, the filter turns the chain into an empty Maybe, so repeat calls write nothing and
     * send no socket call.
     */
    internal fun startReading(channelId: String) {
        val dao = UserDatabase.get().channelDao()
        val extraDao = UserDatabase.get().channelExtraDao()

        // Local writes run first, and defer keeps the socket call from being built until the
        // concatenated chain reaches it after those writes complete.
        val startReading = Completable.fromAction {
            val channel = dao.getByIdNow(channelId)?.let { EkoChannelMapper().mapper(it) }
            // Marks everything up to the current message count as read. For example, a stored
            // channel with messageCount 42 sets the segment to 42, and a channel missing from the
            // database sets it to 0.
            extraDao.updateLocalReadToSegment(channelId, channel?.messageCount ?: 0)
            extraDao.updateReadStatus(channelId, EkoChannelReadStatus.READING)
        }.concatWith(Completable.defer { EkoSocket.rpc(ChannelStartReadingRequest(channelId)).ignoreElement() })

        extraDao.getById(channelId)
            .firstElement()
            .filter { !Objects.equal(EkoChannelReadStatus.READING, it.readStatus) }
            .flatMapCompletable { startReading }
            .onErrorResumeNext {
                // A banned error from any step, local or remote, first runs the ban handling for
                // the current user. The original error is then still passed on, and other errors
                // pass on unchanged.
                if (AmityError.USER_IS_BANNED == AmityError.from(it)) {
                    ChannelRepository().handleMembershipBanned(channelId, AmityCoreClient.getUserId())
                        .andThen(Completable.error(it))
                } else {
                    Completable.error(it)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe()

    }

    /**
     * Mirrors startReading: it is skipped when the status is already NOT_READING, and otherwise
     * resets the local read segment to 0 before sending the stop call. Unlike startReading, errors
     * get no ban handling.
     */
    internal fun stopReading(channelId: String) {
        val dao = UserDatabase.get().channelExtraDao()
        val stopReading = Completable.fromAction {
            dao.updateLocalReadToSegment(channelId, 0)
            dao.updateReadStatus(channelId, EkoChannelReadStatus.NOT_READING)
        }.concatWith(Completable.defer { EkoSocket.rpc(ChannelStopReadingRequest(channelId)).ignoreElement() })

        dao.getById(channelId)
            .firstElement()
            .filter { !Objects.equal(EkoChannelReadStatus.NOT_READING, it.readStatus) }
            .flatMapCompletable { stopReading }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * The DAO data source applies the roles, the membership list, the mute flag and the sort. The
     * boundary callback receives the same query with a page size of 15.
     */
    fun getChannelMembershipPagedList(
        channelId: String,
        roles: AmityRoles,
        filter: AmityChannelMembershipFilter,
        sortOption: AmityChannelMembershipSortOption
    ): Flowable<PagedList<AmityChannelMember>> {

        val channelMembershipDao = UserDatabase.get().channelMembershipDao()
        val factory = channelMembershipDao.getDataSource(
            channelId,
            roles,
            filter.memberships,
            filter.isMuted,
            sortOption
        )

        return createRxCollectionWithBoundaryCallback(
            factory.map(AttachUserToChannelMembershipHelper())
                .map(MapToEkoChannelMembershipModelHelper()),
            EkoChannelMembershipBoundaryCallback(channelId, roles, filter, sortOption, 15)
        )
    }

    /**
     * The remote mediator gets the sort's apiKey rather than the option itself, along with the
     * membership query token DAO, while the local source uses the full sort option.
     */
    @ExperimentalPagingApi
    fun getChannelMembershipPagingData(
        channelId: String,
        roles: AmityRoles,
        filter: AmityChannelMembershipFilter,
        sortOption: AmityChannelMembershipSortOption
    ): Flowable<PagingData<AmityChannelMember>> {
        val pagingConfig = PagingConfig(pageSize = 15, enablePlaceholders = false)
        // pagingSourceFactory builds a new paging source on each call, because Paging 3 needs a
        // fresh source after every invalidation.
        return PagingRx.getFlowable(
            Pager(
                config = pagingConfig,
                remoteMediator = ChannelMembershipRxRemoteMediator(
                    channelId, roles, filter, sortOption.apiKey,
                    UserDatabase.get().channelMembershipQueryTokenDao()
                ),
                pagingSourceFactory = {
                    val channelMembershipDao = UserDatabase.get().channelMembershipDao()

                    channelMembershipDao.getPagingSource(
                        channelId, roles, filter.memberships, filter.isMuted, sortOption
                    )
                }
            )
        ).map {
            // Each emitted PagingData is mapped on a shared executor; attaching the user runs before
            // mapping to the public model.
            it.map(membershipMapExecutor) { AttachUserToChannelMembershipHelper().apply(it) }
                .map(membershipMapExecutor) { MapToEkoChannelMembershipModelHelper().apply(it) }
        }
    }

    /**
     * Works like getChannelMembershipPagingData, but the query is a raw membership list and an
     * optional keyword. It also uses a different token DAO and a different paging DAO for search
     * results.
     */
    @ExperimentalPagingApi
    fun searchChannelMembershipPagingData(
        channelId: String,
        roles: AmityRoles,
        filters: List<AmityChannelMembership>,
        keyword: String?
    ): Flowable<PagingData<AmityChannelMember>> {
        val pagingConfig = PagingConfig(pageSize = 15, enablePlaceholders = false)
        return PagingRx.getFlowable(
            Pager(
                config = pagingConfig,
                remoteMediator = SearchMembershipRxRemoteMediator(
                    channelId, roles, filters, keyword,
                    UserDatabase.get().queryTokenDao()
                ),
                pagingSourceFactory = {
                    val channelMembershipDao = UserDatabase.get().channelMembersPagingDao()
                    channelMembershipDao.searchChannelMembership(
                        channelId, roles, filters, keyword
                    )
                }
            )
        ).map {
            // Mapped on the same shared executor and in the same order as the non-search list.
            it.map(membershipMapExecutor) { AttachUserToChannelMembershipHelper().apply(it) }
                .map(membershipMapExecutor) { MapToEkoChannelMembershipModelHelper().apply(it) }
        }
    }

    /**
     * MUTED is dropped here because isMuted reports it separately. For example, a filter holding
     * MUTED and one other value yields only that other value's apiKey.
     */
    private fun getFilters(filters: ChannelMembership): List<String> {
        val channelFilter = filters
            .filterNot { it == AmityChannelMembership.MUTED }
        return ChannelMembership(channelFilter)
            .map { it.apiKey }
    }

    /**
     * Returns true if MUTED appears anywhere in the filter, and false for an empty filter.
     */
    private fun isMuted(filters: ChannelMembership): Boolean {
        return filters
            .any { it == AmityChannelMembership.MUTED }
    }
}
