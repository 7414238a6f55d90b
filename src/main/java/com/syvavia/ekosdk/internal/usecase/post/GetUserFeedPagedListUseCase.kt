/*
 * Returns a user's feed as a Flowable of PagedList by creating a new PostRepository on each call
 * and passing userId, sort option and the nullable isDeleted filter through unchanged.
 */
package com.syvavia.ekosdk.internal.usecase.post

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.elvivik.socialcloud.sdk.social.feed.AmityUserFeedSortOption
import com.syvavia.ekosdk.internal.repository.post.PostRepository
import io.reactivex.Flowable

internal class GetUserFeedPagedListUseCase {
    fun execute(userId: String, sortOption: AmityUserFeedSortOption, isDeleted: Boolean?): Flowable<PagedList<AmityPost>> =
        PostRepository().getUserFeedPagedList(userId, sortOption, isDeleted)
}
