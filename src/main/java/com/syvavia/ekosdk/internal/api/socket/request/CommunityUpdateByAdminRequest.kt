/*
 * Carries an admin update to one community as a socket request; only communityId is required, and
 * every other field defaults to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.JsonObject

internal data class CommunityUpdateByAdminRequest(
    val communityId: String,
    val displayName: String? = null,
    val description: String? = null,
    val isOfficial: Boolean? = null,
    val isPublic: Boolean? = null,
    val onlyAdminCanPost: Boolean? = null,
    val categoryIds: List<String>? = null,
    val metadata: JsonObject? = null,
    val avatarFileId: String? = null
) : SocketRequest {
    override fun method() = "v3/community.update"
}
