/*
 * Room row for a feed, keyed by feedId, with the type and target it belongs to and its post count.
 * equals and hashCode cover all five columns, so a change in postCount alone makes two copies
 * unequal.
 */
package com.syvavia.ekosdk.internal.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.common.base.Objects
import com.syvavia.ekosdk.EkoObject

/**
 * A feed of a target (for example a community) and its post count.
 */
@Entity(tableName = "feed")
class FeedEntity : EkoObject() {

    @PrimaryKey
    var feedId: String = ""

    var feedType: String? = null

    var targetId: String? = null

    var targetType: String? = null

    var postCount: Int = 0

    override fun getId(): String = feedId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedEntity) return false
        return feedId == other.feedId && feedType == other.feedType && targetId == other.targetId
                && targetType == other.targetType && postCount == other.postCount
    }

    override fun hashCode(): Int = Objects.hashCode(feedId, feedType, targetId, targetType, postCount)
}
