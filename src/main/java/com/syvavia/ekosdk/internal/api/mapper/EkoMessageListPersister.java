/*
 * Writes a batch of message DTOs fetched as a list to the local database in one transaction.
 * Message rows go through the shared diff-and-store step. For each message, all reactions by the
 * signed-in user are replaced with the set named in the DTO. The server flag is upserted with any
 * stored local flag kept. Unlike the event persister, this treats the DTO as the full state of the
 * current user's reactions.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.elvivik.socialcloud.sdk.AmityCoreClient;
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType;
import com.syvavia.ekosdk.internal.api.dto.EkoMessageDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageFlagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoReactionDao;
import com.syvavia.ekosdk.internal.data.model.EkoMessageFlag;
import com.syvavia.ekosdk.internal.data.model.EkoReactionEntity;
import com.google.common.collect.FluentIterable;

import java.util.Collections;
import java.util.List;

/**
 * Persist all operations to backend storage (i.e, Database) here
 */
class EkoMessageListPersister extends EkoObjectPersister {

    static void persist(List<EkoMessageDto> dtoList) {
        UserDatabase userDatabase = UserDatabase.get();
        userDatabase.runInTransaction(new Runnable() {
            @Override
            public void run() {
                // Message rows are written first, inside the same transaction as their reaction
                // and flag rows.
                persistChanges(dtoList, EkoMessageMapper.MAPPER, userDatabase.messageDao());

                EkoMessageFlagDao flagDao = userDatabase.messageFlagDao();

                EkoReactionDao reactionDao = userDatabase.reactionDao();

                for (EkoMessageDto messageDto : dtoList) {
                    // Clearing first makes the stored set match the DTO exactly. For example, a
                    // stored "like" with myReactions ["love"] ends as only "love".
                    reactionDao.deleteByReferenceIdAndUserId(
                            messageDto.getMessageId(),
                            ReactionReferenceType.MESSAGE.getValue(),
                            AmityCoreClient.INSTANCE.getUserId()
                    );

                    // A null myReactions list is treated as empty, so the delete above leaves the
                    // user with no reactions on that message. Each reaction name becomes one row
                    // keyed by message, type, name and current user.
                    reactionDao.insert(FluentIterable
                            .from(messageDto.getMyReactions() == null ? Collections.<String>emptyList() : messageDto.getMyReactions())
                            .transform(reactionName ->
                                    EkoReactionEntity.createFromPrimaryKeys(
                                            ReactionReferenceType.MESSAGE,
                                            messageDto.getMessageId(),
                                            reactionName,
                                            AmityCoreClient.INSTANCE.getUserId()
                                    )
                            )
                            .toList()
                    );

                    EkoMessageFlag messageFlag = new EkoMessageFlag();
                    messageFlag.setMessageId(messageDto.getMessageId());
                    messageFlag.setFlag(messageDto.getFlag());

                    EkoMessageFlag diskFlag = flagDao.getByIdNow(messageDto.getMessageId());

                    // If a flag row already exists, its local flag is carried over and only the
                    // server flag is refreshed; otherwise a new row is inserted.
                    if (diskFlag != null) {
                        messageFlag.setLocalFlag(diskFlag.getLocalFlag());
                        flagDao.update(messageFlag);
                    } else {
                        flagDao.insert(messageFlag);
                    }
                }
            }
        });
    }

}
