package com.syvavia.ekosdk.internal.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.syvavia.ekosdk.EkoObject

/**
 * Position of a post in the global feed: its page and its rank there.
 */
@Entity(tableName = "global_post")
class GlobalPostEntity : EkoObject() {

    @PrimaryKey
    var postId: String = ""

    var pageNumber: Int = 0

    var rank: Int = 0

    override fun getId(): String = postId
}
