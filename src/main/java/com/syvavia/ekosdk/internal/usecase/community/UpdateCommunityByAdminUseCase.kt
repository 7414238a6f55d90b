/*
 * Updates a community with admin-level options. communityId is the only required argument, and
 * every argument is forwarded unchanged to CommunityRepository, whose Single yields the updated
 * AmityCommunity.
 */
package com.syvavia.ekosdk.internal.usecase.community

import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.syvavia.ekosdk.internal.repository.community.CommunityRepository
import com.google.gson.JsonObject

import io.reactivex.Single

internal class UpdateCommunityByAdminUseCase() {

    /**
     * isOfficial, isPublic and onlyAdminCanPost are consecutive Boolean? parameters, so a
     * reordering mistake in this call would still compile.
     */
    fun execute(communityId: String, displayName: String?, description: String?, isOfficial: Boolean?, isPublic: Boolean?, onlyAdminCanPost: Boolean?, categoryIds: List<String>?, metadata: JsonObject?, avatarFileId: String?): Single<AmityCommunity> {

        val communityRepository = CommunityRepository()
        return communityRepository.updateCommunityByAdmin(communityId, displayName, description, isOfficial, isPublic, onlyAdminCanPost, categoryIds, metadata, avatarFileId)
    }
}
