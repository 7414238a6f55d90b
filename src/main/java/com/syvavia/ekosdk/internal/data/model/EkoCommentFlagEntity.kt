package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.syvavia.ekosdk.EkoObject
import com.syvavia.ekosdk.FlaggedEkoObject
import com.syvavia.ekosdk.internal.entity.CommentEntity

/**
 * The server's flag and the flag set on this device for one comment.
 */
@Entity(
    tableName = "comment_flag",
    foreignKeys = [ForeignKey(entity = CommentEntity::class, parentColumns = ["commentId"], childColumns = ["commentId"], onDelete = ForeignKey.CASCADE)]
)
class EkoCommentFlagEntity : EkoObject(), FlaggedEkoObject {

    @PrimaryKey
    var commentId: String = ""

    var flag: String? = null

    var localFlag: String? = null

    override fun getId(): String = commentId

    /**
     * The flag set on this device wins over the server's one.
     */
    override fun isFlaggedByMe(): Boolean = !(localFlag ?: flag).isNullOrEmpty()
}
