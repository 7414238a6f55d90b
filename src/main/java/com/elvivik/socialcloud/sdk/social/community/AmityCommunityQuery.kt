/*
 * Holds the criteria of a community list search and passes them unchanged to a new list use case
 * each time query runs, which returns a Flowable of paged communities.
 */
package com.elvivik.socialcloud.sdk.social.community

import androidx.paging.PagedList
import com.syvavia.ekosdk.internal.usecase.community.QueryCommunityListUseCase
import io.reactivex.Flowable

class AmityCommunityQuery(
    val keyword: String,
    val categoryId: String,
    val filter: AmityCommunityFilter,
    val sortBy: AmityCommunitySortOption,
    val isDeleted: Boolean?
) {

    fun query(): Flowable<PagedList<AmityCommunity>> {
        return QueryCommunityListUseCase().execute(
            keyword,
            categoryId,
            filter,
            sortBy,
            isDeleted
        )
    }
}
