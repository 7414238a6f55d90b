/*
 * Returns a community's posts as PagingData through PostRepository. The repository takes feedType
 * before isDeleted, the reverse of this method's order, and the deprecation warning from that
 * repository call is suppressed here.
 */
package com.syvavia.ekosdk.internal.usecase.post

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import com.elvivik.socialcloud.sdk.social.feed.AmityCommunityFeedSortOption
import com.elvivik.socialcloud.sdk.social.feed.AmityFeedType
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.repository.post.PostRepository
import io.reactivex.Flowable

internal class GetCommunityFeedPagingDataUseCase {
    @ExperimentalPagingApi
    fun execute(
        communityId: String,
        sortOption: AmityCommunityFeedSortOption,
        isDeleted: Boolean?,
        feedType: AmityFeedType
    ): Flowable<PagingData<AmityPost>> =
        @Suppress("DEPRECATION")
        PostRepository().getCommunityFeedPagingData(communityId, sortOption, feedType, isDeleted)
}
