/*
 * Maps a network post DTO to the post entity stored in the database, copying each field across. A
 * few fields change name on the way: data type, comment count and child post ids.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.syvavia.ekosdk.internal.PostEntity;
import com.syvavia.ekosdk.internal.api.dto.EkoPostDto;
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap;

public interface EkoPostMapper extends EkoObjectMapper<EkoPostDto, PostEntity> {

    EkoPostMapper MAPPER = eko -> {
        PostEntity post = new PostEntity();
        post.setTargetType(eko.getTargetType());
        post.setTargetId(eko.getTargetId());
        post.setPostId(eko.getPostId());
        post.setParentPostId(eko.getParentPostId());
        post.setPostedUserId(eko.getPostedUserId());
        post.setSharedUserId(eko.getSharedUserId());
        post.setPostDataType(eko.getDataType());
        post.setData(eko.getData());
        post.setMetadata(eko.getMetadata());
        post.setSharedCount(eko.getSharedCount());
        // A missing reaction map becomes an empty AmityReactionMap, so stored posts always hold a
        // non-null reactions value.
        post.setReactions(eko.getReactions() == null ? new AmityReactionMap() : eko.getReactions());
        post.setReactionCount(eko.getReactionCount());
        post.setFlagCount(eko.getFlagCount());
        post.setCommentCount(eko.getCommentsCount());
        // The DTO's children list is stored as the entity's child post ids.
        post.setChildPostIds(eko.getChildren());
        post.setDeleted(eko.getDeleted());
        post.setFeedType(eko.getFeedType());
        post.setEditedAt(eko.getEditedAt());
        post.setCreatedAt(eko.getCreatedAt());
        post.setUpdatedAt(eko.getUpdatedAt());
        return post;
    };
}
