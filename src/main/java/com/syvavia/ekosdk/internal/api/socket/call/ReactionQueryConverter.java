/*
 * Parses a reaction query reply, tags it with the reference it was made for, converts it with
 * EkoReactionMapper and inserts the resulting entities into the reaction table.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoReactionAndUserListDto;
import com.syvavia.ekosdk.internal.api.dto.EkoReactionQueryResultDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoReactionMapper;
import com.syvavia.ekosdk.internal.data.UserDatabase;

/**
 * Stores one page of reactions of the queried reference, whose reply does not name the reference.
 */
public class ReactionQueryConverter implements ResponseConverter<EkoReactionQueryResultDto> {

    private final String referenceId;
    private final String referenceType;
    private final String lastMapReactionId;

    public ReactionQueryConverter(String referenceId, String referenceType, String lastMapReactionId) {
        this.referenceId = referenceId;
        this.referenceType = referenceType;
        this.lastMapReactionId = lastMapReactionId;
    }

    @Override
    public EkoReactionQueryResultDto convert(@NonNull SocketResponse response) {
        EkoReactionQueryResultDto dto = response.getData(EkoReactionQueryResultDto.class);
        EkoReactionAndUserListDto results = dto.getResults();
        // The reference id and type are set before mapping because EkoReactionMapper reads both:
        // the id goes into each entity, and the type is parsed into ReactionReferenceType.
        results.setReferenceId(referenceId);
        results.setReferenceType(referenceType);
        // The mapper yields one list for the whole page, which is inserted in a single call before
        // the parsed DTO is returned, so the caller gets the page only after it is on disk.
        UserDatabase.get().reactionDao().insert(EkoReactionMapper.MAPPER.map(results));
        return dto;
    }
}
