/*
 * Request type that asks the socket layer to create a conversation with the given users.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.JsonObject

/**
 * avatarFileId is the only parameter without a default, so every caller must pass it, even as
 * null; isDistinct defaults to true.
 */
data class CreateConversationWithUserIdsRequest(
        val displayName: String? = null,
        val avatarFileId: String?,
        val userIds: List<String>? = null,
        val tags: AmityTags? = null,
        val metadata: JsonObject? = null,
        val isDistinct: Boolean = true
) : SocketRequest {
    override fun method(): String = "v3/channel.createConversation"
}
