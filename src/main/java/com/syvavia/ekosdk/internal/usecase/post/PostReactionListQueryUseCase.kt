/*
 * Lists the reactions on one post as a Flowable of PagedList by asking a fresh ReactionRepository
 * for POST references; a null reactionName is passed on as is, and postId is not checked.
 */
package com.syvavia.ekosdk.internal.usecase.post

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.core.reaction.AmityReaction
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType
import com.syvavia.ekosdk.internal.repository.ReactionRepository
import io.reactivex.Flowable

internal class PostReactionListQueryUseCase {
    fun execute(postId: String, reactionName: String?): Flowable<PagedList<AmityReaction>> =
        ReactionRepository().getReactionCollection(ReactionReferenceType.POST, postId, reactionName)
}
