/*
 * Converts a stored CommunityCategoryEntity into the public AmityCommunityCategory.
 */
package com.syvavia.ekosdk.community.category

import com.elvivik.socialcloud.sdk.social.community.AmityCommunityCategory

internal class EkoCommunityCategoryMapper {

    private fun mapper(entity: CommunityCategoryEntity): AmityCommunityCategory {
        return AmityCommunityCategory(
                categoryId = entity.categoryId,
                name = entity.name,
                avatar = entity.getAvatar(),
                metadata = entity.metadata,
                isDeleted = entity.isDeleted,
                createdAt = entity.createdAt,
                updatedAt = entity.updatedAt
        )
    }

    /**
     * Only public entry point, delegating to the private mapper.
     */
    fun map(entity: CommunityCategoryEntity): AmityCommunityCategory {
        return mapper(entity)
    }
}
