/*
 * Socket request carrying the settings for a new community, including optional initial members,
 * category ids, avatar file id and free-form JSON metadata; every field is read-only and defaults
 * to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.JsonObject

/**
 * Request model for creating a community.
 */
data class CommunityCreateByAdminRequest(
    val displayName: String? = null,
    val description: String? = null,
    val isOfficial: Boolean? = null,
    val isPublic: Boolean? = null,
    val onlyAdminCanPost: Boolean? = null,
    val categoryIds: List<String>? = null,
    val metadata: JsonObject? = null,
    val userIds: List<String>? = null,
    val avatarFileId:String? = null
) : SocketRequest {
    /**
     * Always returns the fixed community-create method string, whatever the field values.
     */
    override fun method(): String {
        return METHOD_BY_ADMIN
    }

    companion object {
        private const val METHOD_BY_ADMIN = "v3/community.create"
    }
}
