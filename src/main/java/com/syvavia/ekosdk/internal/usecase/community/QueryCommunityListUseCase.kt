/*
 * Provides a paged, observable list of communities. keyword, categoryId, filter, sort option and
 * the nullable isDeleted flag all go unchanged to CommunityRepository.getCommunityCollection.
 */
package com.syvavia.ekosdk.internal.usecase.community

import androidx.paging.PagedList

import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityFilter
import com.elvivik.socialcloud.sdk.social.community.AmityCommunitySortOption
import com.syvavia.ekosdk.internal.repository.community.CommunityRepository

import io.reactivex.Flowable

internal class QueryCommunityListUseCase {

    /**
     * keyword and categoryId are non-null Strings but get no EkoPreconditions check before being
     * forwarded, unlike the id-based use cases.
     */
    fun execute(keyword: String, categoryId: String, filter: AmityCommunityFilter, sortBy: AmityCommunitySortOption, isDeleted: Boolean?): Flowable<PagedList<AmityCommunity>> {
        val communityRepository = CommunityRepository()
        return communityRepository.getCommunityCollection(keyword, categoryId, filter, sortBy, isDeleted)
    }
}
