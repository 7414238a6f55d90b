/*
 * Stores which categories a community belongs to as link rows keyed on the community and category
 * pair, so each pair is stored at most once.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import com.syvavia.ekosdk.internal.entity.CommunityEntity

/**
 * Link between a community and one of its categories.
 */
@Entity(
    tableName = "category",
    primaryKeys = ["communityId", "categoryId"],
    foreignKeys = [ForeignKey(entity = CommunityEntity::class, parentColumns = ["communityId"], childColumns = ["communityId"], onDelete = ForeignKey.CASCADE)]
)
/**
 * Deleting the community deletes its category links.
 */
class EkoCategoryEntity(var communityId: String, var categoryId: String) {

    companion object {
        @JvmStatic
        fun create(communityId: String, categoryId: String) = EkoCategoryEntity(communityId, categoryId)
    }
}
