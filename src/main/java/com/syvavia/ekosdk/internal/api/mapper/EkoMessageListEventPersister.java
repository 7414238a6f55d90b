/*
 * Writes a batch of message DTOs from a live message-event feed to the local database. Message
 * rows go through the shared diff-and-store step, and the reaction each message carries is applied
 * as a single add or remove. The server flag is then upserted for every message, and any local
 * flag already stored for it is kept. All of this runs in one transaction, so a failure part way
 * leaves none of the batch written.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType;
import com.syvavia.ekosdk.internal.api.dto.EkoMessageDto;
import com.syvavia.ekosdk.internal.api.dto.EkoReactorDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageFlagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoReactionDao;
import com.syvavia.ekosdk.internal.data.model.EkoMessageFlag;
import com.syvavia.ekosdk.internal.data.model.EkoReactionEntity;

import java.util.List;

class EkoMessageListEventPersister extends EkoObjectPersister {

    /**
     * The whole list is stored in one database transaction; an empty list writes nothing.
     */
    static void persist(List<EkoMessageDto> dtoList) {
        UserDatabase userDatabase = UserDatabase.get();
        userDatabase.runInTransaction(() -> {
            // The message rows are stored before the reaction and flag rows that share their
            // message id.
            persistChanges(dtoList, EkoMessageMapper.MAPPER, userDatabase.messageDao());

            EkoMessageFlagDao flagDao = userDatabase.messageFlagDao();
            EkoReactionDao reactionDao = userDatabase.reactionDao();

            for (EkoMessageDto messageDto : dtoList) {
                // Only the latest reaction is applied, so the event changes one row rather than
                // replacing all reactions on the message.
                EkoReactorDto reactorDto = messageDto.getLatestReaction();
                if (reactorDto != null) {
                    // Only "add" and "remove" change anything; any other event name leaves the
                    // reaction table as it is.
                    switch (reactorDto.getEventName()) {
                        case "add":
                            EkoReactionEntity messageReaction = EkoReactionEntity.create(
                                    ReactionReferenceType.MESSAGE,
                                    reactorDto.getReactionId(),
                                    reactorDto.getReactionName(),
                                    reactorDto.getUserId(),
                                    messageDto.getMessageId(),
                                    reactorDto.getUserDisplayName(),
                                    reactorDto.getCreatedAt()
                            );
                            reactionDao.insert(messageReaction);
                            break;
                        case "remove":
                            // The key is message id, message reference type, reacting user and
                            // reaction name, so only that one reaction is deleted and that user's
                            // other reactions stay.
                            reactionDao.deleteByPrimaryKey(
                                    messageDto.getMessageId(),
                                    ReactionReferenceType.MESSAGE.getValue(),
                                    reactorDto.getUserId(),
                                    reactorDto.getReactionName()
                            );
                            break;
                    }

                }
                // The server flag is upserted for every message, whether or not it carried a
                // reaction.
                EkoMessageFlag messageFlag = new EkoMessageFlag();
                messageFlag.setMessageId(messageDto.getMessageId());
                messageFlag.setFlag(messageDto.getFlag());

                EkoMessageFlag diskFlag = flagDao.getByIdNow(messageDto.getMessageId());

                if (diskFlag != null) {
                    // The locally set flag is copied from disk, so refreshing the server flag does
                    // not lose the user's own flag state.
                    messageFlag.setLocalFlag(diskFlag.getLocalFlag());
                    flagDao.update(messageFlag);
                } else {
                    flagDao.insert(messageFlag);
                }
            }
        });
    }

}
