/*
 * Room row in the user_follow_count table holding follower, following and pending counts for one
 * user, keyed by userId, which defaults to a fresh ObjectId hex string. Equality, hashing and the
 * debug string all read the same four fields, so adding a column means updating all three.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.syvavia.ekosdk.EkoObject
import com.google.common.base.MoreObjects
import com.google.common.base.Objects

import org.bson.types.ObjectId

@Entity(tableName = "user_follow_count")
class EkoFollowCountEntity(

        @PrimaryKey
        var userId: String = ObjectId.get().toHexString(),

        var followerCount: Int? = 0,

        var followingCount: Int? = 0,

        var pendingCount: Int? = 0

) : EkoObject() {

    override fun getId(): String = userId

    /**
     * Compares all four fields null-safely, so a count of null and a count of 0 make two otherwise
     * identical rows unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other === this) return true
        return (other as? EkoFollowCountEntity)?.let {
            Objects.equal(this.userId, it.userId) &&
                    Objects.equal(this.followerCount, it.followerCount) &&
                    Objects.equal(this.followingCount, it.followingCount) &&
                    Objects.equal(this.pendingCount, it.pendingCount)
        } ?: false
    }

    /**
     * Hashes exactly the fields equals compares, so equal rows hash alike; mutating any field
     * changes the hash.
     */
    override fun hashCode(): Int = Objects.hashCode(
            userId,
            followerCount,
            followingCount,
            pendingCount
    )

    override fun internalToString(toStringHelper: MoreObjects.ToStringHelper?): String {
        toStringHelper?.apply {
            add("userId", userId)
            add("followerCount", followerCount)
            add("followingCount", followingCount)
            add("pendingCount", pendingCount)
        }
        return super.internalToString(toStringHelper)
    }
}
