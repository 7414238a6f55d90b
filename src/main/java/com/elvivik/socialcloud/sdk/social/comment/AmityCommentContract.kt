/*
 * Declares the read accessors a comment exposes: identity, reference and parent, content, reply
 * count and latest replies, flag and reaction counts, and edit, create and update times.
 */
package com.elvivik.socialcloud.sdk.social.comment

import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap
import org.joda.time.DateTime

interface AmityCommentContract {

    fun getCommentId(): String

    fun getReference(): AmityComment.Reference

    fun getParentId(): String?

    fun getUserId(): String

    fun getState(): AmityComment.State

    fun getDataType(): AmityComment.DataType

    fun getData(): AmityComment.Data

    fun getChildrenNumber(): Int

    fun getLatestReplies(): List<AmityComment>

    fun getFlagCount(): Int

    fun getReactionCount(): Int

    fun getReactionMap(): AmityReactionMap

    fun getMyReactions(): List<String>

    fun isDeleted(): Boolean

    /**
     * Edit, create and update times and the user may each be null.
     */
    fun getEditedAt(): DateTime?

    fun getCreatedAt(): DateTime?

    fun getUpdatedAt(): DateTime?

    fun getUser(): AmityUser?

    fun isEdited(): Boolean

    fun isFlaggedByMe(): Boolean

}
