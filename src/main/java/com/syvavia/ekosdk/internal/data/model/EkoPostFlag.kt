package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.syvavia.ekosdk.EkoObject
import com.syvavia.ekosdk.internal.PostEntity

/**
 * The server's flag and the flag set on this device for one post.
 */
@Entity(
    tableName = "post_flag",
    foreignKeys = [ForeignKey(entity = PostEntity::class, parentColumns = ["postId"], childColumns = ["postId"], onDelete = ForeignKey.CASCADE)]
)
class EkoPostFlag : EkoObject() {

    @PrimaryKey
    var postId: String = ""

    var flag: String? = null

    var localFlag: String? = null

    override fun getId(): String = postId
}
