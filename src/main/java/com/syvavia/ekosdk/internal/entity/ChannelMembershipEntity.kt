/*
 * Stores one user's membership in one channel as a Room row keyed by the channelId and userId
 * pair, with read and mention segment positions, mute and ban flags, and roles and permissions
 * scoped to that channel. The attached user lives only in memory, so setDisplayName must run while
 * it is set to copy its name into the stored column.
 */
package com.syvavia.ekosdk.internal.entity

import androidx.room.Entity
import androidx.room.Ignore
import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.syvavia.ekosdk.EkoObject
import com.syvavia.ekosdk.PermissionEkoObject
import com.syvavia.ekosdk.RoleEkoObject
import com.syvavia.ekosdk.UserEntity
import com.google.common.base.MoreObjects
import com.google.common.base.Objects
import org.bson.types.ObjectId

@Entity(tableName = "channel_membership",
    primaryKeys = ["channelId", "userId"])
class ChannelMembershipEntity : EkoObject(), RoleEkoObject, PermissionEkoObject {
    /**
     * A new membership gets a random ObjectId hex string as channelId until a real one is
     * assigned.
     */
    var channelId: String = ObjectId.get().toHexString()
    override var userId = ""

    /**
     * Roles and permissions are both looked up by channel, so both reference ids return channelId.
     */
    override val referenceRoleId: String
        get() = channelId
    override val referencePermissionId: String
        get() = channelId

    /**
     * Joins the key parts with no separator: channelId "abc" and userId "u1" give "abcu1".
     */
    override fun getId(): String = "$referenceRoleId$userId"

    var readToSegment = 0
    var lastMentionedSegment = 0
    var membership: String? = null
    var isMuted: Boolean? = false
    var isBanned: Boolean? = false
    override var roles: AmityRoles? = null
    override var permissions: AmityPermissions? = null
    var displayName: String? = null

    /**
     * Not a column, so it is null on a reloaded row and displayName keeps the copied name instead.
     */
    @Ignore
    var user: UserEntity? = null

    // Copies the display name from the attached user, if any.
    fun setDisplayName() {
        displayName = user?.displayName
    }

    /**
     * Leaves out displayName and user, so rows differing only in those are equal; nullable flags
     * match when both are null.
     */
    override fun equals(o: Any?): Boolean {
        return when {
            o == null -> false
            this === o -> true
            o is ChannelMembershipEntity -> Objects.equal(userId, o.userId) &&
                    Objects.equal(channelId, o.channelId) &&
                    Objects.equal(readToSegment, o.readToSegment) &&
                    Objects.equal(lastMentionedSegment, o.lastMentionedSegment) &&
                    Objects.equal(membership, o.membership) &&
                    Objects.equal(isMuted, o.isMuted) &&
                    Objects.equal(isBanned, o.isBanned) &&
                    Objects.equal(roles, o.roles) &&
                    Objects.equal(permissions, o.permissions)
            else -> false
        }
    }

    /**
     * Hashes the same fields equals compares, so equal memberships hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hashCode(userId, channelId, readToSegment, lastMentionedSegment,
                membership, isMuted, isBanned, roles, permissions)
    }

    override fun internalToString(toStringHelper: MoreObjects.ToStringHelper?): String {
        toStringHelper?.let {
            it.add("userId", userId)
            it.add("channelId", channelId)
            it.add("readToSegment", readToSegment)
            it.add("lastMentionedSegment", lastMentionedSegment)
            it.add("membership", membership)
            it.add("isMuted", isMuted)
            it.add("isBanned", isBanned)
            it.add("roles", roles)
            it.add("permissions", permissions)
        }
        return super.internalToString(toStringHelper)
    }

    companion object {
        const val NONCE: Int = 10
    }
}
