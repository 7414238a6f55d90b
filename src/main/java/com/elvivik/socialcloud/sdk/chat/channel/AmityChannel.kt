/*
 * Immutable, parcelable channel model that implements AmityChannelContract by exposing its
 * constructor values. Gson's JsonObject is not Parcelable, so metadata is written through
 * JsonObjectParceler.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import android.os.Parcelable
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.JsonObjectParceler
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.google.gson.JsonObject
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.WriteWith
import org.joda.time.DateTime

@Parcelize
data class AmityChannel internal constructor(
    override val channelId: String,
    override val displayName: String,
    override val metadata: @WriteWith<JsonObjectParceler> JsonObject?,
    override val messageCount: Int,
    override val isRateLimited: Boolean,
    override val isMuted: Boolean,
    override val lastActivity: DateTime?,
    override val memberCount: Int,
    override val tags: AmityTags,
    override val unreadCount: Int,
    override val type: Type,
    override val avatar: AmityImage?,
    override val isDeleted: Boolean?,
    private val hasUnreadMention: Boolean,
    override val createdAt: DateTime?,
    override val updatedAt: DateTime?
) : AmityChannelContract, Parcelable {

    /**
     * The backing property is private, so the contract exposes the flag only through this method.
     */
    override fun hasUnreadMention(): Boolean = hasUnreadMention

    /**
     * Each type carries the raw string that enumOf matches against.
     */
    enum class Type(val apiKey: String) {
        COMMUNITY("community"),
        STANDARD("standard"),
        LIVE("live"),
        PRIVATE("private"),
        CONVERSATION("conversation"),
        BROADCAST("broadcast");

        companion object {
            /**
             * A null or unknown value falls back to COMMUNITY, so parsing never throws. For
             * example, enumOf("group") gives COMMUNITY.
             */
            fun enumOf(value: String?): Type = values().firstOrNull { it.apiKey == value } ?: COMMUNITY
        }
    }
}
