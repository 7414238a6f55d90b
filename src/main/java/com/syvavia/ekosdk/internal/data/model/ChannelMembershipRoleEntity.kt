/*
 * Stores one role name held by one user in one channel as a Room row; several roles in one channel
 * mean several rows.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity

@Entity(
    tableName = "channel_role",
    primaryKeys = ["channelId", "userId", "roleName"],
    foreignKeys = [ForeignKey(entity = ChannelMembershipEntity::class, parentColumns = ["channelId", "userId"], childColumns = ["channelId", "userId"], onDelete = ForeignKey.CASCADE)]
)
class ChannelMembershipRoleEntity(var channelId: String, var userId: String, var roleName: String) {

    companion object {
        /**
         * Lets Java callers write ChannelMembershipRoleEntity.create(...) without going through
         * Companion.
         */
        @JvmStatic
        fun create(channelId: String, userId: String, roleName: String) = ChannelMembershipRoleEntity(channelId, userId, roleName)
    }
}
