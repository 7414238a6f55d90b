/*
 * Carries the fields of one community update and sends them in a single call to a new update use
 * case, which returns a Single with the resulting community.
 */
package com.elvivik.socialcloud.sdk.social.community

import com.syvavia.ekosdk.internal.usecase.community.UpdateCommunityUseCase
import com.google.gson.JsonObject
import io.reactivex.Single

class AmityCommunityUpdate(
    private val communityId: String,
    private val displayName: String?,
    private val description: String?,
    private val isPublic: Boolean?,
    private val categoryIds: List<String>?,
    private val metadata: JsonObject?,
    private val avatarFileId: String?,
    private val needApprovalOnPostCreation: Boolean?
){
    fun update(): Single<AmityCommunity> {
        return updateCommunity()
    }

    private fun updateCommunity(): Single<AmityCommunity> {
        // The argument order here differs from the constructor, with categoryIds before isPublic.
        // Keep the use case's order when editing this call.
        return UpdateCommunityUseCase().execute(communityId, displayName, description, categoryIds, isPublic, metadata, avatarFileId, needApprovalOnPostCreation)
    }

}
