/*
 * Room row in user_follow recording the status of one follow relation from a source user to a
 * target user, keyed by that pair rather than by id.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity

import com.syvavia.ekosdk.EkoObject
import com.google.common.base.MoreObjects
import com.google.common.base.Objects

import org.bson.types.ObjectId

@Entity(tableName = "user_follow", primaryKeys = ["sourceUserId", "targetUserId"])
@Suppress("NestedLambdaShadowedImplicitParameter")
data class EkoUserFollowStatusEntity(

        private var id: String = ObjectId.get().toHexString(),

        var sourceUserId: String = ObjectId.get().toHexString(),

        var targetUserId: String = ObjectId.get().toHexString(),

        var status: String? = null

) : EkoObject() {

    override fun getId(): String = id

    fun setId(id: String) {
        this.id = id
    }

    /**
     * Because id is compared as well, two rows for the same source and target pair with different
     * ids are unequal, even though the table keeps only one row per pair; hashCode covers the same
     * four fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other === this) return true
        return (other as? EkoUserFollowStatusEntity)?.let {
            Objects.equal(this.id, it.id) &&
                    Objects.equal(this.sourceUserId, it.sourceUserId) &&
                    Objects.equal(this.targetUserId, it.targetUserId) &&
                    Objects.equal(this.status, it.status)
        } ?: false
    }

    override fun hashCode(): Int {
        return Objects.hashCode(
                id,
                sourceUserId,
                targetUserId,
                status
        )
    }

    /**
     * Adds all four fields when a helper is given, then defers to the base formatting.
     */
    override fun internalToString(toStringHelper: MoreObjects.ToStringHelper?): String {
        toStringHelper?.apply {
            add("id", id)
            add("sourceUserId", sourceUserId)
            add("targetUserId", targetUserId)
            add("status", status)
        }
        return super.internalToString(toStringHelper)
    }
}
