/*
 * Converts a stored UserEntity into the public AmityUser by copying its fields; map simply
 * forwards to mapper.
 */
package com.syvavia.ekosdk.internal.mapper

import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.syvavia.core.utils.requiredNonNull
import com.syvavia.ekosdk.UserEntity

class EkoUserMapper{

    private fun mapper(entity: UserEntity): AmityUser {
        // Arguments are positional, so their order must match AmityUser's constructor; description
        // is the only field passed through requiredNonNull.
        return AmityUser(
            entity.userId,
            entity.displayName,
            entity.roles,
            entity.flagCount,
            entity.metadata,
            entity.avatar,
            entity.avatarCustomUrl,
            requiredNonNull(entity.description),
            entity.createdAt,
            entity.updatedAt
        )
    }

    fun map(entity: UserEntity): AmityUser {
        return mapper(entity)
    }

}
