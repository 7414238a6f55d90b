/*
 * Queries the global feed, which takes no parameters, so the Builder only constructs an instance.
 * Each call to query or getPagingData starts a new use case, which emits PagedList or PagingData
 * respectively.
 */
package com.elvivik.socialcloud.sdk.social.feed

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.PagingData

import com.syvavia.ekosdk.internal.usecase.post.GetGlobalFeedPagedListUseCase
import com.syvavia.ekosdk.internal.usecase.post.GetGlobalFeedPagingDataUseCase

import io.reactivex.Flowable

class AmityGlobalFeedQuery {

    fun query(): Flowable<PagedList<AmityPost>> {
        return GetGlobalFeedPagedListUseCase().execute()
    }

    @ExperimentalPagingApi
    fun getPagingData(): Flowable<PagingData<AmityPost>> {
        return GetGlobalFeedPagingDataUseCase().execute()
    }

    class Builder {
        fun build(): AmityGlobalFeedQuery {
            return AmityGlobalFeedQuery()
        }
    }
}
