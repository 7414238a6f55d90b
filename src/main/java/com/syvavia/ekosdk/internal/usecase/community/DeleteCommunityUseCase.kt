/*
 * Deletes a community by id. The id is checked through EkoPreconditions, then a new
 * CommunityRepository performs the delete and its Completable is returned.
 */
package com.syvavia.ekosdk.internal.usecase.community

import com.syvavia.ekosdk.internal.repository.community.CommunityRepository
import com.syvavia.ekosdk.internal.util.EkoPreconditions

import io.reactivex.Completable

internal class DeleteCommunityUseCase {

    fun execute(communityId: String): Completable {
        EkoPreconditions.checkValidParameter(communityId, "communityId")

        val communityRepository = CommunityRepository()
        return communityRepository.deleteCommunity(communityId)
    }
}
