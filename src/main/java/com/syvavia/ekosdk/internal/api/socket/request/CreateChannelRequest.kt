/*
 * Bundles the optional fields for creating a channel into a SocketRequest whose method() returns
 * v3/channel.create.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.JsonObject

/**
 * All fields default to null, so CreateChannelRequest() needs no arguments.
 */
data class CreateChannelRequest(
    val channelId: String? = null,
    val type: String? = null,
    val displayName: String? = null,
    val tags: AmityTags? = null,
    val avatarFileId: String? = null,
    val metadata: JsonObject? = null,
    val userIds: List<String>? = null,
) : SocketRequest {
    override fun method(): String {
        return "v3/channel.create"
    }
}
