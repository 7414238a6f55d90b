/*
 * Removes the listed users from a community's membership, forwarding both arguments to a new
 * community membership repository without any checks.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.syvavia.ekosdk.internal.repository.community.CommunityMembershipRepository
import io.reactivex.Completable

internal class RemoveUsersCommunityParticipationUseCase {

    fun execute(communityId: String, userIds: List<String>): Completable {
        return CommunityMembershipRepository().removeUsers(communityId, userIds)
    }

}
