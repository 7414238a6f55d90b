/*
 * Describes the read-only view of a chat channel: its identity and type, display data, counters,
 * flags, timestamps, tags and avatar, plus a check for unread mentions; it holds no state or
 * behavior itself.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.google.gson.JsonObject
import org.joda.time.DateTime

interface AmityChannelContract
{
    val channelId: String

    val type: AmityChannel.Type

    val displayName: String

    val metadata: JsonObject?

    val messageCount: Int

    val memberCount: Int

    val unreadCount: Int

    val isRateLimited: Boolean

    val isMuted: Boolean

    val lastActivity: DateTime?

    val tags: AmityTags

    val avatar: AmityImage?

    val isDeleted: Boolean?

    val createdAt: DateTime?

    val updatedAt: DateTime?

    fun hasUnreadMention(): Boolean
}
