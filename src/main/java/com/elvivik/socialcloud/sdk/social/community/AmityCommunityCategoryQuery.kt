/*
 * Builds a category list query and runs it as a paged stream. Builder collects the sort option and
 * the deletion setting, build() freezes them, and query() hands them to
 * QueryCommunityCategoryListUseCase.
 */
package com.elvivik.socialcloud.sdk.social.community

import androidx.paging.PagedList
import com.syvavia.ekosdk.internal.usecase.community.QueryCommunityCategoryListUseCase
import io.reactivex.Flowable

class AmityCommunityCategoryQuery internal constructor(
    private val sortOption: AmityCommunityCategorySortOption,
    private val includeDeleted: Boolean?
) {

    /**
     * Each call creates a new use case and returns a new Flowable of paged results for the stored
     * options.
     */
    fun query(): Flowable<PagedList<AmityCommunityCategory>> {
        return QueryCommunityCategoryListUseCase()
            .execute(sortOption, includeDeleted)
    }
    
    class Builder {
        /**
         * Starts as null, so a builder that never calls includeDeleted() passes null to the use
         * case.
         */
        private var isDeleted: Boolean? = null
        private var sortBy = AmityCommunityCategorySortOption.NAME

        fun includeDeleted(includeDeleted: Boolean): Builder {
            // Only false is sent as a value; includeDeleted(true) stores null, the same as the
            // default.
            if (!includeDeleted) {
                isDeleted = false
            } else {
                isDeleted = null
            }
            return this
        }

        fun sortBy(sortOption: AmityCommunityCategorySortOption): Builder {
            sortBy = sortOption
            return this
        }

        fun build(): AmityCommunityCategoryQuery {
            return AmityCommunityCategoryQuery(sortBy, isDeleted)
        }
    }
}
