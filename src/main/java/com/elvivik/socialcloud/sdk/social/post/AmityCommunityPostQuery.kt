/*
 * Holds the settings of a community post query and turns them into a Flowable of PagingData. The
 * Builder, keyed by community id, starts with LAST_CREATED sort, no deleted flag, the PUBLISHED
 * feed type and an empty type list. build() copies these into the query, and getPagingData()
 * passes all five to a new paging use case on each call.
 */
package com.elvivik.socialcloud.sdk.social.post

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.elvivik.socialcloud.sdk.social.feed.AmityCommunityFeedSortOption
import com.elvivik.socialcloud.sdk.social.feed.AmityFeedType
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.usecase.post.GetCommunityPostPagingDataUseCase

import io.reactivex.Flowable

/**
 * The constructor is public, so a query can also be made directly without the Builder's defaults.
 */
class AmityCommunityPostQuery(
    private val communityId: String,
    private val sortOption: AmityCommunityFeedSortOption,
    private val isDeleted: Boolean?,
    private val feedType: AmityFeedType,
    private val postTypes: List<AmityPost.DataType>
) {

    fun query() {

    }

    @ExperimentalPagingApi
    fun getPagingData(): Flowable<PagingData<AmityPost>> {
        return GetCommunityPostPagingDataUseCase().execute(
            communityId = communityId,
            sortOption = sortOption,
            isDeleted = isDeleted,
            feedType = feedType,
            postTypes = postTypes
        )
    }

    class Builder(private val communityId: String) {

        private var sortOption = AmityCommunityFeedSortOption.LAST_CREATED
        private var isDeleted: Boolean? = null
        private var feedType = AmityFeedType.PUBLISHED
        private var postTypes: List<AmityPost.DataType> = emptyList()


        fun sortBy(sortOption: AmityCommunityFeedSortOption) = apply {
            this.sortOption = sortOption
        }

        fun includeDeleted(includeDeleted: Boolean) = apply {
            // false stores false, and true resets the flag to null, so the built query carries
            // either false or no value.
            if (!includeDeleted) {
                isDeleted = false
            } else {
                isDeleted = null
            }
        }

        fun feedType(feedType: AmityFeedType) = apply {
            this.feedType = feedType
        }

        /**
         * The list reference is kept as passed, and build() hands that same reference to the
         * query.
         */
        fun types(postTypes: List<AmityPost.DataType>) = apply {
            this.postTypes = postTypes
        }

        fun build() = AmityCommunityPostQuery(communityId, sortOption, isDeleted, feedType, postTypes)
    }
}
