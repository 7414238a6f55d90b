/*
 * Observes one community as a Flowable of AmityCommunity. The id is checked first, then the stream
 * comes straight from a CommunityRepository created for this call.
 */
package com.syvavia.ekosdk.internal.usecase.community

import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.syvavia.ekosdk.internal.repository.community.CommunityRepository
import com.syvavia.ekosdk.internal.util.EkoPreconditions

import io.reactivex.Flowable

internal class GetCommunityUseCase {

    fun execute(communityId: String): Flowable<AmityCommunity> {
        EkoPreconditions.checkValidParameter(communityId, "communityId")

        val communityRepository = CommunityRepository()
        return communityRepository.getCommunity(communityId)
    }
}
