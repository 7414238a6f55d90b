/*
 * Describes a conversation to create, tagged channel.createConversation without the v3/ prefix the
 * other requests use.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.JsonObject

/**
 * Only avatarFileId has no default, so callers must always pass it.
 */
data class CreateConversationRequest(
    val displayName: String? = null,
    val avatarFileId: String?,
    val userId: String? = null,
    val tags: AmityTags? = null,
    val metadata: JsonObject? = null
) : SocketRequest {
    override fun method(): String {
        return "channel.createConversation"
    }
}
