/*
 * Holds a user id and a follow-status filter and runs them through use cases. getPagingData feeds
 * a Paging 3 stream and query feeds a PagedList stream, and both get the same two values. Each
 * call starts a new use case.
 */
package com.elvivik.socialcloud.sdk.core.user

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.PagingData

import com.syvavia.ekosdk.internal.usecase.user.GetUserFollowersPagedListDataUseCase
import com.syvavia.ekosdk.internal.usecase.user.GetUserFollowersPagingDataUseCase

import io.reactivex.Flowable

/**
 * Like AmityMyFollowersQuery, for the user given to the builder.
 */
class AmityUserFollowersQuery private constructor(private val userId: String, private val status: AmityFollowStatusFilter) {

    /**
     * The constructor is internal, so only SDK code can start a builder for a given user.
     */
    class Builder internal constructor(private val userId: String) {
        /**
         * Stays ALL when status() is never called.
         */
        private var status = AmityFollowStatusFilter.ALL

        fun status(status: AmityFollowStatusFilter): Builder {
            this.status = status
            return this
        }

        fun build(): AmityUserFollowersQuery {
            return AmityUserFollowersQuery(userId, status)
        }
    }

    /**
     * Marked experimental because it relies on the Paging 3 API; the use case is created on each
     * call.
     */
    @ExperimentalPagingApi
    fun getPagingData(): Flowable<PagingData<AmityFollowRelationship>> {
        return GetUserFollowersPagingDataUseCase().execute(userId, status)
    }

    fun query(): Flowable<PagedList<AmityFollowRelationship>> {
        return GetUserFollowersPagedListDataUseCase().execute(userId, status)
    }
}
