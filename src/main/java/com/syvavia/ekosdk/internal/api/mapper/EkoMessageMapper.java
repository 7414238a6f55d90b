/*
 * Maps a network message DTO to the message entity stored in the database by copying each field
 * across. Its single mapper instance is what the message persisters pass to the shared
 * diff-and-store step.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.EkoMessageEntity;
import com.syvavia.ekosdk.internal.api.dto.EkoMessageDto;
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap;

public interface EkoMessageMapper extends EkoObjectMapper<EkoMessageDto, EkoMessageEntity> {

    /**
     * Builds a new entity on every call, so the DTO and the entity are never the same object.
     */
    EkoMessageMapper MAPPER = dto -> {
        EkoMessageEntity message = new EkoMessageEntity();
        message.setMessageId(dto.getMessageId());
        message.setChannelId(dto.getChannelId());
        message.setUserId(dto.getUserId());
        message.setParentId(dto.getParentId());
        message.setFileId(dto.getFileId());
        message.setType(dto.getType());
        message.setChannelSegment(dto.getChannelSegment());
        message.setChildrenNumber(dto.getChildrenNumber());
        message.setData(dto.getData());
        message.setDeleted(dto.isDeleted());
        message.setReadByCount(dto.getReadByCount());
        message.setFlagCount(dto.getFlagCount());
        message.setTags(dto.getTags());
        message.setReactionCount(dto.getReactionCount());
        // A missing reaction map becomes an empty AmityReactionMap, so the entity always has a
        // non-null reactions value. Every other field, including null ones, is copied as is.
        message.setReactions(dto.getReactions() == null ? new AmityReactionMap() : dto.getReactions());
        message.setCreatedAt(dto.getCreatedAt());
        message.setUpdatedAt(dto.getUpdatedAt());
        message.setEditedAt(dto.getEditedAt());
        message.setMetadata(dto.getMetadata());
        message.setMentionees(dto.getMentionees());
        return message;
    };
}
