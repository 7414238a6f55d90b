/*
 * Describes a community-creation call as a socket request. Every field is nullable and defaults to
 * null, so a caller sets only the fields it needs.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.JsonObject

internal data class CommunityCreateRequest(
    val displayName: String? = null,
    val description: String? = null,
    val categoryIds: List<String>? = null,
    val isPublic: Boolean? = null,
    val metadata: JsonObject? = null,
    val userIds: List<String>? = null,
    val avatarFileId: String? = null,
    val needApprovalOnPostCreation: Boolean? = null
) : SocketRequest {
    /**
     * Returns the same method name for every instance, whatever the field values are.
     */
    override fun method(): String = "v3/community.create"
}
