package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.syvavia.ekosdk.EkoObject
import org.joda.time.DateTime

/**
 * One row per trending community. createdAt is set on construction, so rows list in insertion order.
 */
@Entity(tableName = "trending_community")
class TrendingCommunityEntity : EkoObject() {

    @PrimaryKey
    var communityId: String = ""

    init {
        createdAt = DateTime.now()
        updatedAt = createdAt
    }

    override fun getId(): String = communityId
}
