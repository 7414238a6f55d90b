/*
 * Removes a role from the given users of a community, passing all arguments unchanged to a new
 * membership repository and returning its Completable.
 */
package com.syvavia.ekosdk.internal.usecase.community

import com.syvavia.ekosdk.internal.repository.community.CommunityMembershipRepository

import io.reactivex.Completable

internal class RemoveRoleUseCase {

    fun execute(communityId: String, role: String, userIds: List<String>): Completable {
        val communityMembershipRepository = CommunityMembershipRepository()
        return communityMembershipRepository.removeRole(communityId, role, userIds)
    }
}
