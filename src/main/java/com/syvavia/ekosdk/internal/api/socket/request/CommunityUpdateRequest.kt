/*
 * Carries the fields for updating the community named by communityId, as a SocketRequest tagged
 * v3/community.update.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.JsonObject

/**
 * Besides communityId, only avatarFileId lacks a default, so each caller must pass it, even as
 * null.
 */
data class CommunityUpdateRequest(
    val communityId: String,
    val displayName: String? = null,
    val description: String? = null,
    val isPublic: Boolean? = null,
    val categoryIds: List<String>? = null,
    val metadata: JsonObject? = null,
    val avatarFileId: String?,
    val needApprovalOnPostCreation: Boolean? = null
) : SocketRequest {
    override fun method(): String {
        return "v3/community.update"
    }
}
