/*
 * Stores one role name held by one user in one community as a Room row; a user's roles in a
 * community take one row per name.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import com.syvavia.ekosdk.internal.entity.CommunityMembershipEntity

/**
 * The cascade delete ties these rows to the lifetime of the parent membership row.
 */
@Entity(
    tableName = "community_role",
    primaryKeys = ["communityId", "userId", "roleName"],
    foreignKeys = [ForeignKey(entity = CommunityMembershipEntity::class, parentColumns = ["communityId", "userId"], childColumns = ["communityId", "userId"], onDelete = ForeignKey.CASCADE)]
)
class CommunityMembershipRoleEntity(var communityId: String, var userId: String, var roleName: String) {

    companion object {
        @JvmStatic
        fun create(communityId: String, userId: String, roleName: String) = CommunityMembershipRoleEntity(communityId, userId, roleName)
    }
}
