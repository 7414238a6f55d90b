/*
 * Provides a community's members as a Flowable of PagedList. The community id is checked, then the
 * id, optional role list, membership filter and sort option are forwarded unchanged to
 * CommunityMembershipRepository.
 */
package com.syvavia.ekosdk.internal.usecase.community

import androidx.paging.PagedList

import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMember
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMembershipFilter
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMembershipSortOption
import com.syvavia.ekosdk.internal.repository.community.CommunityMembershipRepository
import com.syvavia.ekosdk.internal.util.EkoPreconditions

import io.reactivex.Flowable

internal class QueryCommunityMembershipListUseCase {

    /**
     * roles may be null and is passed through without being replaced by an empty list; communityId
     * is the only argument checked.
     */
    fun execute(communityId: String, roles: List<String>?, filter: AmityCommunityMembershipFilter, sortBy: AmityCommunityMembershipSortOption): Flowable<PagedList<AmityCommunityMember>> {
        EkoPreconditions.checkValidParameter(communityId, "communityId")

        val communityMembershipRepository = CommunityMembershipRepository()
        return communityMembershipRepository.getCommunityMembershipCollection(communityId, roles, filter, sortBy)
    }
}
