/*
 * Unbans users from a community after checking both parameters, then delegates the call to the
 * community membership repository.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.syvavia.ekosdk.internal.repository.community.CommunityMembershipRepository
import com.syvavia.ekosdk.internal.util.EkoPreconditions
import io.reactivex.Completable

class UnBanUsersCommunityUseCase {

    fun execute(communityId: String, users: List<String>): Completable{
        // These checks run synchronously when execute is called, before any Completable is built,
        // so they are not deferred to subscription.
        EkoPreconditions.checkValidParameter(communityId, "communityId")
        EkoPreconditions.checkValidParameter(users, "userId")
        return CommunityMembershipRepository().unbanUsers(communityId, users)
    }

}
