/*
 * Provides community categories as a Flowable of PagedList, built by CommunityCategoryRepository
 * from the sort option and isDeleted flag passed through unchanged.
 */
package com.syvavia.ekosdk.internal.usecase.community

import androidx.paging.PagedList

import com.elvivik.socialcloud.sdk.social.community.AmityCommunityCategory
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityCategorySortOption
import com.syvavia.ekosdk.internal.repository.community.CommunityCategoryRepository

import io.reactivex.Flowable

internal class QueryCommunityCategoryListUseCase {

    /**
     * isDeleted is nullable and forwarded as is, with no check or default applied in this class.
     */
    fun execute(sortOption: AmityCommunityCategorySortOption, isDeleted: Boolean?): Flowable<PagedList<AmityCommunityCategory>> {
        val communityCategoryRepository = CommunityCategoryRepository()
        return communityCategoryRepository.getAllCategories(sortOption, isDeleted)
    }
}
