/*
 * Supplies trending communities as a Flowable of PagedList, taken from a CommunityRepository
 * created on each call; the method takes no arguments and runs no checks.
 */
package com.syvavia.ekosdk.internal.usecase.community

import androidx.paging.PagedList

import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.syvavia.ekosdk.internal.repository.community.CommunityRepository

import io.reactivex.Flowable

internal class TrendingCommunityQueryUseCase {

    fun execute(): Flowable<PagedList<AmityCommunity>> {
        val  communityRepository= CommunityRepository()
        return communityRepository.getTrendingCommunities()
    }
}
