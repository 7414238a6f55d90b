/*
 * Builds a query over the current user's follower relationships, filtered by follow status, and
 * returns them as a PagedList or a PagingData stream from separate use cases. The filter is fixed
 * when build() is called.
 */
package com.elvivik.socialcloud.sdk.core.user

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.PagingData

import com.syvavia.ekosdk.internal.usecase.user.GetMyFollowersPagedListDataUseCase
import com.syvavia.ekosdk.internal.usecase.user.GetMyFollowersPagingDataUseCase

import io.reactivex.Flowable

class AmityMyFollowersQuery private constructor(private val status: AmityFollowStatusFilter) {

    class Builder {
        /**
         * Starts as ALL, so both accepted and pending followers appear unless status is called.
         */
        private var status = AmityFollowStatusFilter.ALL

        fun status(status: AmityFollowStatusFilter): Builder {
            this.status = status
            return this
        }

        fun build(): AmityMyFollowersQuery {
            return AmityMyFollowersQuery(status)
        }
    }

    @ExperimentalPagingApi
    fun getPagingData(): Flowable<PagingData<AmityFollowRelationship>> {
        return GetMyFollowersPagingDataUseCase().execute(status)
    }

    fun query(): Flowable<PagedList<AmityFollowRelationship>> {
        return GetMyFollowersPagedListDataUseCase().execute(status)
    }
}
