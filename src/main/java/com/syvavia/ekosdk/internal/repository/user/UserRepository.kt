/*
 * Serves user profiles and follow relationships by pairing socket requests with streams read from
 * the local user database, so callers observe cached rows instead of the raw response. The
 * single-user and follow-info reads start a socket call and return a DAO stream. Collections come
 * in two forms: PagedList streams driven by boundary callbacks, and Paging 3 PagingData streams
 * driven by remote mediators. Both forms use the same page size, and PagingData items are mapped
 * on one shared executor. Each follow mutation first writes a provisional status locally, then
 * sends the request, adjusts the current user's cached counts on success and writes a status back
 * on error.
 */
package com.syvavia.ekosdk.internal.repository.user

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.flowable

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.user.AmityFollowRelationship
import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatus
import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatusFilter
import com.elvivik.socialcloud.sdk.core.user.AmityMyFollowInfo
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.elvivik.socialcloud.sdk.core.user.AmityUserFollowInfo
import com.elvivik.socialcloud.sdk.core.user.AmityUserSortOption
import com.syvavia.ekosdk.EkoObjectRepository
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.FollowConverter
import com.syvavia.ekosdk.internal.api.socket.call.FollowInfoConverter
import com.syvavia.ekosdk.internal.api.socket.call.UserQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.AcceptFollowRequest
import com.syvavia.ekosdk.internal.api.socket.request.DeclineFollowRequest
import com.syvavia.ekosdk.internal.api.socket.request.GetFollowInfoRequest
import com.syvavia.ekosdk.internal.api.socket.request.RemoveFollowerRequest
import com.syvavia.ekosdk.internal.api.socket.request.RequestFollowRequest
import com.syvavia.ekosdk.internal.api.socket.request.UnfollowRequest
import com.syvavia.ekosdk.internal.api.socket.request.UserGetRequest
import com.syvavia.ekosdk.internal.api.socket.request.UserUpdateRequest
import com.syvavia.ekosdk.internal.data.EkoDatabase
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.boundarycallback.FollowersBoundaryCallback
import com.syvavia.ekosdk.internal.data.boundarycallback.FollowingsBoundaryCallback
import com.syvavia.ekosdk.internal.data.boundarycallback.UserBoundaryCallback
import com.syvavia.ekosdk.internal.data.model.EkoFollowCountEntity
import com.syvavia.ekosdk.internal.data.model.EkoUserFlag
import com.syvavia.ekosdk.internal.data.model.EkoUserFollowStatusEntity
import com.syvavia.ekosdk.internal.repository.user.follow.FollowerRxRemoteMediator
import com.syvavia.ekosdk.internal.repository.user.follow.FollowingRxRemoteMediator
import com.syvavia.ekosdk.internal.repository.user.helper.MapToUserFollowStatusModelHelper
import com.syvavia.ekosdk.internal.repository.user.helper.MapToUserModelHelper
import com.syvavia.ekosdk.internal.repository.user.helper.RegisterDeviceManager
import com.syvavia.ekosdk.internal.repository.user.helper.UserRepositoryHelper
import com.syvavia.ekosdk.internal.util.RxEko

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject

import java.util.concurrent.Executors

class UserRepository : EkoObjectRepository() {

    /**
     * Page size shared by every boundary callback and PagingConfig here, so both paging styles
     * fetch the same number of rows per page.
     */
    private val defaultPageSize: Int = 15

    private companion object {
        /**
         * Held in the companion, so all repository instances share one thread; PagingData item
         * mapping from every stream runs one transform at a time on it, in submission order.
         */
        val mappingExecutor = Executors.newSingleThreadExecutor()
    }

    /**
     * Room data source filtered by keyword and sort order, mapped row by row to AmityUser; the
     * boundary callback gets the sort option's apiKey, so local ordering and the server query use
     * the same option.
     */
    fun getUserPagedList(keyword: String, sortBy: AmityUserSortOption): Flowable<PagedList<AmityUser>> {
        val pagedListFactory = UserDatabase.get().userDao().getDataSource(keyword, sortBy)
        val boundaryCallback = UserBoundaryCallback(keyword, sortBy.apiKey, defaultPageSize)
        return createRxCollectionWithBoundaryCallback(pagedListFactory
                .map(MapToUserModelHelper()), boundaryCallback)
    }

    /**
     * Paging 3 variant: the mediator loads pages from the server using tokens kept in the user
     * query token DAO, while the Pager reads only from the database.
     */
    @ExperimentalPagingApi
    fun getUserPagingData(keyword: String, sortBy: AmityUserSortOption): Flowable<PagingData<AmityUser>> {
        val pagingConfig = PagingConfig(pageSize = defaultPageSize, enablePlaceholders = false)
        val sortByParam = sortBy.apiKey
        val queryTokenDao = UserDatabase.get().userQueryTokenDao()
        val remoteMediator = UserRxRemoteMediator(
            keyword,
            sortByParam,
            queryTokenDao)
        // The factory lambda builds a new PagingSource on every call, which Pager needs because an
        // invalidated source cannot be reused.
        return Pager(pagingConfig, remoteMediator = remoteMediator, pagingSourceFactory = {
            UserDatabase.get().userDao().getPagingSource(keyword, sortBy)
        })
            .flowable
            .map {
                // Each item is converted on the shared mapping executor with a fresh
                // MapToUserModelHelper, keeping the conversion off the thread that emits the page.
                it.map(mappingExecutor) { userModel ->
                    MapToUserModelHelper().apply(userModel)
                }
            }
    }

    /**
     * The value returned by the socket call is not used; the result is the DAO stream for this id,
     * with each emission passed through attachDataAndMapToExternal.
     */
    fun getUser(userId: String): Flowable<AmityUser> {
        val userRequest = UserGetRequest(listOf(userId))
        val converter = UserQueryConverter()
        EkoSocket.call(Call.create(userRequest, converter))
        return UserDatabase.get().userDao().getById(userId).map(UserRepositoryHelper()::attachDataAndMapToExternal)
    }

    /**
     * Reads only the local flag table; no request is sent.
     */
    fun getUserFlag(userId: String): Flowable<EkoUserFlag> {
        return UserDatabase.get().userFlagDao().getById(userId)
    }

    /**
     * Every field of the option is sent in one update request, and the returned user comes from
     * the database rather than from the update response.
     */
    fun updateUser(userId: String, option: UserUpdateOption): Single<AmityUser> {
        val userRequest = UserUpdateRequest(
                userId,
                option.displayName,
                option.roles,
                option.metadata,
                option.avatarFileId,
                option.avatarCustomUrl,
                option.description)
        val converter = UserQueryConverter()
        // defer delays getUser, and the UserGetRequest it sends, until the update succeeds;
        // firstOrError takes the first cached emission and errors if the stream completes empty.
        return EkoSocket.call(Call.create(userRequest, converter))
                .flatMap { Single.defer { getUser(userId).firstOrError() } }
    }

    /**
     * The chain is subscribed at once on the io scheduler, so registration runs even if the caller
     * never subscribes; the caller receives the outcome through the hidden subject and cannot
     * complete or fail it.
     */
    fun registerDevice(userId: String, displayName: String?, authToken: String?): Completable {
        val result = CompletableSubject.create()
        val registerManager = RegisterDeviceManager(userId, displayName, authToken)
        // Listens for the reconnection before the login can cause it, so a fast socket is not missed.
        val reconnected = registerManager.awaitReconnect().cache().also { it.subscribe() }
        // Order: read the current API key, register with it, fire a user fetch for this id, then
        // complete only once the cached reconnect signal has emitted. If no key is found, or the
        // reconnect signal completes empty, switchIfEmpty turns the empty result into a Maybe that
        // never ends, so the returned Completable never completes.
        EkoDatabase.get().apiKeyDao().getCurrentApiKey()
                .flatMapSingle { registerManager.register(it.apiKey) }
                .doOnSuccess { EkoSocket.rpc(UserGetRequest(listOf(userId))) }
                .flatMapMaybe { reconnected }
                .doOnError(RxEko.CATCH_UNAUTHORIZED_ERROR_CONSUMER)
                .doOnError(RxEko.LOG_ERROR_CONSUMER)
                .switchIfEmpty(Maybe.never())
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .subscribe(result)
        return result.hide()
    }

    /**
     * Takes the status of the first entry in the response; a null or empty follows list throws
     * inside map, and that error reaches the Single's subscriber.
     */
    fun requestFollow(userId: String): Single<AmityFollowStatus> {
        val followRequest = RequestFollowRequest(userId)
        val converter = FollowConverter()
        return EkoSocket.call(Call.create(followRequest, converter))
            .map {
                return@map AmityFollowStatus.enumOf(it.follows!!.first().status)
            }
    }

    /**
     * Marks the follower ACCEPTED locally before the request. concatWith makes the network call
     * start only after that write, and subscribeOn moves both steps to the io scheduler.
     */
    fun acceptFollow(userId: String): Completable {
        val updateLocal = Completable.fromAction {
            UserDatabase.get()
                        .followDao()
                        .updateFollower(userId,
                                AmityFollowStatus.ACCEPTED.apiKey)
        }

        val followRequest = AcceptFollowRequest(userId)
        val converter = FollowConverter()
        val onlineAction = EkoSocket.call(Call.create(followRequest, converter))
                .flatMapCompletable {
                    val myFollowCountDao = UserDatabase.get().followCountDao()
                    val myUserId = AmityCoreClient.getUserId()
                    // getByIdsNow can return no row for the current user, in which case the flow
                    // completes with no count changes. For a row with followerCount 4 and
                    // pendingCount 2, the result is 5 and 1.
                    Flowable.fromIterable(myFollowCountDao
                        .getByIdsNow(listOf(myUserId)))
                        .flatMapCompletable { myFollowCount ->
                            if (myFollowCount.followerCount != null && myFollowCount.followerCount!! >= 0)
                                // A null or negative count is left as it is, and each count is
                                // checked separately, so one can change while the other stays.
                                myFollowCountDao.run {
                                    updateFollowerCount(myUserId, myFollowCount.followerCount!! + 1)
                                }

                            if (myFollowCount.pendingCount != null && myFollowCount.pendingCount!! >= 0) {
                                myFollowCountDao.run {
                                    updatePendingCount(myUserId, myFollowCount.pendingCount!! - 1)
                                }
                            }
                            Completable.complete()
                        }
                }
                .doOnError { error ->
                    if (AmityError.from(error) == AmityError.ITEM_NOT_FOUND) {
                        UserDatabase.get().followDao().updateFollower(
                            userId,
                            AmityFollowStatus.NONE.apiKey
                        )
                    } else {
                        UserDatabase.get().followDao().updateFollower(
                            userId,
                            AmityFollowStatus.PENDING.apiKey
                        )
                    }
                }
        return updateLocal.concatWith(onlineAction).subscribeOn(Schedulers.io())
    }

    /**
     * Clears the pending follower locally to NONE before sending the decline request, in the same
     * local-then-network order as acceptFollow.
     */
    fun declineFollow(userId: String): Completable {
        val updateLocal = Completable.fromAction {
            UserDatabase.get()
                    .followDao()
                    .updateFollower(userId,
                            AmityFollowStatus.NONE.apiKey)
        }
        val followRequest = DeclineFollowRequest(userId)
        val converter = FollowConverter()
        val onlineAction = EkoSocket.call(Call.create(followRequest, converter))
                .flatMapCompletable {
                    val myFollowCountDao = UserDatabase.get().followCountDao()
                    val myUserId = AmityCoreClient.getUserId()
                    // Only pendingCount changes on success, for example 3 becomes 2, because a
                    // declined request never adds a follower.
                    Flowable.fromIterable(myFollowCountDao
                            .getByIdsNow(listOf(myUserId)))
                            .flatMapCompletable { myFollowCount ->
                                 if (myFollowCount.pendingCount != null && myFollowCount.pendingCount!! >= 0)
                                     myFollowCountDao.run {
                                         updatePendingCount(myUserId, myFollowCount.pendingCount!! - 1)
                                     }
                                Completable.complete()
                            }
                }
                .doOnError { error ->
                    if (AmityError.from(error) == AmityError.ITEM_NOT_FOUND) {
                        UserDatabase.get().followDao().updateFollower(
                            userId,
                            AmityFollowStatus.NONE.apiKey
                        )
                    } else {
                        UserDatabase.get().followDao().updateFollower(
                            userId,
                            AmityFollowStatus.PENDING.apiKey
                        )
                    }
                }
        return updateLocal.concatWith(onlineAction).subscribeOn(Schedulers.io())
    }

    /**
     * Sets an accepted follower to NONE locally, then sends the removal request.
     */
    fun removeFollower(userId: String): Completable {
        val updateLocal = Completable.fromAction {
            UserDatabase.get()
                    .followDao()
                    .updateFollower(userId,
                            AmityFollowStatus.NONE.apiKey)
        }
        val followRequest = RemoveFollowerRequest(userId)
        val converter = FollowConverter()
        val onlineAction = EkoSocket.call(Call.create(followRequest, converter))
                .flatMapCompletable {
                    val myFollowCountDao = UserDatabase.get().followCountDao()
                    val myUserId = AmityCoreClient.getUserId()
                    // followerCount drops by one, for example 10 becomes 9, when the current
                    // user's row exists and the count is non-null and not negative.
                    Flowable.fromIterable(myFollowCountDao
                            .getByIdsNow(listOf(myUserId)))
                            .flatMapCompletable { myFollowCount ->
                                 if (myFollowCount.followerCount != null && myFollowCount.followerCount!! >= 0)
                                     myFollowCountDao.run {
                                         updateFollowerCount(myUserId, myFollowCount.followerCount!! - 1)
                                     }
                                Completable.complete()
                            }
                }
                .doOnError { error ->
                    if (AmityError.from(error) == AmityError.ITEM_NOT_FOUND) {
                        UserDatabase.get().followDao().updateFollower(
                            userId,
                            AmityFollowStatus.NONE.apiKey
                        )
                    } else {
                        UserDatabase.get().followDao().updateFollower(
                            userId,
                            AmityFollowStatus.ACCEPTED.apiKey
                        )
                    }
                }
        return updateLocal.concatWith(onlineAction).subscribeOn(Schedulers.io())
    }

    /**
     * Same pattern as removeFollower, but through updateFollowing, because it changes the
     * relationship in which the current user is the follower of userId.
     */
    fun unfollow(userId: String): Completable {
        val updateLocal = Completable.fromAction {
            UserDatabase.get()
                    .followDao()
                    .updateFollowing(userId,
                            AmityFollowStatus.NONE.apiKey)
        }
        val followRequest = UnfollowRequest(userId)
        val converter = FollowConverter()
        val onlineAction = EkoSocket.call(Call.create(followRequest, converter))
                .flatMapCompletable {
                    val myFollowCountDao = UserDatabase.get().followCountDao()
                    val myUserId = AmityCoreClient.getUserId()
                    // On success the current user's followingCount drops by one, for example 7
                    // becomes 6, under the same null and non-negative guard.
                    Flowable.fromIterable(myFollowCountDao
                            .getByIdsNow(listOf(myUserId)))
                            .flatMapCompletable { myFollowCount ->
                                if (myFollowCount.followingCount != null && myFollowCount.followingCount!! >= 0)
                                    myFollowCountDao.run {
                                        updateFollowingCount(myUserId, myFollowCount.followingCount!! - 1)
                                    }
                                Completable.complete()
                            }
                }
                .doOnError { error ->
                    if (AmityError.from(error) == AmityError.ITEM_NOT_FOUND) {
                        UserDatabase.get().followDao().updateFollowing(
                            userId,
                            AmityFollowStatus.NONE.apiKey
                        )
                    } else {
                        UserDatabase.get().followDao().updateFollowing(
                            userId,
                            AmityFollowStatus.ACCEPTED.apiKey
                        )
                    }
                }
        return updateLocal.concatWith(onlineAction).subscribeOn(Schedulers.io())
    }

    /**
     * A null id in the request, together with the local read keyed by the current user's id, makes
     * this the signed-in user's own counts.
     */
    fun getMyFollowInfo(): Flowable<AmityMyFollowInfo> {
        val myUserId = AmityCoreClient.getUserId()
        val followCountDao = UserDatabase.get().followCountDao()
        val followInfoRequest = GetFollowInfoRequest(null)
        val converter = FollowInfoConverter()
        EkoSocket.call(Call.create(followInfoRequest, converter))
        // The returned stream is the current user's count row, not the call result, and it emits
        // again whenever that row changes.
        return followCountDao.getById(myUserId).map(UserRepositoryHelper()::attachMyFollowInfoDataAndMapToExternal)
    }

    /**
     * Combines two local streams: the follow status from the current user to userId, and userId's
     * own counts. The socket call's result is not used here.
     */
    fun getUserFollowInfo(userId: String): Flowable<AmityUserFollowInfo> {
        val myUserId = AmityCoreClient.getUserId()
        val followDao = UserDatabase.get().followDao()
        val followCountDao = UserDatabase.get().followCountDao()
        val followInfoRequest = GetFollowInfoRequest(userId)
        val converter = FollowInfoConverter()
        EkoSocket.call(Call.create(followInfoRequest, converter))
        // combineLatest emits nothing until both the status row and the count row have emitted at
        // least once, then emits again when either one changes.
        return Flowable.combineLatest(followDao.getUserFollowById(myUserId, userId),
                followCountDao.getById(userId), BiFunction<EkoUserFollowStatusEntity, EkoFollowCountEntity, AmityUserFollowInfo> { follow, followCount ->
                    val amityFollow = UserRepositoryHelper().attachDataAndMapToExternal(follow)
                    return@BiFunction UserRepositoryHelper().attachUserFollowInfoDataAndMapToExternal(amityFollow, followCount)
                })
    }

    /**
     * PagedList of users that userId follows, filtered by status; the boundary callback loads more
     * from the server when the local list runs out.
     */
    fun getFollowingsPagedList(userId: String, filter: AmityFollowStatusFilter): Flowable<PagedList<AmityFollowRelationship>> {
        val followDao = UserDatabase.get().followDao()
        val pagedListFactory = followDao.getFollowingsDataSource(userId, filter)
        val boundaryCallback = FollowingsBoundaryCallback(userId, filter, defaultPageSize)
        return createRxCollectionWithBoundaryCallback(pagedListFactory
                .map(MapToUserFollowStatusModelHelper()), boundaryCallback)
    }

    /**
     * Paging 3 counterpart of getFollowingsPagedList, with page tokens kept in the following query
     * token DAO.
     */
    @ExperimentalPagingApi
    fun getFollowingsPagingData(userId: String, filter: AmityFollowStatusFilter): Flowable<PagingData<AmityFollowRelationship>> {
        val pagingConfig = PagingConfig(pageSize = defaultPageSize, enablePlaceholders = false)
        val queryTokenDao = UserDatabase.get().followingQueryTokenDao()
        val remoteMediator = FollowingRxRemoteMediator(userId, filter, queryTokenDao)
        return Pager(pagingConfig, remoteMediator = remoteMediator, pagingSourceFactory = {
            UserDatabase.get().followDao().getFollowingsPagingSource(userId, filter)
        })
            .flowable
            .map {
                // Items are converted with UserRepositoryHelper.attachDataAndMapToExternal, while
                // the PagedList variant uses MapToUserFollowStatusModelHelper.
                it.map(mappingExecutor) { followStatusModel ->
                    UserRepositoryHelper().attachDataAndMapToExternal(followStatusModel)
                }
            }
    }

    /**
     * Mirror of getFollowingsPagedList for the followers of userId, using the followers data
     * source and boundary callback.
     */
    fun getFollowersPagedList(userId: String, filter: AmityFollowStatusFilter): Flowable<PagedList<AmityFollowRelationship>> {
        val followerDao = UserDatabase.get().followDao()
        val pagedListFactory = followerDao.getFollowersDataSource(userId, filter)
        val boundaryCallback = FollowersBoundaryCallback(userId, filter, defaultPageSize)
        return createRxCollectionWithBoundaryCallback(pagedListFactory
                .map(MapToUserFollowStatusModelHelper()), boundaryCallback)
    }

    /**
     * Paging 3 counterpart of getFollowersPagedList, with tokens in the follower query token DAO
     * and a new followers PagingSource built on every invalidation.
     */
    @ExperimentalPagingApi
    fun getFollowersPagingData(userId: String, filter: AmityFollowStatusFilter): Flowable<PagingData<AmityFollowRelationship>> {
        val pagingConfig = PagingConfig(pageSize = defaultPageSize, enablePlaceholders = false)
        val queryTokenDao = UserDatabase.get().followerQueryTokenDao()
        val remoteMediator = FollowerRxRemoteMediator(userId, filter, queryTokenDao)
        return Pager(pagingConfig, remoteMediator = remoteMediator, pagingSourceFactory = {
            UserDatabase.get().followDao().getFollowersPagingSource(userId, filter)
        })
            .flowable
            .map {
                // Conversion runs on the shared single-thread executor, in the same queue as the
                // user and followings streams.
                it.map(mappingExecutor) { followStatusModel ->
                    UserRepositoryHelper().attachDataAndMapToExternal(followStatusModel)
                }
            }
    }

}
