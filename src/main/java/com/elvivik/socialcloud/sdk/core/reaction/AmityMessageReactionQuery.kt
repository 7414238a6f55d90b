/*
 * Builds a paged query of the reactions on one message, optionally narrowed to a reaction name.
 * Both values go to MessageReactionListQueryUseCase when query() is called.
 */
package com.elvivik.socialcloud.sdk.core.reaction

import androidx.paging.PagedList
import com.syvavia.ekosdk.internal.usecase.message.MessageReactionListQueryUseCase
import io.reactivex.Flowable

class AmityMessageReactionQuery private constructor(
    private val messageId: String,
    private val reactionName: String
) {
    fun query(): Flowable<PagedList<AmityReaction>> {
        // Each call creates a new use case and returns a new Flowable.
        return MessageReactionListQueryUseCase().execute(messageId, reactionName)
    }

    class Builder(private val messageId: String) {
        /**
         * If reactionName is never called, the empty string is passed to the use case as the name.
         */
        private var reactionName = ""

        fun reactionName(reactionName: String): Builder {
            this.reactionName = reactionName
            return this
        }

        fun build(): AmityMessageReactionQuery {
            return AmityMessageReactionQuery(messageId, reactionName)
        }
    }
}
