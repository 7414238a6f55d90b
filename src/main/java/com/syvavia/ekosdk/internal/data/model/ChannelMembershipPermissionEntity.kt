/*
 * Stores one permission name held by one user in one channel as a Room row; a user with several
 * permissions in a channel gets one row per name.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity

/**
 * Deleting the parent membership row also deletes its permission rows.
 */
@Entity(
    tableName = "channel_permission",
    primaryKeys = ["channelId", "userId", "permissionName"],
    foreignKeys = [ForeignKey(entity = ChannelMembershipEntity::class, parentColumns = ["channelId", "userId"], childColumns = ["channelId", "userId"], onDelete = ForeignKey.CASCADE)]
)
class ChannelMembershipPermissionEntity(var channelId: String, var userId: String, var permissionName: String) {

    companion object {
        @JvmStatic
        fun create(channelId: String, userId: String, permissionName: String) = ChannelMembershipPermissionEntity(channelId, userId, permissionName)
    }
}
