/*
 * Converts a stored channel membership row into the public AmityChannelMember; map only delegates
 * to the private mapper.
 */
package com.syvavia.ekosdk.internal.repository.channel

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMember
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.syvavia.core.utils.requiredNonNull
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity
import com.syvavia.ekosdk.internal.mapper.EkoUserMapper

internal class EkoChannelMembershipMapper {

    private fun mapper(entity: ChannelMembershipEntity): AmityChannelMember {
        // All fields except user must be present: ids, roles and permissions go through
        // requiredNonNull, and a null mute or ban flag throws a NullPointerException.
        return AmityChannelMember(
            requiredNonNull(entity.userId),
            requiredNonNull(entity.channelId),

            entity.isMuted!!,
            entity.isBanned!!,

            requiredNonNull(entity.roles),
            requiredNonNull(entity.permissions),
            mapEkoUser(entity.user)
        )
    }

    /**
     * A missing user stays null instead of failing, and a new EkoUserMapper is created for each
     * call.
     */
    private fun mapEkoUser(user: UserEntity?): AmityUser? {
        return user?.let { EkoUserMapper().map(it) }
    }

    fun map(entity: ChannelMembershipEntity): AmityChannelMember {
        return mapper(entity)
    }
}
