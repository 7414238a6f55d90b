/*
 * Updates a community. communityId and the nullable settings go unchanged to
 * CommunityRepository.updateCommunity, and its Single yields the updated AmityCommunity.
 */
package com.syvavia.ekosdk.internal.usecase.community

import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.syvavia.ekosdk.internal.repository.community.CommunityRepository
import com.google.gson.JsonObject

import io.reactivex.Single

internal class UpdateCommunityUseCase {

    /**
     * No EkoPreconditions check runs on communityId here, unlike delete, join and leave, so the
     * value reaches the repository as given.
     */
    fun execute(communityId: String, displayName: String?, description: String?, categoryIds: List<String>?, isPublic: Boolean?, metadata: JsonObject?, avatarFileId: String?, needApprovalOnPostCreation: Boolean?): Single<AmityCommunity> {
        val communityRepository = CommunityRepository()
        return communityRepository.updateCommunity(communityId, displayName, description, categoryIds, isPublic, metadata, avatarFileId, needApprovalOnPostCreation)
    }
}
