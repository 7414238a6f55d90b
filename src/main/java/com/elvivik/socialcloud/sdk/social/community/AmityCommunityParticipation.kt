/*
 * Scopes membership work to one community: the id given at construction goes to a new membership
 * query builder or to a new add or remove use case on each call.
 */
package com.elvivik.socialcloud.sdk.social.community

import com.syvavia.ekosdk.internal.usecase.channel.AddUsersCommunityParticipationUseCase
import com.syvavia.ekosdk.internal.usecase.channel.RemoveUsersCommunityParticipationUseCase
import io.reactivex.Completable

class AmityCommunityParticipation(
        private val communityId: String
) {

    fun getMembers(): AmityCommunityMembershipQuery.Builder {
        return AmityCommunityMembershipQuery.Builder(communityId)
    }

    fun addMembers(userIds: List<String>): Completable {
        // Each call builds its own use case, so nothing is shared between calls.
        return AddUsersCommunityParticipationUseCase().execute(communityId, userIds)
    }

    fun removeMembers(userIds: List<String>): Completable {
        return RemoveUsersCommunityParticipationUseCase().execute(communityId, userIds)
    }
}
