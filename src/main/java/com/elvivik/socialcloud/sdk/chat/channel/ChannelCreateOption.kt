/*
 * Optional fields for creating a channel; every field defaults to null, which the builders keep
 * for anything they were not given.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.google.gson.JsonObject

data class ChannelCreateOption(
    val displayName: String? = null,
    val avatarFileId: String? = null,
    val metadata: JsonObject? = null,
    val tags: AmityTags? = null,
    val userIds: List<String>? = null
)
