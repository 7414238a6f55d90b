/*
 * Builds the public AmityChannel from a stored channel entity in a single constructor call. Type
 * and hasUnreadMention come from entity methods rather than fields, and displayName alone passes
 * through requiredNonNull.
 */
package com.syvavia.ekosdk.internal.mapper

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.syvavia.core.utils.requiredNonNull
import com.syvavia.ekosdk.internal.EkoChannelEntity

internal class EkoChannelMapper {
    /**
     * Unlike the other mappers here, the mapping function is itself public and has no separate map
     * wrapper.
     */
    fun mapper(entity: EkoChannelEntity) = AmityChannel(
        channelId = entity.channelId,
        displayName = requiredNonNull(entity.displayName),
        metadata = entity.metadata,
        messageCount = entity.messageCount,
        isRateLimited = entity.isRateLimited,
        isMuted = entity.isMuted,
        lastActivity = entity.lastActivity,
        memberCount = entity.memberCount,
        tags = entity.tags,
        unreadCount = entity.unreadCount,
        type = entity.getType(),
        avatar = entity.avatar,
        isDeleted = entity.isDeleted,
        hasUnreadMention = entity.hasUnreadMention(),
        createdAt = entity.createdAt,
        updatedAt = entity.updatedAt
    )
}
