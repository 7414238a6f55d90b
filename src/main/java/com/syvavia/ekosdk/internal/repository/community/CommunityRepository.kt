/*
 * Provides community operations for the SDK by sending create, update, delete, join, leave and
 * fetch requests over EkoSocket, and by reading communities and feed counts from the local
 * UserDatabase DAOs. Write methods build a request object, pair it with a converter in
 * Call.create, and return the socket result as a Single or Completable. List reads build a DAO
 * DataSource.Factory, map its entities to AmityCommunity, and hand it to the inherited
 * createRxCollectionWithBoundaryCallback together with a boundary callback. Each list method
 * creates its own delay subject and callback, so collections share no state.
 */
package com.syvavia.ekosdk.internal.repository.community

import androidx.paging.DataSource
import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityFilter
import com.elvivik.socialcloud.sdk.social.community.AmityCommunitySortOption
import com.elvivik.socialcloud.sdk.social.feed.AmityFeedType
import com.syvavia.ekosdk.EkoObjectRepository
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.CommunityDeleteConverter
import com.syvavia.ekosdk.internal.api.socket.call.CommunityListQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.CommunityCreateByAdminRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommunityCreateRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommunityDeleteByIdRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommunityGetByIdRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommunityJoinRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommunityLeaveRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommunityUpdateByAdminRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommunityUpdateRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.boundarycallback.EkoCommunityBoundaryCallback
import com.syvavia.ekosdk.internal.data.boundarycallback.EkoRecommendedCommunityBoundaryCallback
import com.syvavia.ekosdk.internal.data.boundarycallback.EkoTrendingCommunityBoundaryCallback
import com.syvavia.ekosdk.internal.entity.CommunityEntity
import com.syvavia.ekosdk.internal.entity.FeedEntity
import com.syvavia.ekosdk.internal.repository.community.helper.CommunityRepositoryHelper
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

/**
 * Inherits createRxCollectionWithBoundaryCallback from EkoObjectRepository, which every paged
 * method here uses to turn a factory and a boundary callback into a Flowable of PagedList.
 */
class CommunityRepository : EkoObjectRepository() {

    /**
     * Only displayName is required; every nullable argument is passed unchanged into
     * CommunityCreateRequest. The socket reply is converted by CommunityListQueryConverter and
     * reduced to one AmityCommunity by singleRequestMapper.
     */
    fun createCommunity(
        displayName: String,
        description: String?,
        categoryIds: List<String>?,
        isPublic: Boolean?,
        metadata: JsonObject?,
        userIds: List<String>?,
        avatarFileId : String?,
        needApprovalOnPostCreation : Boolean?)
            : Single<AmityCommunity> {
        val request = CommunityCreateRequest(
            displayName,
            description,
            categoryIds,
            isPublic,
            metadata,
            userIds,
            avatarFileId,
            needApprovalOnPostCreation
        )

        return EkoSocket
            .call(Call.create(request, CommunityListQueryConverter()))
            .map(CommunityRepositoryHelper.singleRequestMapper)
    }

    /**
     * Unlike createCommunity, this takes isOfficial and onlyAdminCanPost but no
     * needApprovalOnPostCreation, and the request's argument order differs, with categoryIds
     * placed after onlyAdminCanPost.
     */
    fun createCommunityByAdmin(
        displayName: String,
        description: String?,
        isOfficial: Boolean?,
        isPublic: Boolean?,
        onlyAdminCanPost: Boolean?,
        categoryIds: List<String>?,
        metadata: JsonObject?,
        userIds: List<String>?,
        avatarFileId : String?)
            : Single<AmityCommunity> {
        val request = CommunityCreateByAdminRequest(
            displayName,
            description,
            isOfficial,
            isPublic,
            onlyAdminCanPost,
            categoryIds,
            metadata,
            userIds,
            avatarFileId
        )

        return EkoSocket
            .call(Call.create(request, CommunityListQueryConverter()))
            .map(CommunityRepositoryHelper.singleRequestMapper)
    }

    /**
     * Returns a paged stream filtered by keyword, category, membership filter, sort option and
     * deletion flag; the same five values drive both the local query and the boundary callback.
     */
    fun getCommunityCollection(
        keyword: String,
        categoryId: String,
        filter: AmityCommunityFilter,
        sortBy: AmityCommunitySortOption,
        isDeleted: Boolean?
    ): Flowable<PagedList<AmityCommunity>> {
        // getAllCommunity picks one of six DAO queries from filter and categoryId; factoryMapper
        // then converts each CommunityEntity page item to AmityCommunity.
        val dataSourceFactory = getAllCommunity(keyword, categoryId, filter, sortBy, isDeleted)
                .map(CommunityRepositoryHelper.factoryMapper)

        // The subject is created fresh for each call and is passed only to this collection's
        // callback.
        val delaySubject = PublishSubject.create<Boolean>()
        // The callback gets the same filter arguments as the DAO query, so the pages it requests
        // match the rows the factory reads, in pages of defaultPageSize (15).
        val boundaryCallback =
                EkoCommunityBoundaryCallback(
                    keyword,
                    categoryId,
                    filter,
                    sortBy,
                    isDeleted,
                    defaultPageSize,
                    delaySubject
                )

        // The factory is mapped through the callback object, and that same instance is also passed
        // as the boundary callback, so both arguments must refer to one callback.
        return createRxCollectionWithBoundaryCallback(
                dataSourceFactory.map(boundaryCallback),
                boundaryCallback
        )
    }

    /**
     * Takes no filters: the DAO's recommended query fixes the rows, and the callback only needs
     * the page size and its own delay subject.
     */
    fun getRecommendedCommunities(): Flowable<PagedList<AmityCommunity>> {
        val dao =
                UserDatabase.get().communityDao()
        val dataSourceFactory =
                dao
                        .getRecommendedCommunityCollection()
                        .map(CommunityRepositoryHelper.factoryMapper)

        val delaySubject = PublishSubject.create<Boolean>()
        val boundaryCallback =
                EkoRecommendedCommunityBoundaryCallback(
                    defaultPageSize,
                    delaySubject
                )

        return createRxCollectionWithBoundaryCallback(
                dataSourceFactory.map(boundaryCallback),
                boundaryCallback
        )
    }

    /**
     * Same construction as getRecommendedCommunities, but with the trending DAO query and
     * EkoTrendingCommunityBoundaryCallback.
     */
    fun getTrendingCommunities(): Flowable<PagedList<AmityCommunity>> {
        val dao = UserDatabase.get().communityDao()
        val dataSourceFactory =
                dao
                        .getTrendingCommunityCollection()
                        .map(CommunityRepositoryHelper.factoryMapper)

        val delaySubject = PublishSubject.create<Boolean>()
        val boundaryCallback =
                EkoTrendingCommunityBoundaryCallback(
                    defaultPageSize,
                    delaySubject
                )

        return createRxCollectionWithBoundaryCallback(
                dataSourceFactory.map(boundaryCallback),
                boundaryCallback
        )
    }


    /**
     * The caller receives only the DAO stream for this id, mapped by queryMapper; the value
     * returned by the socket call below is not used by this method.
     */
    fun getCommunity(communityId: String): Flowable<AmityCommunity> {
        val dao =
                UserDatabase.get().communityDao()

        EkoSocket.call(
            Call.create(
                CommunityGetByIdRequest(communityId),
                CommunityListQueryConverter()
            )
        )

        return dao
                .getByCommunityId(communityId)
                .map(CommunityRepositoryHelper.queryMapper)
    }

    /**
     * CommunityDeleteConverter is given the id so the converter knows which community the reply
     * refers to; ignoreElement drops the reply and keeps only success or error.
     */
    fun deleteCommunity(communityId: String): Completable {
        return EkoSocket
            .call(
                Call.create(
                    CommunityDeleteByIdRequest(communityId),
                    CommunityDeleteConverter(communityId)
                )
            )
            .ignoreElement()
    }


    /**
     * CommunityUpdateRequest takes isPublic before categoryIds, the reverse of this method's
     * parameter order. Keep that order when adding fields, because misplacing arguments of the
     * same type would still compile. Null arguments are passed through unchanged.
     */
    fun updateCommunity(
        communityId: String,
        displayName: String?,
        description: String?,
        categoryIds: List<String>?,
        isPublic: Boolean?,
        metadata: JsonObject?,
        avatarFileId: String?,
        needApprovalOnPostCreation: Boolean?
    ): Single<AmityCommunity> {

        val request = CommunityUpdateRequest(
            communityId,
            displayName,
            description,
            isPublic,
            categoryIds,
            metadata,
            avatarFileId,
            needApprovalOnPostCreation
        )

        return EkoSocket
            .call(Call.create(request, CommunityListQueryConverter()))
            .map(CommunityRepositoryHelper.singleRequestMapper)
    }

    /**
     * Admin counterpart of updateCommunity: it adds isOfficial and onlyAdminCanPost, drops
     * needApprovalOnPostCreation, and maps the reply to one AmityCommunity the same way.
     */
    fun updateCommunityByAdmin(
        communityId: String,
        displayName: String?,
        description: String?,
        isOfficial: Boolean?,
        isPublic: Boolean?,
        onlyAdminCanPost: Boolean?,
        categoryIds: List<String>?,
        metadata: JsonObject?,
        avatarFileId: String?)
            : Single<AmityCommunity> {

        val request = CommunityUpdateByAdminRequest(
            communityId,
            displayName,
            description,
            isOfficial,
            isPublic,
            onlyAdminCanPost,
            categoryIds,
            metadata,
            avatarFileId
        )

        return EkoSocket
            .call(Call.create(request, CommunityListQueryConverter()))
            .map(CommunityRepositoryHelper.singleRequestMapper)
    }

    /**
     * The reply passes through CommunityListQueryConverter, but the caller only learns whether the
     * call completed or failed.
     */
    fun joinCommunity(communityId: String): Completable {
        return EkoSocket
            .call(
                Call.create(
                    CommunityJoinRequest(communityId),
                    CommunityListQueryConverter()
                )
            )
            .ignoreElement()
    }

    /**
     * Mirrors joinCommunity with CommunityLeaveRequest; the converted reply is discarded by
     * ignoreElement.
     */
    fun leaveCommunity(communityId: String): Completable {
        return EkoSocket
            .call(
                Call.create(
                    CommunityLeaveRequest(communityId),
                    CommunityListQueryConverter()
                )
            )
            .ignoreElement()
    }

    /**
     * Reads the feed row keyed by targetId and the feed type's apiKey, and emits its postCount
     * each time the DAO Flowable emits.
     */
    fun getPostCount(targetId: String, feedType: AmityFeedType): Flowable<Int> {
        val dao =
                UserDatabase.get().feedDao()

        return dao
                .getCommunityFeed(targetId, feedType.apiKey)
                .map(FeedEntity::postCount)
    }

    /**
     * A getter returning a constant, shared as the page size by all three boundary callbacks.
     */
    private val defaultPageSize: Int
        get() = 15

    /**
     * Chooses the DAO query in two steps: first the filter, as MEMBER, NOT_MEMBER or anything
     * else, then whether categoryId is empty. For example, NOT_MEMBER with categoryId "c1" calls
     * getAllByCategoryIdForNonMember(keyword, "c1", sortBy, isDeleted).
     */
    private fun getAllCommunity(
        keyword: String,
        categoryId: String,
        filter: AmityCommunityFilter,
        sortBy: AmityCommunitySortOption,
        isDeleted: Boolean?
    ): DataSource.Factory<Int, CommunityEntity> {
        val dao =
                UserDatabase.get().communityDao()

        return when (filter) {
            AmityCommunityFilter.MEMBER -> {
                // An empty categoryId means no category restriction, so only the keyword, sort
                // option and deletion flag reach the query.
                if (categoryId.isEmpty()) dao.getAllByKeywordForMember(keyword, sortBy, isDeleted) else dao.getAllByCategoryIdForMember(
                        keyword,
                        categoryId,
                        sortBy,
                        isDeleted
                )
            }
            AmityCommunityFilter.NOT_MEMBER -> {
                if (categoryId.isEmpty()) dao.getAllByKeywordForNonMember(
                        keyword,
                        sortBy,
                        isDeleted
                ) else dao.getAllByCategoryIdForNonMember(
                        keyword,
                        categoryId,
                        sortBy,
                        isDeleted
                )
            }
            else -> {
                // The else branch takes every filter value other than MEMBER and NOT_MEMBER and
                // uses the queries that have no membership condition.
                if (categoryId.isEmpty()) dao.getAllByKeyword(keyword, sortBy, isDeleted) else dao.getAllByCategoryId(
                        keyword,
                        categoryId,
                        sortBy,
                        isDeleted
                )
            }
        }
    }
}
