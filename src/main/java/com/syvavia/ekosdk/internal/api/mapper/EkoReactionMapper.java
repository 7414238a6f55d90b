/*
 * Turns one page of reactions for a single reference into reaction entities, one per reactor,
 * ready to insert into the reaction table.
 */
package com.syvavia.ekosdk.internal.api.mapper;

import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType;
import com.syvavia.ekosdk.internal.api.dto.EkoReactionAndUserListDto;
import com.syvavia.ekosdk.internal.api.dto.EkoReactorDto;
import com.syvavia.ekosdk.internal.api.dto.EkoUserDto;
import com.syvavia.ekosdk.internal.data.model.EkoReactionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One entity per reaction of the reference; the display name comes from the reply's users.
 */
public interface EkoReactionMapper extends EkoObjectMapper<EkoReactionAndUserListDto, List<EkoReactionEntity>> {

  EkoReactionMapper MAPPER = dto -> {
    // Upper-casing with the root locale lets "post" resolve to POST whatever the device locale is;
    // a name with no matching constant makes valueOf throw IllegalArgumentException.
    ReactionReferenceType referenceType = ReactionReferenceType.valueOf(dto.getReferenceType().toUpperCase(Locale.ROOT));
    List<EkoReactionEntity> reactions = new ArrayList<>();
    for (EkoReactorDto reactor : dto.getReactions()) {
      String displayName = reactor.getUserDisplayName();
      // Every user is checked and the last match wins; with no match, the reactor's own display
      // name stays.
      for (EkoUserDto user : dto.getUsers()) {
        if (user.getUserId().equals(reactor.getUserId())) {
          displayName = user.getDisplayName();
        }
      }
      // The reference id comes from the reply object, not the reactor, so it must be set on the
      // reply before mapping.
      reactions.add(EkoReactionEntity.create(referenceType, reactor.getReactionId(), reactor.getReactionName(),
          reactor.getUserId(), dto.getReferenceId(), displayName, reactor.getCreatedAt()));
    }
    return reactions;
  };
}
