/*
 * Describes a community feed query. The Builder collects the community ID, sort order,
 * deleted-post filter and feed type, and build turns them into a query whose values cannot change.
 * Both query and getPagingData pass the same four values to a new use case on each call; the first
 * emits PagedList and the second emits PagingData.
 */
package com.elvivik.socialcloud.sdk.social.feed

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.PagingData

import com.syvavia.ekosdk.internal.usecase.post.GetCommunityFeedPagedListUseCase
import com.syvavia.ekosdk.internal.usecase.post.GetCommunityFeedPagingDataUseCase

import io.reactivex.Flowable

class AmityCommunityFeedQuery private constructor(
        private val communityId: String,
        private val sortOption: AmityCommunityFeedSortOption,
        private val isDeleted: Boolean?,
        private val feedType: AmityFeedType

) {

    fun query(): Flowable<PagedList<AmityPost>> =
            GetCommunityFeedPagedListUseCase()
                    .execute(communityId, sortOption, isDeleted,feedType)
    @ExperimentalPagingApi
    fun getPagingData(): Flowable<PagingData<AmityPost>> =
            GetCommunityFeedPagingDataUseCase()
                    .execute(communityId, sortOption, isDeleted,feedType)

    class Builder internal constructor(
            private val communityId: String
    ) {

        private var sortOption: AmityCommunityFeedSortOption = AmityCommunityFeedSortOption.LAST_CREATED
        private var isDeleted: Boolean? = null // null by default, only set when deleted posts are excluded
        private var feedType: AmityFeedType = AmityFeedType.PUBLISHED

        fun sortBy(sortOption: AmityCommunityFeedSortOption): Builder {
            this.sortOption = sortOption
            return this
        }

        // Maps the flag onto isDeleted: false stores false and true resets it to null, so the last
        // call wins. For example, includeDeleted(false) followed by includeDeleted(true) leaves
        // null.
        fun includeDeleted(includeDeleted: Boolean): Builder {
            if (includeDeleted.not()) {
                this.isDeleted = false
            } else {
                this.isDeleted = null
            }
            return this
        }

        fun feedType(feedType: AmityFeedType): Builder {
            this.feedType = feedType
            return this
        }

        // Copies the current values, so the builder can keep changing and build again without
        // altering queries already built.
        fun build(): AmityCommunityFeedQuery {
            return AmityCommunityFeedQuery(communityId, sortOption, isDeleted, feedType)
        }
    }
}
