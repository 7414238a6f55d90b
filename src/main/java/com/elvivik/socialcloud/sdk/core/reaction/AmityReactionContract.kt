package com.elvivik.socialcloud.sdk.core.reaction

import org.joda.time.DateTime

/**
 * A class that defines a contract for reactions.
 * A reaction is associated to the user who created it.
 */

interface AmityReactionContract {
    /**
     * Reaction's ID
     */
    val reactionId: String

    /**
     * The subject of the reaction.
     * It is a sealed class that may be a post, a comment, a message, or an unknown object
     * @see [AmityReaction.Reference]
     */
    val reference: AmityReaction.Reference

    /**
     * Reaction's name
     */
    val reactionName: String

    /**
     * The User ID who created this reaction
     */
    val userId: String

    /**
     * The User's display name who created this reaction
     */
    val userDisplayName: String
    /**
     * The time this reaction was created.
     */
    val createdAt: DateTime
}
