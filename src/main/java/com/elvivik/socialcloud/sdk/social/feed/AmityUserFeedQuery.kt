/*
 * Builds a user-feed query and hands its three settings to a paging use case. Callers create a
 * Builder with a user id, optionally set the sort order and the deleted-post flag, then call
 * build(). query() returns a Flowable of PagedList and getPagingData() a Flowable of PagingData,
 * and each call creates a new use case with the same settings.
 */
package com.elvivik.socialcloud.sdk.social.feed

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.PagingData

import com.syvavia.ekosdk.internal.usecase.post.GetUserFeedPagedListUseCase
import com.syvavia.ekosdk.internal.usecase.post.GetUserFeedPagingDataUseCase

import io.reactivex.Flowable

class AmityUserFeedQuery private constructor(
    private val userId: String,
    private val sortOption: AmityUserFeedSortOption,
    private val isDeleted: Boolean?
) {

    fun query(): Flowable<PagedList<AmityPost>> {
        return GetUserFeedPagedListUseCase().execute(userId, sortOption, isDeleted)
    }

    @ExperimentalPagingApi
    fun getPagingData(): Flowable<PagingData<AmityPost>> {
        return GetUserFeedPagingDataUseCase().execute(userId, sortOption, isDeleted)
    }

    class Builder(private val userId: String) {

        private var sortOption = AmityUserFeedSortOption.LAST_CREATED
        private var isDeleted: Boolean? = null

        fun sortBy(sortOption: AmityUserFeedSortOption) = apply {
            this.sortOption = sortOption
        }

        fun includeDeleted(includeDeleted: Boolean) = apply {
            // The flag is never true: passing false stores false, and passing true resets it to
            // null, so the query carries either false or no value.
            if (!includeDeleted) {
                isDeleted = false
            } else {
                isDeleted = null
            }
        }

        fun build() = AmityUserFeedQuery(userId, sortOption, isDeleted)
    }

}
