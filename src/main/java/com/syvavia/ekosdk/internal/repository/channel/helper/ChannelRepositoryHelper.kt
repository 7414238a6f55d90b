/*
 * Adds locally stored user data to channel membership entities and converts them to the public
 * member model. Both methods are marked for worker threads because they read the database
 * synchronously.
 */
package com.syvavia.ekosdk.internal.repository.channel.helper

import androidx.annotation.WorkerThread
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMember
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity
import com.syvavia.ekosdk.internal.repository.channel.EkoChannelMembershipMapper
import com.syvavia.ekosdk.internal.repository.user.helper.UserRepositoryHelper

class ChannelRepositoryHelper {

    @WorkerThread
    fun attachDataToCommunityMembership(entity: ChannelMembershipEntity): ChannelMembershipEntity {
        val userDao = UserDatabase.get().userDao()
        val user = userDao.getByIdNow(entity.userId)
        // Mutates and returns the same entity. When the lookup finds no user, any user already on
        // the entity is kept and still passed to the user helper.
        val communityMembershipEntity = entity.apply {
            user?.let { this.user = it }
            this.user?.let { userEntity ->
                UserRepositoryHelper().attachDataAndMapToExternal(userEntity)
            }
        }
        return communityMembershipEntity
    }

    @WorkerThread
    fun mapToEkoChannelMembership(entity: ChannelMembershipEntity): AmityChannelMember{
        return EkoChannelMembershipMapper().map(entity)
    }
}
