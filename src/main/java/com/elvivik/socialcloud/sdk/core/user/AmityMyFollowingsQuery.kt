/*
 * Builds a query over the relationships in which the current user follows others, filtered by
 * follow status, and returns them as a PagedList or a PagingData stream from separate use cases.
 * The filter is fixed at build().
 */
package com.elvivik.socialcloud.sdk.core.user

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.PagingData

import com.syvavia.ekosdk.internal.usecase.user.GetMyFollowingsPagedListDataUseCase
import com.syvavia.ekosdk.internal.usecase.user.GetMyFollowingsPagingDataUseCase

import io.reactivex.Flowable

class AmityMyFollowingsQuery private constructor(private val status: AmityFollowStatusFilter) {

    class Builder {
        /**
         * Starts as ALL, so both accepted and pending followings appear unless status is called.
         */
        private var status = AmityFollowStatusFilter.ALL

        fun status(status: AmityFollowStatusFilter): Builder {
            this.status = status
            return this
        }

        fun build(): AmityMyFollowingsQuery {
            return AmityMyFollowingsQuery(status)
        }
    }

    @ExperimentalPagingApi
    fun getPagingData(): Flowable<PagingData<AmityFollowRelationship>> {
        return GetMyFollowingsPagingDataUseCase().execute(status)
    }

    fun query(): Flowable<PagedList<AmityFollowRelationship>> {
        return GetMyFollowingsPagedListDataUseCase().execute(status)
    }
}
