/*
 * Holds the fields for a new community and sends them to CreateCommunityUseCase when create() is
 * called. Instances can only be built inside this module.
 */
package com.elvivik.socialcloud.sdk.social.community

import com.syvavia.ekosdk.internal.usecase.community.CreateCommunityUseCase
import com.google.gson.JsonObject
import io.reactivex.Single

class AmityCommunityCreator internal constructor(displayName: String, description: String?, isPublic: Boolean?, categoryIds: MutableList<String>?, metadata: JsonObject?, userIds: MutableList<String>?, avatarFileId: String?, needApprovalOnPostCreation: Boolean?) {
    private var displayName: String
    private var description: String?
    private var isPublic: Boolean? = false
    private var categoryIds: MutableList<String>?
    private var metadata: JsonObject?
    private var userIds: MutableList<String>?
    private var avatarFileId: String?
    private var needApprovalOnPostCreation: Boolean?

    init {
        this.displayName = displayName
        this.description = description
        // May store null, which replaces the false initializer.
        this.isPublic = isPublic
        this.categoryIds = categoryIds
        this.metadata = metadata
        this.userIds = userIds
        this.avatarFileId = avatarFileId
        // An empty description is sent as null; a blank one such as " " is kept as is.
        this.description?.let {
            if (it.isEmpty()) {
                this.description = null
            }
        }
        this.needApprovalOnPostCreation = needApprovalOnPostCreation
    }

    fun create(): Single<AmityCommunity> {
        return createCommunity()
    }

    private fun createCommunity(): Single<AmityCommunity> {
        // categoryIds is passed before isPublic here, which is not the constructor's order.
        return CreateCommunityUseCase().execute(
                displayName,
                description,
                categoryIds,
                isPublic,
                metadata,
                userIds,
                avatarFileId,
                needApprovalOnPostCreation)
    }


}
