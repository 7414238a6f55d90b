/*
 * Keeps the local database in step with the current user adding or removing a reaction on one
 * post, message or comment. createReactionFromPrimaryKeys builds the reaction row from this
 * reactor's target and the signed-in user id. incrementLocalReaction and decrementLocalReaction
 * take that row. Each stores or deletes it, then changes the target's total reactionCount and its
 * per-name reactions map inside a single transaction. Both return a Completable that does nothing
 * until subscribed, so the caller picks the thread the database work runs on.
 */
package com.elvivik.socialcloud.sdk.core.reaction

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.model.EkoReactionEntity
import io.reactivex.Completable

/**
 * Every local change made here applies to the one target named by referenceType and referenceId,
 * which are handed up to AmityBaseReactor.
 */
class AmityReactor(referenceType: ReactionReferenceType, referenceId: String) :
    AmityBaseReactor(referenceType, referenceId) {

    /**
     * The signed-in user's id comes from AmityCoreClient, so the entity stands for that user's
     * reaction of this name on this target.
     */
    override fun createReactionFromPrimaryKeys(reactionName: String): EkoReactionEntity {
        return EkoReactionEntity.createFromPrimaryKeys(
            referenceType,
            referenceId,
            reactionName,
            AmityCoreClient.getUserId()
        )
    }

    override fun incrementLocalReaction(reaction: EkoReactionEntity): Completable {
        // All database work is deferred until subscription, and any exception thrown in the block
        // reaches the subscriber as onError.
        return Completable.fromAction {
            val db = UserDatabase.get()
            val reactionDao = db.reactionDao()
            // The row insert and the counter changes share one transaction, so if any step throws,
            // none of them is kept.
            db.runInTransaction {
                reactionDao.insert(reaction)
                when (referenceType) {
                    // If the comment is not stored locally, only the reaction row is inserted and
                    // no count changes.
                    ReactionReferenceType.COMMENT -> {
                        val commentDao = db.commentDao()
                        var comment = commentDao.getByIdNow(referenceId)
                        if (comment != null) {
                            val reactions = comment.reactions
                            val oldReactionCount = comment.reactionCount
                            val newReactionCount = oldReactionCount + 1
                            comment.reactionCount = newReactionCount
                            // The total and the per-name entry rise together; a comment with
                            // reactionCount 4 and "like" at 2 becomes 5 and 3 after a "like".
                            reactions!![reaction.reactionName] =
                                comment.reactions!!.getCount(reaction.reactionName) + 1
                            comment.reactions = reactions
                            commentDao.update(comment)
                        }
                        // Runs only for a stored comment; when its referenceType is "post",
                        // updatePost is called with the parent id inside the same transaction.
                        comment?.run {
                            if (this.referenceType == "post") {
                                db.postDao().updatePost(this.referenceId)
                            }
                        }
                    }
                    // Same steps as the comment case, but the map is read and written through
                    // getReactions and setReactions, and no other row is touched.
                    ReactionReferenceType.POST -> {
                        val postDao = db.postDao()
                        var post = postDao.getByIdNow(referenceId)
                        if (post != null) {
                            val reactions = post.getReactions()
                            val oldReactionCount = post.reactionCount
                            val newReactionCount = oldReactionCount + 1
                            post.reactionCount = newReactionCount
                            reactions[reaction.reactionName] =
                                post.getReactions().getCount(reaction.reactionName) + 1
                            post.setReactions(reactions)
                            postDao.update(post)
                        }
                    }
                    // Same steps again for a message, with no parent row touched afterwards.
                    ReactionReferenceType.MESSAGE -> {
                        val messageDao = db.messageDao()
                        var message = messageDao.getByIdNow(referenceId)
                        if (message != null) {
                            val reactions = message.reactions
                            val oldReactionCount = message.reactionCount
                            val newReactionCount = oldReactionCount + 1
                            message.reactionCount = newReactionCount
                            reactions[reaction.reactionName] =
                                message.reactions.getCount(reaction.reactionName) + 1
                            message.reactions = reactions
                            messageDao.update(message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirror of incrementLocalReaction: deletes the reaction row and lowers the target's counts in
     * one transaction.
     */
    override fun decrementLocalReaction(reaction: EkoReactionEntity): Completable {
        return Completable.fromAction {
            val db = UserDatabase.get()
            val reactionDao = db.reactionDao()
            db.runInTransaction {
                // The name is read once and used for every map lookup and write below.
                val reactionName = reaction.reactionName
                reactionDao.delete(reaction)
                when (referenceType) {
                    ReactionReferenceType.COMMENT -> {
                        val commentDao = db.commentDao()
                        var comment = commentDao.getByIdNow(referenceId)
                        if (comment != null) {
                            val reactions = comment.reactions
                            val oldReactionCount = comment.reactionCount
                            // Both values are clamped at zero; a total of 1 with "like" at 0 gives
                            // max(0, 0) = 0 and max(0, -1) = 0, so neither goes negative.
                            val newReactionCount = kotlin.math.max(0, oldReactionCount - 1)
                            val reactionMapValue = kotlin.math.max(
                                0,
                                comment.reactions!!.getCount(reactionName) - 1
                            )
                            comment.reactionCount = newReactionCount
                            // When the count reaches zero, the entry is set to 0 and stays in the
                            // map.
                            reactions!![reactionName] = reactionMapValue
                            comment.reactions = reactions
                            commentDao.update(comment)
                        }
                        // As on increment, a comment on a post calls updatePost with the parent
                        // id; here the captured comment is used in place of this, with the same
                        // effect.
                        comment?.run {
                            if (comment.referenceType == "post") {
                                db.postDao().updatePost(comment.referenceId)
                            }
                        }

                    }
                    ReactionReferenceType.POST -> {
                        val postDao = db.postDao()
                        var post = postDao.getByIdNow(referenceId)
                        if (post != null) {
                            val reactions = post.getReactions()
                            val oldReactionCount = post.reactionCount
                            // Same clamping as the comment case, applied to the post's total and
                            // its per-name entry.
                            val newReactionCount = kotlin.math.max(0, oldReactionCount - 1)
                            val reactionMapValue = kotlin.math.max(
                                0,
                                post.getReactions().getCount(reactionName) - 1
                            )
                            post.reactionCount = newReactionCount
                            reactions[reactionName] = reactionMapValue
                            post.setReactions(reactions)
                            postDao.update(post)
                        }
                    }
                    ReactionReferenceType.MESSAGE -> {
                        val messageDao = db.messageDao()
                        var message = messageDao.getByIdNow(referenceId)
                        if (message != null) {
                            val reactions = message.reactions
                            val oldReactionCount = message.reactionCount
                            // Same clamping for a message's total and its per-name entry.
                            val newReactionCount = kotlin.math.max(0, oldReactionCount - 1)
                            val reactionMapValue = kotlin.math.max(
                                0,
                                message.reactions.getCount(reactionName) - 1
                            )
                            message.reactionCount = newReactionCount
                            reactions[reactionName] = reactionMapValue
                            message.reactions = reactions
                            messageDao.update(message)
                        }
                    }
                }
            }
        }
    }
}
