/*
 * Stores one permission name held by one user in one community as a Room row, keyed on all three
 * columns, so each permission is its own row.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import com.syvavia.ekosdk.internal.entity.CommunityMembershipEntity

/**
 * Rows are removed together with their parent community membership row.
 */
@Entity(
    tableName = "community_permission",
    primaryKeys = ["communityId", "userId", "permissionName"],
    foreignKeys = [ForeignKey(entity = CommunityMembershipEntity::class, parentColumns = ["communityId", "userId"], childColumns = ["communityId", "userId"], onDelete = ForeignKey.CASCADE)]
)
class CommunityMembershipPermissionEntity(var communityId: String, var userId: String, var permissionName: String) {

    companion object {
        @JvmStatic
        fun create(communityId: String, userId: String, permissionName: String) = CommunityMembershipPermissionEntity(communityId, userId, permissionName)
    }
}
