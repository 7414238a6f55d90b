/*
 * Maps a community membership entity to AmityCommunityMember. Every field except the user passes
 * through requiredNonNull, and the user is mapped with EkoUserMapper.
 */
package com.syvavia.ekosdk.internal.mapper

import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMember
import com.syvavia.core.utils.requiredNonNull
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.internal.entity.CommunityMembershipEntity

internal class EkoCommunityMembershipMapper {

    private fun mapper(entity: CommunityMembershipEntity) = AmityCommunityMember(
        communityId = requiredNonNull(entity.communityId),
        userId = requiredNonNull(entity.userId),
        channelId = requiredNonNull(entity.channelId),
        isBanned = requiredNonNull(entity.isBanned),
        roles = requiredNonNull(entity.roles),
        permissions = requiredNonNull(entity.permissions),
        user = mapEkoUser(entity.user)
    )

    /**
     * A null user entity gives a null member user; otherwise a fresh EkoUserMapper maps it.
     */
    private fun mapEkoUser(user: UserEntity?): AmityUser? {
        return user?.run { EkoUserMapper().map(this) }
    }

    /**
     * Public entry point, delegating to the private mapper.
     */
    fun map(entity: CommunityMembershipEntity) = mapper(entity)
}
