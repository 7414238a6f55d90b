/*
 * Adds the given users to a community by handing the call straight to a new
 * CommunityMembershipRepository; the Completable carries its outcome.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.syvavia.ekosdk.internal.repository.community.CommunityMembershipRepository
import io.reactivex.Completable

internal class AddUsersCommunityParticipationUseCase {

    fun execute(communityId: String, userIds: List<String>): Completable {
        return CommunityMembershipRepository().addUsers(communityId, userIds)
    }

}
