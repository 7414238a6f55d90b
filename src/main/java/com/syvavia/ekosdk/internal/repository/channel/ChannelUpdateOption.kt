/*
 * Channel fields an update may carry; each defaults to null, so a caller fills in only the ones it
 * changes.
 */
package com.syvavia.ekosdk.internal.repository.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.google.gson.JsonObject

internal data class ChannelUpdateOption(
    val displayName: String? = null,
    val avatarFileId: String? = null,
    val metadata: JsonObject? = null,
    val tags: AmityTags? = null
)
