/*
 * Stores a batch of comments in UserDatabase, together with the current user's reaction rows and a
 * flag row for each comment. A single runInTransaction call wraps every write, so a failure part
 * way through keeps none of the batch's changes.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.elvivik.socialcloud.sdk.AmityCoreClient;
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType;
import com.syvavia.ekosdk.internal.api.dto.EkoCommentDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoCommentFlagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoReactionDao;
import com.syvavia.ekosdk.internal.data.model.EkoCommentFlagEntity;
import com.syvavia.ekosdk.internal.data.model.EkoReactionEntity;
import com.google.common.collect.FluentIterable;

import java.util.Collections;
import java.util.List;

class EkoCommentListPersister extends EkoObjectPersister {

    /**
     * Saves the comments, replaces the current user's reactions on each with the server's
     * myReactions and upserts its flag row, which comment queries join on, keeping the flag set on
     * this device.
     */
    static void persist(List<EkoCommentDto> dtoList) {
        UserDatabase userDatabase = UserDatabase.get();
        userDatabase.runInTransaction(() -> {
            persistChanges(dtoList, EkoCommentMapper.MAPPER, userDatabase.commentDao());

            EkoCommentFlagDao flagDao = userDatabase.commentFlagDao();
            EkoReactionDao reactionDao = userDatabase.reactionDao();
            // Read once, so every reaction row in the batch is keyed to this user.
            String userId = AmityCoreClient.INSTANCE.getUserId();

            for (EkoCommentDto commentDto : dtoList) {
                // Deleting before inserting replaces the user's reactions instead of merging them.
                // Example: stored "like" and "love" with myReactions ["like"] leaves only "like".
                reactionDao.deleteByReferenceIdAndUserId(commentDto.getCommentId(), ReactionReferenceType.COMMENT.getValue(), userId);
                // A null myReactions inserts an empty list, so after the delete the user has no
                // reactions left on that comment.
                reactionDao.insert(FluentIterable
                        .from(commentDto.getMyReactions() == null ? Collections.<String>emptyList() : commentDto.getMyReactions())
                        .transform(reactionName -> EkoReactionEntity.createFromPrimaryKeys(
                                ReactionReferenceType.COMMENT, commentDto.getCommentId(), reactionName, userId))
                        .toList());

                EkoCommentFlagEntity commentFlag = new EkoCommentFlagEntity();
                commentFlag.setCommentId(commentDto.getCommentId());
                commentFlag.setFlag(commentDto.getFlag());
                // Looked up before writing so the update can copy localFlag. A new row is inserted
                // with localFlag left at the entity's default.
                EkoCommentFlagEntity diskFlag = flagDao.getByIdNow(commentDto.getCommentId());
                if (diskFlag != null) {
                    commentFlag.setLocalFlag(diskFlag.getLocalFlag());
                    flagDao.update(commentFlag);
                } else {
                    flagDao.insert(commentFlag);
                }
            }
        });
    }
}
