/*
 * Holds one chat message as read from a server reply, with its creation and update times from
 * EkoObjectDto. Every property has an initializer, so the class has a no-argument constructor, and
 * a key missing from the JSON keeps its default: empty strings, zero counts, false, an empty tags
 * object and an empty mentionee list. Optional parts such as parentId, data, reactions and
 * editedAt stay null.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class EkoMessageDto : EkoObjectDto() {
    @SerializedName("messageId") val messageId: String = ""
    @SerializedName("channelId") val channelId: String = ""
    @SerializedName("userId") val userId: String = ""
    @SerializedName("parentId") val parentId: String? = null
    @SerializedName("fileId") val fileId: String? = null
    @SerializedName("type") val type: String = ""
    @SerializedName("channelSegment") val channelSegment: Int = 0
    @SerializedName("childrenNumber") val childrenNumber: Int = 0
    @SerializedName("data") val data: JsonObject? = null
    @SerializedName("isDeleted") val isDeleted: Boolean = false
    @SerializedName("readByCount") val readByCount: Int = 0
    @SerializedName("flagCount") val flagCount: Int = 0
    @SerializedName("tags") val tags: AmityTags = AmityTags()
    @SerializedName("reactions") val reactions: AmityReactionMap? = null
    @SerializedName("reactionCount") val reactionCount: Int = 0
    /**
     * Null, not empty, when the reply omits it, unlike mentionees.
     */
    @SerializedName("myReactions") val myReactions: List<String>? = null
    @SerializedName("flag") val flag: String? = null
    @SerializedName("mentionees") val mentionees: List<EkoMentioneesDto> = emptyList()
    @SerializedName("metadata") val metadata: JsonObject? = null
    @SerializedName("editedAt") val editedAt: DateTime? = null
    @SerializedName("latestReaction") val latestReaction: EkoReactorDto? = null
}
