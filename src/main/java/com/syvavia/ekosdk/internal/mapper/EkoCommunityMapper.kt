/*
 * Builds AmityCommunity from a stored community entity by composing three other mappers.
 * Categories go through EkoCommunityCategoryMapper, the creator through EkoUserMapper, and the
 * avatar file through AmityFilePropertiesMapper wrapped in AmityImage. Most scalar fields pass
 * through requiredNonNull, while tags and metadata are copied unchanged.
 */
package com.syvavia.ekosdk.internal.mapper

import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.syvavia.core.utils.requiredNonNull
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.community.category.EkoCommunityCategoryMapper
import com.syvavia.ekosdk.internal.EkoFileEntity
import com.syvavia.ekosdk.internal.entity.CommunityEntity

internal class EkoCommunityMapper {

    /**
     * A new EkoCommunityCategoryMapper is created per call, and its map is applied to each
     * category in order; creator comes from entity.user, not from userId.
     */
    private fun mapper(entity: CommunityEntity) = AmityCommunity(
        communityId = entity.communityId,
        channelId = requiredNonNull(entity.channelId),
        userId = requiredNonNull(entity.userId),
        displayName = requiredNonNull(entity.displayName),
        description = requiredNonNull(entity.description),
        avatarFileId = requiredNonNull(entity.avatarFileId),
        isOfficial = requiredNonNull(entity.isOfficial),
        isPublic = requiredNonNull(entity.isPublic),
        onlyAdminCanPost = requiredNonNull(entity.onlyAdminCanPost),
        tags = entity.tags,
        metadata = entity.metadata,
        postsCount = requiredNonNull(entity.postsCount),
        membersCount = requiredNonNull(entity.membersCount),
        isJoined = requiredNonNull(entity.isJoined),
        isDeleted = requiredNonNull(entity.isDeleted),
        categories = entity.categories.map(EkoCommunityCategoryMapper()::map),
        creator = mapEkoUser(entity.user),
        avatar = getAvatar(entity.avatarFile),
        needApprovalOnPostCreation = requiredNonNull(entity.needApprovalOnPostCreation),
        createdAt = requiredNonNull(entity.createdAt),
        updatedAt = requiredNonNull(entity.updatedAt)
    )

    /**
     * A null user gives a null creator.
     */
    private fun mapEkoUser(user: UserEntity?): AmityUser? {
        return user?.run { EkoUserMapper().map(this) }
    }

    /**
     * A null avatarFile gives a null avatar. A present file without attributes still yields an
     * image whose size is 0 and whose name and mime type are empty, because the entity overload
     * returns properties in that case.
     */
    private fun getAvatar(avatarFile: EkoFileEntity?): AmityImage? {
        return AmityFilePropertiesMapper().map(avatarFile)?.let {
            AmityImage(it)
        }
    }

    /**
     * Public entry point, delegating to the private mapper.
     */
    fun map(entity: CommunityEntity) = mapper(entity)
}
