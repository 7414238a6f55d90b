/*
 * Serves as the entry point for community operations. Each method either returns a new builder or
 * helper bound to the given id, or builds a new use case and returns its reactive result directly.
 * The repository keeps no state, so its methods need no particular call order, and each call
 * creates its own objects.
 */
package com.elvivik.socialcloud.sdk.social.community

import androidx.paging.PagedList
import com.syvavia.ekosdk.internal.usecase.community.DeleteCommunityUseCase
import com.syvavia.ekosdk.internal.usecase.community.GetCommunityUseCase
import com.syvavia.ekosdk.internal.usecase.community.JoinCommunityUseCase
import com.syvavia.ekosdk.internal.usecase.community.LeaveCommunityUseCase
import com.syvavia.ekosdk.internal.usecase.community.RecommendedCommunityQueryUseCase
import com.syvavia.ekosdk.internal.usecase.community.TrendingCommunityQueryUseCase
import io.reactivex.Completable
import io.reactivex.Flowable

class AmityCommunityRepository() {
//    @formatter:off
    fun createCommunity(displayName: String): AmityCommunityWithDisplayNameCreateByAdmin.Builder {
        return AmityCommunityWithDisplayNameCreateByAdmin.Builder(displayName)
    }
    /**
     * The returned builder needs withKeyword and categoryId before build, because build passes
     * both through requiredNonNull.
     */
    fun getCommunities(): AmityCommunityQueryWithKeywordBuilder.Builder {
        return AmityCommunityQueryWithKeywordBuilder.Builder()
    }
    /**
     * The recommended and trending lists take no criteria and come straight from their use cases
     * as Flowables of paged lists.
     */
    fun getRecommendedCommunities(): Flowable<PagedList<AmityCommunity>>{
        return RecommendedCommunityQueryUseCase().execute()
    }
    fun getTrendingCommunities(): Flowable<PagedList<AmityCommunity>>{
        return TrendingCommunityQueryUseCase().execute()
    }
    /**
     * membership, moderation and notification only wrap the id. Work happens only when a method on
     * the returned object is called.
     */
    fun membership(communityId: String): AmityCommunityParticipation {
        return AmityCommunityParticipation(communityId)
    }
    fun getCommunity(communityId: String): Flowable<AmityCommunity> {
        return GetCommunityUseCase().execute(communityId)
    }
    fun getCategories(): AmityCommunityCategoryQuery.Builder {
        return AmityCommunityCategoryQuery.Builder()
    }
    fun deleteCommunity(communityId: String): Completable {
        return DeleteCommunityUseCase().execute(communityId)
    }
    /**
     * Builder fields that are left unset stay null and reach the update use case as null.
     */
    fun updateCommunity(communityId: String): AmityCommunityWithCommunityIdByAdminUpdate.Builder{
        return AmityCommunityWithCommunityIdByAdminUpdate.Builder(communityId)
    }
    fun joinCommunity(communityId: String): Completable {
        return JoinCommunityUseCase().execute(communityId)
    }
    fun leaveCommunity(communityId: String): Completable {
        return LeaveCommunityUseCase().execute(communityId)
    }
    fun moderation(communityId: String): AmityCommunityModeration {
        return AmityCommunityModeration(communityId)
    }
    fun notification(communityId: String): AmityCommunityNotification {
        return AmityCommunityNotification(communityId)
    }
//    @formatter:on
}
