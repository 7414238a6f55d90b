/*
 * Leaves the community with the given id. After the id is checked, a new CommunityRepository
 * performs the leave and its Completable is returned unchanged.
 */
package com.syvavia.ekosdk.internal.usecase.community

import com.syvavia.ekosdk.internal.repository.community.CommunityRepository
import com.syvavia.ekosdk.internal.util.EkoPreconditions

import io.reactivex.Completable

internal class LeaveCommunityUseCase {

    fun execute(communityId: String): Completable {
        EkoPreconditions.checkValidParameter(communityId, "communityId")

        val communityRepository = CommunityRepository()
        return communityRepository.leaveCommunity(communityId)
    }
}
