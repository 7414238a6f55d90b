/*
 * Same structure as the followers query, but for the users the given user follows. Both paging
 * variants get the same userId and status, and each call starts a new use case.
 */
package com.elvivik.socialcloud.sdk.core.user

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.PagingData

import com.syvavia.ekosdk.internal.usecase.user.GetUserFollowingsPagedListDataUseCase
import com.syvavia.ekosdk.internal.usecase.user.GetUserFollowingsPagingDataUseCase

import io.reactivex.Flowable

/**
 * Like AmityMyFollowingsQuery, for the user given to the builder.
 */
class AmityUserFollowingsQuery private constructor(private val userId: String, private val status: AmityFollowStatusFilter) {

    /**
     * The constructor is internal, so apps receive the builder from SDK code.
     */
    class Builder internal constructor(private val userId: String) {
        /**
         * Defaults to ALL, so a builder without status() lists every follow status the filter
         * allows.
         */
        private var status = AmityFollowStatusFilter.ALL

        fun status(status: AmityFollowStatusFilter): Builder {
            this.status = status
            return this
        }

        fun build(): AmityUserFollowingsQuery {
            return AmityUserFollowingsQuery(userId, status)
        }
    }

    @ExperimentalPagingApi
    fun getPagingData(): Flowable<PagingData<AmityFollowRelationship>> {
        return GetUserFollowingsPagingDataUseCase().execute(userId, status)
    }

    /**
     * Returns the PagedList form; getPagingData gives the same query as PagingData.
     */
    fun query(): Flowable<PagedList<AmityFollowRelationship>> {
        return GetUserFollowingsPagedListDataUseCase().execute(userId, status)
    }
}
