/*
 * Creates a community with admin-level options. displayName is checked first, then every argument,
 * nullable ones included, goes unchanged to CommunityRepository, whose Single carries the created
 * AmityCommunity.
 */
package com.syvavia.ekosdk.internal.usecase.community

import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.syvavia.ekosdk.internal.repository.community.CommunityRepository
import com.syvavia.ekosdk.internal.util.EkoPreconditions
import com.google.gson.JsonObject

import io.reactivex.Single

internal class CreateCommunityByAdminUseCase() {

    fun execute(displayName: String, description: String?, isOfficial: Boolean?, isPublic: Boolean?, onlyAdminCanPost: Boolean?, categoryIds: List<String>?, metadata: JsonObject?, userIds: List<String>?, avatarFileId: String?): Single<AmityCommunity> {
        // This runs before any repository exists, so anything the check throws leaves execute
        // directly rather than arriving through the returned Single.
        EkoPreconditions.checkValidParameter(displayName, "displayName")

        val communityRepository = CommunityRepository()
        return communityRepository.createCommunityByAdmin(displayName, description, isOfficial, isPublic, onlyAdminCanPost, categoryIds, metadata, userIds, avatarFileId)
    }
}
