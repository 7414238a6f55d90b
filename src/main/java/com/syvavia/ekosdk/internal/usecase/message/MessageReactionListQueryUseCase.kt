/*
 * Pages the reactions on one message that have the given reaction name. The reference type passed
 * to ReactionRepository is fixed to MESSAGE, so the ID is read as a message ID.
 */
package com.syvavia.ekosdk.internal.usecase.message

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.core.reaction.AmityReaction
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType
import com.syvavia.ekosdk.internal.repository.ReactionRepository
import io.reactivex.Flowable

internal class MessageReactionListQueryUseCase {
    fun execute(messageId: String, reactionName: String): Flowable<PagedList<AmityReaction>> {
        return ReactionRepository().getReactionCollection(ReactionReferenceType.MESSAGE, messageId, reactionName)
    }
}
