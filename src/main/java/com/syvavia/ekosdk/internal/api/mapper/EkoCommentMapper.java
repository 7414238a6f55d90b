/*
 * Builds a new comment entity from a comment DTO. It copies every field, including the counts and
 * reactions, unchanged.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.api.dto.EkoCommentDto;
import com.syvavia.ekosdk.internal.entity.CommentEntity;

public interface EkoCommentMapper extends EkoObjectMapper<EkoCommentDto, CommentEntity> {

  /**
   * Unlike the community mappers, this one has no guard on an empty id and no defaults for null
   * values, so nulls from the DTO reach the entity as they are.
   */
  EkoCommentMapper MAPPER = dto -> {
    CommentEntity comment = new CommentEntity();
    comment.setCommentId(dto.getCommentId());
    comment.setReferenceType(dto.getReferenceType());
    comment.setReferenceId(dto.getReferenceId());
    comment.setUserId(dto.getUserId());
    comment.setParentId(dto.getParentId());
    comment.setRootId(dto.getRootId());
    comment.setDataType(dto.getDataType());
    comment.setData(dto.getData());
    comment.setMetadata(dto.getMetadata());
    comment.setChildrenNumber(dto.getChildrenNumber());
    comment.setFlagCount(dto.getFlagCount());
    comment.setReactionCount(dto.getReactionCount());
    comment.setReactions(dto.getReactions());
    comment.setDeleted(dto.getDeleted());
    comment.setEditedAt(dto.getEditedAt());
    comment.setCreatedAt(dto.getCreatedAt());
    comment.setUpdatedAt(dto.getUpdatedAt());
    return comment;
  };
}
