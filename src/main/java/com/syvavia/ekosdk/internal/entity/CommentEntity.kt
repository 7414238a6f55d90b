/*
 * Holds one comment as a Room row keyed by commentId, with its target reference, author, thread
 * links, JSON content and metadata, reaction tallies, deletion and edit state, and a sync state
 * that starts as the synced state name. The author and latest replies are attached in memory only.
 * The hand-written equals and hashCode replace the data class versions and compare stored content,
 * ignoring syncState and myReactions.
 */
package com.syvavia.ekosdk.internal.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.syvavia.ekosdk.EkoObject
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap
import com.google.common.base.MoreObjects
import com.google.common.base.Objects
import com.google.gson.JsonObject
import org.bson.types.ObjectId
import org.joda.time.DateTime

@Entity(tableName = "comment")
data class CommentEntity(
    @PrimaryKey
    var commentId: String = ObjectId.get().toHexString(),
    var referenceType: String? = null,
    var referenceId: String? = null,
    var userId: String? = null,
    var parentId: String? = null,
    var rootId: String? = null,
    var dataType: String? = null,
    var data: JsonObject? = null,
    var metadata: JsonObject? = null,
    var childrenNumber: Int? = 0,
    var flagCount: Int? =0,
    var reactions: AmityReactionMap? = AmityReactionMap(),
    var reactionCount: Int = 0,
    var isDeleted: Boolean? = false,
    var editedAt: DateTime? = null,
    var syncState: String? = AmityComment.State.SYNCED.stateName
) : EkoObject() {

    /**
     * Not a column, so a freshly loaded row has no user until one is set; equality ignores it.
     */
    @Ignore
    var user: UserEntity? = null

    @Ignore
    var latestReplies: List<CommentEntity> = emptyList()

    override fun getId(): String = commentId

    var myReactions: List<String> = emptyList()

    /**
     * When data is non-null, commentId is written into that same object, so data itself gains the
     * key and equals and hashCode see it; when data is null, a new object holding only commentId
     * is returned and data stays null.
     */
    fun getRawData(): JsonObject {
        return (data ?: JsonObject()).apply {
            addProperty("commentId", commentId)
        }
    }


    /**
     * Comments that differ only in syncState, myReactions, user or latestReplies compare equal.
     */
    override fun equals(o: Any?): Boolean {
        return when {
            o == null -> false
            this === o -> true
            o is CommentEntity -> commentId == o.commentId &&
                    referenceType == o.referenceType &&
                    referenceId == o.referenceId &&
                    userId == o.userId &&
                    parentId == o.parentId &&
                    rootId == o.rootId &&
                    dataType == o.dataType &&
                    data == o.data &&
                    metadata == o.metadata &&
                    childrenNumber == o.childrenNumber &&
                    flagCount == o.flagCount &&
                    reactions == o.reactions &&
                    reactionCount == o.reactionCount &&
                    isDeleted == o.isDeleted &&
                    editedAt == o.editedAt
            else -> false
        }
    }

    /**
     * Hashes the same fifteen fields equals compares, so equal comments hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hashCode(
            commentId,
            referenceType,
            referenceId,
            userId,
            parentId,
            rootId,
            dataType,
            data,
            metadata,
            childrenNumber,
            flagCount,
            reactions,
            reactionCount,
            isDeleted,
            editedAt
        )
    }

    /**
     * Shows syncState, which equality ignores, but omits isDeleted and myReactions; with a null
     * helper nothing is added before the parent call.
     */
    override fun internalToString(hlp: MoreObjects.ToStringHelper?): String {
        hlp?.apply {
            add("commentId", commentId)
            add("referenceType", referenceType)
            add("referenceId", referenceId)
            add("userId", userId)
            add("parentId", parentId)
            add("rootId", rootId)
            add("dataType", dataType)
            add("childrenNumber", childrenNumber)
            add("data", data)
            add("metadata", metadata)
            add("flagCount", flagCount)
            add("reactions", reactions)
            add("reactionCount", reactionCount)
            add("editedAt", editedAt)
            add("syncState", syncState)
        }
        return super.internalToString(hlp)
    }
}
