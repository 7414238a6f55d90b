/*
 * Returns a user's feed as a Flowable of PagingData from a fresh PostRepository, forwarding
 * userId, sort option and nullable isDeleted unchanged.
 */
package com.syvavia.ekosdk.internal.usecase.post

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.elvivik.socialcloud.sdk.social.feed.AmityUserFeedSortOption
import com.syvavia.ekosdk.internal.repository.post.PostRepository
import io.reactivex.Flowable

internal class GetUserFeedPagingDataUseCase {
    /**
     * Marking execute with this opt-in annotation passes the opt-in requirement on to every
     * caller.
     */
    @ExperimentalPagingApi
    fun execute(userId: String, sortOption: AmityUserFeedSortOption, isDeleted: Boolean?): Flowable<PagingData<AmityPost>> =
        @Suppress("DEPRECATION")
        PostRepository().getUserFeedPagingData(userId, sortOption, isDeleted)
}
