/*
 * Returns the global feed as PagingData from a new PostRepository; the method requires opting in
 * to the Paging library's experimental API.
 */
package com.syvavia.ekosdk.internal.usecase.post

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.repository.post.PostRepository
import io.reactivex.Flowable

internal class GetGlobalFeedPagingDataUseCase {
    @ExperimentalPagingApi
    fun execute(): Flowable<PagingData<AmityPost>> = PostRepository().getGlobalFeedPagingData()
}
