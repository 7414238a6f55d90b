/*
 * Gson shape of one channel, extending EkoObjectDto. Each field maps the JSON key in its
 * annotation and keeps its default when that key is absent.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class EkoChannelDto : EkoObjectDto() {
    /**
     * An absent id reads as an empty string, not null.
     */
    @SerializedName("channelId") val channelId: String = ""
    @SerializedName("type") val type: String? = null
    @SerializedName("displayName") val displayName: String? = null
    @SerializedName("metadata") val metadata: JsonObject? = null
    @SerializedName("messageCount") val messageCount: Int = 0
    @SerializedName("memberCount") val memberCount: Int = 0
    @SerializedName("isRateLimited") val isRateLimited: Boolean = false
    @SerializedName("isMuted") val isMuted: Boolean = false
    @SerializedName("lastActivity") val lastActivity: DateTime? = null
    @SerializedName("tags") val tags: AmityTags = AmityTags()
    @SerializedName("avatarFileId") val avatarFileId: String? = null
    /**
     * The JSON key isDeleted is read into a field named deleted.
     */
    @SerializedName("isDeleted") val deleted: Boolean = false
}
