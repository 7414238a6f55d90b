/*
 * Creates a community. displayName is checked, then all eight arguments go unchanged to
 * CommunityRepository, and its Single yields the created AmityCommunity.
 */
package com.syvavia.ekosdk.internal.usecase.community

import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.syvavia.ekosdk.internal.repository.community.CommunityRepository
import com.syvavia.ekosdk.internal.util.EkoPreconditions
import com.google.gson.JsonObject

import io.reactivex.Single

internal class CreateCommunityUseCase {

    fun execute(displayName: String, description: String?, categoryIds: List<String>?, isPublic: Boolean?, metadata: JsonObject?, userIds: List<String>?, avatarFileId: String?, needApprovalOnPostCreation: Boolean?): Single<AmityCommunity> {
        EkoPreconditions.checkValidParameter(displayName, "displayName")

        val communityRepository = CommunityRepository()
        // isPublic and needApprovalOnPostCreation are both Boolean?, so swapping them in this
        // positional call would still compile. categoryIds also sits earlier here than in the
        // admin create call.
        return communityRepository.createCommunity(displayName, description, categoryIds, isPublic, metadata, userIds, avatarFileId, needApprovalOnPostCreation)
    }
}
