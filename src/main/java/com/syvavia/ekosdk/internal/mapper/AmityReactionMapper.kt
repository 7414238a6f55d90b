/*
 * Converts a stored reaction entity into the public AmityReaction by copying each field one to
 * one. userDisplayName alone passes through requiredNonNull.
 */
package com.syvavia.ekosdk.internal.mapper

import com.elvivik.socialcloud.sdk.core.reaction.AmityReaction
import com.syvavia.core.utils.requiredNonNull
import com.syvavia.ekosdk.internal.data.model.EkoReactionEntity

class AmityReactionMapper {
    private fun mapper(entity: EkoReactionEntity) = AmityReaction(
        reactionId = entity.reactionId,
        referenceType = entity.referenceType,
        referenceId = entity.referenceId,
        reactionName = entity.reactionName,
        userId = entity.userId,
        userDisplayName = requiredNonNull(entity.userDisplayName),
        createdAt = entity.createdAt
    )

    /**
     * Public entry point, delegating to the private mapper.
     */
    fun map(entity: EkoReactionEntity) = mapper(entity)
}
