/*
 * Converts stored user, follow-status and follow-count entities into the SDK's public models. User
 * entities get their avatar file loaded from the file table before mapping, and follow-status
 * entities are mapped as they are. Follow counts are copied into info objects, with missing counts
 * read as zero.
 */
package com.syvavia.ekosdk.internal.repository.user.helper

import androidx.annotation.WorkerThread

import com.elvivik.socialcloud.sdk.core.user.AmityFollowRelationship
import com.elvivik.socialcloud.sdk.core.user.AmityMyFollowInfo
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.elvivik.socialcloud.sdk.core.user.AmityUserFollowInfo
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.model.EkoFollowCountEntity
import com.syvavia.ekosdk.internal.data.model.EkoUserFollowStatusEntity
import com.syvavia.ekosdk.internal.mapper.EkoUserFollowStatusMapper
import com.syvavia.ekosdk.internal.mapper.EkoUserMapper

internal class UserRepositoryHelper {
    /**
     * Reads the file table synchronously, so it belongs off the main thread. Sets the avatar on
     * the same entity it returns; if no file is found, the entity is left unchanged.
     */
    @WorkerThread
    private fun attachDataToUser(entity: UserEntity): UserEntity {
        val fileDao = UserDatabase.get().fileDao()
        fileDao.getByIdNow(entity.avatarFileId)?.let { entity.setAvatarFile(it) }
        return entity
    }

    @WorkerThread
    private fun mapToExternalModel(entity: UserEntity): AmityUser {
        return EkoUserMapper().map(entity)
    }

    fun attachDataAndMapToExternal(entity: UserEntity): AmityUser {
        return mapToExternalModel(attachDataToUser(entity))
    }

    @WorkerThread
    private fun mapToExternalModel(entity: EkoUserFollowStatusEntity): AmityFollowRelationship {
        return EkoUserFollowStatusMapper().map(entity)
    }

    /**
     * Nothing is looked up here; the name matches the user overload, but this is a plain mapping.
     */
    fun attachDataAndMapToExternal(entity: EkoUserFollowStatusEntity): AmityFollowRelationship {
        return mapToExternalModel(entity)
    }

    /**
     * Status comes from the relationship and counts from the count entity, with a null count
     * becoming 0. Arguments go following-then-follower here but follower-then-following below, so
     * keep each order matched to its constructor.
     */
    fun attachUserFollowInfoDataAndMapToExternal(followRelationship: AmityFollowRelationship, followCountEntity: EkoFollowCountEntity): AmityUserFollowInfo {
        val status = followRelationship.status
        val followingCount = followCountEntity.followingCount ?: 0
        val followerCount = followCountEntity.followerCount ?: 0

        return AmityUserFollowInfo(status, followingCount, followerCount)
    }

    /**
     * Each null count becomes 0; for example, a missing pendingCount yields zero pending requests.
     */
    fun attachMyFollowInfoDataAndMapToExternal(entity: EkoFollowCountEntity): AmityMyFollowInfo {
        val followerCount = entity.followerCount ?: 0
        val followingCount = entity.followingCount ?: 0
        val pendingRequestCount = entity.pendingCount ?: 0

        return AmityMyFollowInfo(followerCount, followingCount, pendingRequestCount)
    }
}
