/*
 * Stores a batch of posts together with the current user's own reactions and each post's flag row,
 * with every write inside one transaction of the user database.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.elvivik.socialcloud.sdk.AmityCoreClient;
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType;
import com.syvavia.ekosdk.internal.api.dto.EkoPostDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoPostFlagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoReactionDao;
import com.syvavia.ekosdk.internal.data.model.EkoPostFlag;
import com.syvavia.ekosdk.internal.data.model.EkoReactionEntity;
import com.google.common.collect.FluentIterable;

import java.util.Collections;
import java.util.List;

class EkoPostListPersister extends EkoObjectPersister {

    /**
     * Saves the posts, replaces the current user's reactions on each with the server's myReactions
     * and upserts its flag row, keeping the flag set on this device.
     */
    static void persist(List<EkoPostDto> dtoList) {
        UserDatabase userDatabase = UserDatabase.get();
        // One transaction means readers never see a post without its reaction and flag rows, and
        // an exception partway through rolls back all three kinds of writes.
        userDatabase.runInTransaction(() -> {
            persistChanges(dtoList, EkoPostMapper.MAPPER, userDatabase.postDao());

            EkoPostFlagDao flagDao = userDatabase.postFlagDao();
            EkoReactionDao reactionDao = userDatabase.reactionDao();
            String userId = AmityCoreClient.INSTANCE.getUserId();

            for (EkoPostDto postDto : dtoList) {
                // Deleting before inserting makes the server list the whole set. For example, if
                // the disk holds like and love and the server sends [like], both rows are deleted
                // and only like is inserted again.
                reactionDao.deleteByReferenceIdAndUserId(postDto.getPostId(), ReactionReferenceType.POST.getValue(), userId);
                // A null myReactions is read as an empty list, so the post ends up with no
                // reactions from this user.
                reactionDao.insert(FluentIterable
                        .from(postDto.getMyReactions() == null ? Collections.<String>emptyList() : postDto.getMyReactions())
                        .transform(reactionName -> EkoReactionEntity.createFromPrimaryKeys(
                                ReactionReferenceType.POST, postDto.getPostId(), reactionName, userId))
                        .toList());

                EkoPostFlag postFlag = new EkoPostFlag();
                postFlag.setPostId(postDto.getPostId());
                postFlag.setFlag(postDto.getFlag());
                // The flag row is read inside the same transaction, so the local flag copied over
                // is the one current at write time.
                EkoPostFlag diskFlag = flagDao.getByIdNow(postDto.getPostId());
                if (diskFlag != null) {
                    // Only localFlag is carried over from disk, and flag comes from the server
                    // each time. With no row on disk, localFlag keeps the new object's default.
                    postFlag.setLocalFlag(diskFlag.getLocalFlag());
                    flagDao.update(postFlag);
                } else {
                    flagDao.insert(postFlag);
                }
            }
        });
    }
}
