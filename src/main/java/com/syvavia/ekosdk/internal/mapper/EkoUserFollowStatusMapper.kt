/*
 * Turns a stored follow-status row into an AmityFollowRelationship. map forwards to mapper, which
 * resolves both user ids through getUser and converts the stored status with
 * AmityFollowStatus.enumOf. A user missing from the local user table yields null for that side
 * instead of an error.
 */
package com.syvavia.ekosdk.internal.mapper

import com.elvivik.socialcloud.sdk.core.user.AmityFollowRelationship
import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatus
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.model.EkoUserFollowStatusEntity
import com.syvavia.ekosdk.internal.repository.user.helper.UserRepositoryHelper

class EkoUserFollowStatusMapper {


    private fun mapper(entity: EkoUserFollowStatusEntity):AmityFollowRelationship{
        return AmityFollowRelationship(sourceUser = getUser(entity.sourceUserId),
                targetUser = getUser(entity.targetUserId),
                status = AmityFollowStatus.enumOf(entity.status)
        )
    }

    private fun getUser(userId:String): AmityUser?{
        val userDao = UserDatabase.get().userDao()
        val userEntity: UserEntity? = userDao.getByIdNow(userId)
        // A new UserRepositoryHelper is built on each lookup, so one relationship costs two user
        // queries and two helpers.
        return userEntity?.let { UserRepositoryHelper().attachDataAndMapToExternal(it) }

    }

    fun map(entity: EkoUserFollowStatusEntity):AmityFollowRelationship{
        return mapper(entity)
    }
}
