/*
 * Holds a user post query's settings and turns them into a Flowable of PagingData. The Builder,
 * keyed by user id, defaults to LAST_CREATED sort, no deleted flag and an empty post-type list.
 * build() copies these into the query, and getPagingData() passes all four to a new
 * GetUserPostPagingDataUseCase on every call.
 */
package com.elvivik.socialcloud.sdk.social.post

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.elvivik.socialcloud.sdk.social.feed.AmityUserFeedSortOption
import com.syvavia.ekosdk.internal.usecase.post.GetUserPostPagingDataUseCase

import io.reactivex.Flowable

class AmityUserPostQuery(
    private val userId: String,
    private val sortOption: AmityUserFeedSortOption,
    private val isDeleted: Boolean?,
    private val postTypes: List<AmityPost.DataType>
) {

    @ExperimentalPagingApi
    fun getPagingData(): Flowable<PagingData<AmityPost>> {
        return GetUserPostPagingDataUseCase().execute(userId, sortOption, isDeleted, postTypes)
    }

    class Builder(private val userId: String) {

        private var sortOption = AmityUserFeedSortOption.LAST_CREATED
        private var isDeleted: Boolean? = null
        private var postTypes: List<AmityPost.DataType> = emptyList()


        fun sortBy(sortOption: AmityUserFeedSortOption) = apply {
            this.sortOption = sortOption
        }

        fun includeDeleted(includeDeleted: Boolean) = apply {
            // The flag is never true: false stores false, and true resets it to null, so the built
            // query carries either false or no value.
            if (!includeDeleted) {
                isDeleted = false
            } else {
                isDeleted = null
            }
        }

        fun types(postTypes: List<AmityPost.DataType>) = apply {
            this.postTypes = postTypes
        }

        fun build() = AmityUserPostQuery(userId, sortOption, isDeleted, postTypes)
    }


}
