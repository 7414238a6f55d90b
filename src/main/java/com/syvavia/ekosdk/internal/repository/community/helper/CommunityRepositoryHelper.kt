/*
 * Turns stored communities into public AmityCommunity objects by joining the user referenced by
 * userId, the avatar file and the categories from the local database, then mapping. The same
 * pipeline backs an androidx.arch Function, an RxJava Function, and a mapper that takes a
 * list-query payload, reloads its first community from the database and maps that. Every join
 * reads the database synchronously and changes the entity in place.
 */
package com.syvavia.ekosdk.internal.repository.community.helper

import androidx.annotation.WorkerThread
import androidx.arch.core.util.Function

import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.error.AmityException
import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.syvavia.ekosdk.internal.api.dto.CommunityListQueryDto
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.entity.CommunityEntity
import com.syvavia.ekosdk.internal.mapper.EkoCommunityMapper
import com.syvavia.ekosdk.internal.repository.user.helper.UserRepositoryHelper

internal object CommunityRepositoryHelper {
    val factoryMapper = Function<CommunityEntity, AmityCommunity> { entity ->
        mapToEkoCommunity(attachDataToCommunity(entity))
    }

    val queryMapper = io.reactivex.functions.Function<CommunityEntity, AmityCommunity> { entity ->
        mapToEkoCommunity(attachDataToCommunity(entity))
    }

    // Loads the first community of the payload from the local database
    val singleRequestMapper = io.reactivex.functions.Function<CommunityListQueryDto, AmityCommunity> { dto ->
        dto.communities?.firstOrNull()?.communityId?.takeIf { id -> id.isNotEmpty() }?.let { id ->
            val community = UserDatabase.get()
                .communityDao()
                .getByCommunityId(id)
                .blockingFirst()
            // blockingFirst above holds the calling thread until the DAO stream emits. A null or
            // empty community list, or an empty first id, falls through to the corrupted-payload
            // exception.
            mapToEkoCommunity(attachDataToCommunity(community))
        } ?: throw AmityException.create("corrupted payload", null, AmityError.UNKNOWN)
    }

    @WorkerThread
    fun attachDataToCommunity(entity: CommunityEntity): CommunityEntity {
        // Each join is independent: a missing user, file or category result leaves that field as
        // it was, and the same instance is returned.
        setUserToCommunity(entity)
        setFileToCommunity(entity)
        setCategoriesToCommunity(entity)
        return entity
    }

    @WorkerThread
    private fun setUserToCommunity(entity: CommunityEntity) {
        UserDatabase.get().userDao()
            .getByIdNow(entity.userId)
            ?.let { user ->
                UserRepositoryHelper().attachDataAndMapToExternal(user)
                entity.user = user
            }
    }

    @WorkerThread
    private fun setFileToCommunity(entity: CommunityEntity) {
        UserDatabase.get().fileDao()
            .getByIdNow(entity.avatarFileId)
            ?.let { file ->
                entity.avatarFile = file
            }
    }

    @WorkerThread
    private fun setCategoriesToCommunity(entity: CommunityEntity) {
        UserDatabase.get().communityCategoryDao()
            .getByIdsNow(entity.categoryIds)
            ?.let { categories ->
                categories.map { CommunityCategoryRepositoryHelper.attachDataToCommunityCategory(it) }
                // attachDataToCommunityCategory hands back the instance it was given, so the
                // stored list holds the same category objects it processed.
                entity.categories = categories
            }
    }

    @WorkerThread
    fun mapToEkoCommunity(entity: CommunityEntity): AmityCommunity {
        val mapper = EkoCommunityMapper()
        return mapper.map(entity)
    }
}
