/*
 * Builds a fixed user-list query whose sort option and keyword are passed unchanged to a paging
 * use case, which returns a PagedList or PagingData stream.
 */
package com.elvivik.socialcloud.sdk.core.user

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.PagingData

import com.syvavia.ekosdk.internal.usecase.user.GetUserPagedListUseCase
import com.syvavia.ekosdk.internal.usecase.user.GetUserPagingDataUseCase

import io.reactivex.Flowable

class AmityAllUsersQuery private constructor(private val sortOption: AmityUserSortOption, private val keyword: String?) {

    class Builder {
        /**
         * DISPLAYNAME applies when sortBy is never called.
         */
        private var sortOption: AmityUserSortOption = AmityUserSortOption.DISPLAYNAME
        private var keyword: String? = null

        fun sortBy(sortOption: AmityUserSortOption): Builder {
            this.sortOption = sortOption
            return this
        }

        /**
         * Copies the current settings, so later Builder calls don't change a query that was
         * already built.
         */
        fun build(): AmityAllUsersQuery {
            return AmityAllUsersQuery(sortOption, keyword)
        }
    }

    /**
     * Creates a new use case on each call, passing keyword before sortOption.
     */
    fun query(): Flowable<PagedList<AmityUser>> = GetUserPagedListUseCase().execute(
        keyword,
        sortOption
    )

    @ExperimentalPagingApi
    fun getPagingData(): Flowable<PagingData<AmityUser>> {
        return GetUserPagingDataUseCase().execute(keyword, sortOption)
    }
}
