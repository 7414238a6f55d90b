/*
 * Loads a community's posts as a PagedList for the given sort, feed type and deleted filter by
 * forwarding to a new PostRepository; the arguments keep their order.
 */
package com.syvavia.ekosdk.internal.usecase.post

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.social.feed.AmityCommunityFeedSortOption
import com.elvivik.socialcloud.sdk.social.feed.AmityFeedType
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.repository.post.PostRepository
import io.reactivex.Flowable

internal class GetCommunityFeedPagedListUseCase {
    fun execute(
        communityId: String,
        sortOption: AmityCommunityFeedSortOption,
        isDeleted: Boolean?,
        feedType: AmityFeedType
    ): Flowable<PagedList<AmityPost>> =
        PostRepository().getCommunityFeedPagedList(communityId, sortOption, isDeleted, feedType)
}
