/*
 * Builds the public category from a stored one by first joining its avatar file from the local
 * database and then mapping it; the lookup blocks, so callers stay off the main thread.
 */
package com.syvavia.ekosdk.internal.repository.community.helper

import androidx.annotation.WorkerThread
import androidx.arch.core.util.Function

import com.elvivik.socialcloud.sdk.social.community.AmityCommunityCategory
import com.syvavia.ekosdk.community.category.CommunityCategoryEntity
import com.syvavia.ekosdk.community.category.EkoCommunityCategoryMapper
import com.syvavia.ekosdk.internal.data.UserDatabase

internal object CommunityCategoryRepositoryHelper {
    val factoryMapper = Function<CommunityCategoryEntity, AmityCommunityCategory> { entity ->
        mapToEkoCommunityCategory(attachDataToCommunityCategory(entity))
    }

    @WorkerThread
    fun mapToEkoCommunityCategory(entity: CommunityCategoryEntity): AmityCommunityCategory {
        val mapper = EkoCommunityCategoryMapper()
        return mapper.map(entity)
    }

    @WorkerThread
    fun attachDataToCommunityCategory(entity: CommunityCategoryEntity): CommunityCategoryEntity {
        // Looks up the file by the category's avatar id; when no row matches, the entity is
        // returned unchanged, and either way the caller gets back the same instance it passed.
        UserDatabase.get().fileDao()
            .getByIdNow(entity.avatarFileId)
            ?.let { file ->
                entity.setAvatarFile(file)
            }
        return entity
    }
}
