package com.syvavia.ekosdk.internal.repository.post

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import androidx.paging.rxjava2.flowable

import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.social.feed.AmityCommunityFeedSortOption
import com.elvivik.socialcloud.sdk.social.feed.AmityFeedType
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.elvivik.socialcloud.sdk.social.feed.AmityUserFeedSortOption
import com.syvavia.ekosdk.EkoObjectRepository
import com.syvavia.ekosdk.internal.AmityPostAttachment
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.PostCreationConverter
import com.syvavia.ekosdk.internal.api.socket.call.PostDeleteConverter
import com.syvavia.ekosdk.internal.api.socket.call.PostSingleConverter
import com.syvavia.ekosdk.internal.api.socket.request.CreatePostRequest
import com.syvavia.ekosdk.internal.api.socket.request.CreatePostV4Request
import com.syvavia.ekosdk.internal.api.socket.request.GetPostRequest
import com.syvavia.ekosdk.internal.api.socket.request.PostApproveRequest
import com.syvavia.ekosdk.internal.api.socket.request.PostDeclineRequest
import com.syvavia.ekosdk.internal.api.socket.request.PostDeleteRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.boundarycallback.CommunityFeedBoundaryCallback
import com.syvavia.ekosdk.internal.data.boundarycallback.GlobalFeedBoundaryCallback
import com.syvavia.ekosdk.internal.data.boundarycallback.UserFeedBoundaryCallback
import com.syvavia.ekosdk.internal.data.dao.PostDao
import com.syvavia.ekosdk.internal.data.model.EkoPostFlag
import com.syvavia.ekosdk.internal.repository.post.helper.AttachDataToPostHelper
import com.syvavia.ekosdk.internal.repository.post.helper.MapToEkoPostModelHelper
import com.syvavia.ekosdk.internal.repository.post.helper.PostRepositoryHelper
import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors

/**
 * One single-thread executor shared by every paging transform in this file, so the transform
 * runs off the collecting thread without a new thread per emission.
 */
private val postPagingExecutor = Executors.newSingleThreadExecutor()

internal class PostRepository : EkoObjectRepository() {

    /**
     * Shared by every feed: the boundary callbacks and each PagingConfig. Changing it changes
     * local and remote page sizes together.
     */
    private val defaultPageSize = 15

    fun getPostFlag(postId: String): Flowable<EkoPostFlag> {
        val postFlagDao = UserDatabase.get().postFlagDao()
        return postFlagDao.getByPostId(postId)
    }

    /**
     * Retrieves a [Flowable] stream with paged list of global feed posts
     * @return a stream with data with type [PagedList]
     */
    fun getGlobalFeedPagedList(): Flowable<PagedList<AmityPost>> {
        val postDao = UserDatabase.get().postDao()
        // Rows are enriched with attached data before conversion to the external post model; the
        // later map depends on the earlier one.
        val factory = postDao.getGlobalPostDataSource()
            .map(AttachDataToPostHelper())
            .map(MapToEkoPostModelHelper())

        val boundaryCallback = GlobalFeedBoundaryCallback(defaultPageSize)
        return createRxCollectionWithBoundaryCallback(factory, boundaryCallback)
    }

    /**
     * Retrieves a [Flowable] stream with paged list of community feed posts
     *
     * @param communityId the id of community
     * @param sortOption the sort option of feed page requests
     * @param feedType the type of feed posts in the page request
     * @param isDeleted the deleted flag of posts in the page request
     * @return a stream with data with type [PagedList]
     */
    fun getCommunityFeedPagedList(
        communityId: String,
        sortOption: AmityCommunityFeedSortOption,
        isDeleted: Boolean?,
        feedType: AmityFeedType
    ): Flowable<PagedList<AmityPost>> {

        val postDao = UserDatabase.get().postDao()
        val factory = postDao.getCommunityFeedDataSource(
            communityId,
            feedType.apiKey,
            isDeleted,
            sortOption
        )

        // Receives the same community, deleted flag and feed type as the DAO query, so the
        // boundary fetches fill the rows that query returns.
        val boundaryCallback =
            CommunityFeedBoundaryCallback(
                communityId,
                sortOption.apiKey,
                isDeleted,
                feedType.apiKey,
                defaultPageSize
            )
        return createRxCollectionWithBoundaryCallback(
            factory.map(AttachDataToPostHelper())
                .map(MapToEkoPostModelHelper()),
            boundaryCallback
        )
    }

    /**
     * Retrieves a [Flowable] stream with paged list of user feed posts
     *
     * @param userId the id of user
     * @param sortOption the sort option of feed page requests
     * @param isDeleted the deleted flag of posts in the page request
     * @return a stream with data with type [PagedList]
     */
    fun getUserFeedPagedList(
        userId: String,
        sortOption: AmityUserFeedSortOption,
        isDeleted: Boolean?
    ): Flowable<PagedList<AmityPost>> {

        val postDao = UserDatabase.get().postDao()
        val factory = postDao.getUserFeedDataSource(userId, isDeleted, sortOption)

        // Uses the same user and deleted flag as the DAO query above, so fetched pages land in the
        // rows being paged.
        val boundaryCallback = UserFeedBoundaryCallback(
            userId,
            sortOption.apiKey,
            isDeleted,
            defaultPageSize
        )
        return createRxCollectionWithBoundaryCallback(
            factory.map(AttachDataToPostHelper())
                .map(MapToEkoPostModelHelper()),
            boundaryCallback
        )
    }

    /**
     * Retrieves [PagingData] of user feed [AmityPost]
     *
     * @param userId the id of user
     * @param sortOption the sort option of feed page requests
     * @param isDeleted the deleted flag of posts in the page request
     * @param postTypes a list of filtering post types
     * @return a stream with data with type [PagingData]
     * @see UserFeedRxRemoteMediator
     */
    @Deprecated(message = "User getUserPostPagingData")
    @ExperimentalPagingApi
    fun getUserFeedPagingData(
        userId: String,
        sortOption: AmityUserFeedSortOption,
        isDeleted: Boolean?,
        postTypes: List<AmityPost.DataType> = emptyList()
    ): Flowable<PagingData<AmityPost>> {
        // Placeholders are off, so the list only holds loaded posts, 15 per page.
        val config = PagingConfig(pageSize = defaultPageSize, enablePlaceholders = false)


        val sortByApiKey = sortOption.apiKey
        val queryTokenDao = UserDatabase.get().userFeedQueryTokenDao()
        // The DAO query and the remote mediator get the same userId, sort, deleted flag and post
        // types, so locally paged rows and fetched pages cover the same set. Changing one without
        // the other would show posts the mediator never refreshes, or fetch posts the query never
        // returns.
        return Pager(
            config = config,
            pagingSourceFactory = {
                UserDatabase.get().postDao().getUserFeedPagingSource(
                    userId,
                    isDeleted,
                    sortOption,
                    getPostTypesString(postTypes)
                )
            },
            remoteMediator = UserFeedRxRemoteMediator(
                userId,
                sortByApiKey,
                isDeleted, postTypes, queryTokenDao
            )
        ).flowable.map { pagingData ->
            // The first helper's return value is unused, so it only has effect through the post it
            // is given. It must run before the model mapping. Every emitted PagingData uses one
            // shared single-thread executor, so the transform runs off the collecting thread.
            pagingData.map(postPagingExecutor) { post ->
                AttachDataToPostHelper().apply(post)
                MapToEkoPostModelHelper().apply(post)
            }
        }
    }

    /**
     * Retrieves [PagingData] of user feed [AmityPost]
     *
     * @param userId the id of user
     * @param sortOption the sort option of feed page requests
     * @param isDeleted the deleted flag of posts in the page request
     * @param postTypes a list of filtering post types
     * @return a stream with data with type [PagingData]
     * @see UserPostRxRemoteMediator
     */
    @ExperimentalPagingApi
    fun getUserPostPagingData(
        userId: String,
        sortOption: AmityUserFeedSortOption,
        isDeleted: Boolean?,
        postTypes: List<AmityPost.DataType> = emptyList()
    ): Flowable<PagingData<AmityPost>> {
        val config = PagingConfig(pageSize = defaultPageSize, enablePlaceholders = false)
        val sortByApiKey = sortOption.apiKey
        val queryTokenDao = UserDatabase.get().userFeedQueryTokenDao()
        return Pager(
            config = config,
            pagingSourceFactory = {
                UserDatabase.get().postDao().getUserFeedPagingSource(
                    userId,
                    isDeleted,
                    sortOption,
                    getPostTypesString(postTypes)
                )
            },
            remoteMediator = UserPostRxRemoteMediator(
                userId,
                sortByApiKey,
                isDeleted, postTypes, queryTokenDao
            )
        ).flowable.map { pagingData ->
            // Same order as in the other paging methods: attach data in place first, then map to
            // the external model.
            pagingData.map(postPagingExecutor) { post ->
                AttachDataToPostHelper().apply(post)
                MapToEkoPostModelHelper().apply(post)
            }
        }
    }

    /**
     * Builds the post-type filter key for the local paging query. Types are sorted by apiKey
     * before joining, so input order never changes the key: keys "b" then "a" give "ab" either
     * way. There is no separator, and an empty list gives "", which the same query receives when
     * no type filter is requested.
     */
    internal fun getPostTypesString(postTypes: List<AmityPost.DataType>) =
        StringBuilder().apply {
            postTypes.sortedBy { it.apiKey }.forEach { postType ->
                append(postType.apiKey)
            }
        }.toString()

    /**
     * Retrieves [PagingData] of community feed [AmityPost]
     *
     * @param communityId the id of community
     * @param sortOption the sort option of feed page requests
     * @param feedType the type of feed posts in the page request
     * @param isDeleted the deleted flag of posts in the page request
     * @param postTypes a list of filtering post types
     * @return a stream with data with type [PagingData]
     * @see CommunityFeedRxRemoteMediator
     */
    @Deprecated(message = "Use getCommunityPostPagingData")
    @ExperimentalPagingApi
    fun getCommunityFeedPagingData(
        communityId: String,
        sortOption: AmityCommunityFeedSortOption,
        feedType: AmityFeedType,
        isDeleted: Boolean?,
        postTypes: List<AmityPost.DataType> = emptyList()
    ): Flowable<PagingData<AmityPost>> {
        val config = PagingConfig(pageSize = defaultPageSize, enablePlaceholders = false)
        val sortBy = sortOption.apiKey
        val generalFeedType = feedType.apiKey
        val queryTokenDao = UserDatabase.get().communityFeedQueryTokenDao()
        // The local query gets feedType.apiKey and the mediator gets generalFeedType, which
        // is the same value. Both sides must filter the same feed.
        return Pager(
            config = config,
            pagingSourceFactory = {
                UserDatabase.get().postDao().getCommunityFeedPagingSource(
                    communityId,
                    feedType.apiKey,
                    isDeleted,
                    sortOption,
                    getPostTypesString(postTypes)
                )
            },
            remoteMediator = CommunityFeedRxRemoteMediator(
                communityId,
                sortBy,
                isDeleted,
                generalFeedType,
                postTypes,
                queryTokenDao
            )
        ).flowable.map { pagingData ->
            // Attach first, then map; every emitted PagingData uses the shared executor.
            pagingData.map(postPagingExecutor) { post ->
                AttachDataToPostHelper().apply(post)
                MapToEkoPostModelHelper().apply(post)
            }
        }
    }

    /**
     * Retrieves [PagingData] of community feed [AmityPost]
     *
     * @param communityId the id of community
     * @param sortOption the sort option of feed page requests
     * @param feedType the type of feed posts in the page request
     * @param isDeleted the deleted flag of posts in the page request
     * @param postTypes a list of filtering post types
     * @return a stream with data with type [PagingData]
     * @see CommunityPostRxRemoteMediator
     */
    @ExperimentalPagingApi
    fun getCommunityPostPagingData(
        communityId: String,
        sortOption: AmityCommunityFeedSortOption,
        feedType: AmityFeedType,
        isDeleted: Boolean?,
        postTypes: List<AmityPost.DataType> = emptyList()
    ): Flowable<PagingData<AmityPost>> {
        val config = PagingConfig(pageSize = defaultPageSize, enablePlaceholders = false)
        val sortBy = sortOption.apiKey
        val generalFeedType = feedType.apiKey
        val queryTokenDao = UserDatabase.get().communityFeedQueryTokenDao()
        return Pager(
            config = config,
            pagingSourceFactory = {
                UserDatabase.get().postDao().getCommunityFeedPagingSource(
                    communityId,
                    feedType.apiKey,
                    isDeleted,
                    sortOption,
                    getPostTypesString(postTypes)
                )
            },
            remoteMediator = CommunityPostRxRemoteMediator(
                communityId,
                sortBy,
                isDeleted,
                generalFeedType,
                postTypes,
                queryTokenDao
            )
        ).flowable.map { pagingData ->
            // Attach first, then map; every emitted PagingData uses the shared executor.
            pagingData.map(postPagingExecutor) { post ->
                AttachDataToPostHelper().apply(post)
                MapToEkoPostModelHelper().apply(post)
            }
        }
    }

    /**
     * Retrieves [PagingData] of global feed [AmityPost]
     * @see GlobalFeedRxRemoteMediator
     */
    @ExperimentalPagingApi
    fun getGlobalFeedPagingData(): Flowable<PagingData<AmityPost>> {
        val config = PagingConfig(pageSize = defaultPageSize, enablePlaceholders = false)
        val queryTokenDao = UserDatabase.get().globalFeedQueryTokenDao()
        return Pager(
            config = config,
            pagingSourceFactory = {
                UserDatabase.get().postDao().getGlobalPostFeedPagingSource()
            },
            remoteMediator = GlobalFeedRxRemoteMediator(queryTokenDao)
        ).flowable.map { pagingData ->
            // Attach first, then map. The global feed takes no filters, so the source and mediator
            // need nothing to stay in step.
            pagingData.map(postPagingExecutor) { post ->
                AttachDataToPostHelper().apply(post)
                MapToEkoPostModelHelper().apply(post)
            }
        }
    }

    /**
     * Retrieves a [Flowable] stream of post of the given id
     * @param postId the id of post
     * @return a stream with data with type [AmityPost]
     */
    fun getPost(postId: String): Flowable<AmityPost> {
        val postDao: PostDao = UserDatabase.get().postDao()

        EkoSocket.call(
            Call.create(GetPostRequest(postId), PostSingleConverter())
        )
        // The returned stream follows the locally stored post, not the socket call's result. It
        // emits what the database holds for postId, including values written after the call
        // completes.
        return postDao.getPost(postId)
            .map(PostRepositoryHelper()::attachDataToEkoPost)
            .map(PostRepositoryHelper()::mapToExternalModel)
    }

    /**
     * Creates a post given the type id, target type and data
     * @param targetId the ID of the post target
     * @param targetType the type of the post target
     * @param data the data of the post
     * @return a stream with data with type [AmityPost]
     */
    fun createPost(targetType: String, targetId: String, data: JsonObject): Single<AmityPost> {
        // The server response is converted first, then passed through the same attach and map
        // steps as locally read posts, so created posts look like feed posts.
        return EkoSocket.call(
            Call.create(
                CreatePostRequest().also {
                    it.targetType = targetType
                    it.targetId = targetId
                    it.data = data
                }, PostCreationConverter()
            )
        )
            .map(PostRepositoryHelper()::attachDataToEkoPost)
            .map(PostRepositoryHelper()::mapToExternalModel)
    }

    /**
     * Create post V4
     * @param targetType the type of the post target
     * @param targetId the ID of the post target
     * @param data the data of the post
     * @param attachments a list of attachments
     * @param dataType the type of data of the post
     * @return a stream with data with type [AmityPost]
     */
    fun createPostV4(
        targetType: String,
        targetId: String,
        data: JsonObject,
        attachments: List<AmityPostAttachment>?,
        dataType: AmityPost.DataType? = null
    ): Single<AmityPost> {
        return EkoSocket.call(
            Call.create(
                CreatePostV4Request().also {
                    it.data = data
                    it.targetType = targetType
                    it.targetId = targetId
                    // Data type and attachments are set only when given; null leaves those request
                    // fields at their defaults.
                    dataType?.let { type -> it.dataType = type.apiKey }
                    attachments?.let { attachmentList ->
                        it.attachments = attachmentList
                    }
                }, PostCreationConverter()
            )
        ).map(PostRepositoryHelper()::attachDataToEkoPost)
            .map(PostRepositoryHelper()::mapToExternalModel)
    }

    /**
     * Deletes the post given post id
     * @param postId the ID of the post
     * @return a stream with no data with type [Completable]
     */
    fun deletePost(postId: String): Completable {
        // The converter's output is dropped. The Completable only reports whether the call
        // succeeded.
        return EkoSocket.call(
            Call.create(
                PostDeleteRequest(postId),
                PostDeleteConverter(postId)
            )
        ).ignoreElement()
    }

    /**
     * Optimistically moves the post to the published feed in the local database, then asks the
     * server to approve it. On failure, a forbidden error sets the feed type to "none". Any other
     * error restores the feed type read before the update, but only when that value was found and
     * is non-empty.
     */
    fun approvePost(postId: String): Completable {
        val postDao = UserDatabase.get().postDao()
        // Written inside the callable on each subscription and read by doOnError, so it always
        // holds the value from the most recent subscription.
        var originFeedType: String? = null
        return Flowable.fromCallable {
            // The original feed type must be read before updateFeedType below; reading it
            // afterwards would capture the new value and make the rollback a no-op. It stays null
            // when the post is not stored locally, and then a non-forbidden error leaves the
            // optimistic value in place.
            val post = UserDatabase.get().postDao().getByIdNow(postId)
            originFeedType = post?.feedType
            postDao.updateFeedType(postId, AmityFeedType.PUBLISHED.apiKey)
        }.subscribeOn(Schedulers.io())
            .flatMapCompletable {
                EkoSocket.call(
                    Call.create(
                        PostApproveRequest(postId),
                        PostSingleConverter()
                    )
                )
                    .ignoreElement()
            }
            .doOnError { error: Throwable ->
                if (AmityError.from(error) == AmityError.FORBIDDEN_ERROR) {
                    // rollback post to none if not permission
                    postDao.updateFeedType(postId, "none")
                } else {
                    // rollback post to original feedType
                    originFeedType?.let {
                        if (it.isNotEmpty()) postDao.updateFeedType(postId, it)
                    }
                }
            }
    }

    /**
     * Mirrors approvePost with the declined feed type. The read-update order and the rollback
     * rules are the same.
     */
    fun declinePost(postId: String): Completable {
        val postDao = UserDatabase.get().postDao()
        var originFeedType: String? = null
        return Flowable.fromCallable {
            // Read before the update below so the rollback can restore the pre-decline value.
            val post = UserDatabase.get().postDao().getByIdNow(postId)
            originFeedType = post?.feedType
            postDao.updateFeedType(postId, AmityFeedType.DECLINED.apiKey)
        }.subscribeOn(Schedulers.io())
            .flatMapCompletable {
                EkoSocket.call(
                    Call.create(
                        PostDeclineRequest(postId),
                        PostSingleConverter()
                    )
                )
                    .ignoreElement()
            }
            .doOnError { error ->
                if (AmityError.from(error) == AmityError.FORBIDDEN_ERROR) {
                    // rollback post to none if not permission
                    postDao.updateFeedType(postId, "none")
                } else {
                    // rollback post to original feedType
                    originFeedType?.let {
                        if (it.isNotEmpty()) postDao.updateFeedType(postId, it)
                    }
                }
            }
    }
}
