/*
 * Turns a stored community membership into the public AmityCommunityMember by joining the member's
 * user record before mapping. The same attach-then-map pipeline is exposed twice, once through the
 * androidx.arch Function interface and once through RxJava's Function, so either kind of caller
 * gets the same results.
 */
package com.syvavia.ekosdk.internal.repository.community.helper

import androidx.annotation.WorkerThread
import androidx.arch.core.util.Function

import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMember
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.entity.CommunityMembershipEntity
import com.syvavia.ekosdk.internal.mapper.EkoCommunityMembershipMapper
import com.syvavia.ekosdk.internal.repository.user.helper.UserRepositoryHelper

internal object CommunityMembershipRepositoryHelper {
    val factoryMapper = Function<CommunityMembershipEntity, AmityCommunityMember> { entity ->
        mapToEkoCommunityMembership(attachDataToCommunityMembership(entity))
    }

    val queryMapper = io.reactivex.functions.Function<CommunityMembershipEntity, AmityCommunityMember> { entity ->
        mapToEkoCommunityMembership(attachDataToCommunityMembership(entity))
    }

    @WorkerThread
    fun attachDataToCommunityMembership(entity: CommunityMembershipEntity): CommunityMembershipEntity {
        // Looks up the member by userId on the calling thread; if no user row exists, the entity
        // keeps whatever user it already had and is still returned.
        UserDatabase.get().userDao()
            .getByIdNow(entity.userId)
            ?.let { user ->
                // The helper fills in the user's related data; the entity itself is what gets stored
                UserRepositoryHelper().attachDataAndMapToExternal(user)
                entity.user = user
            }
        return entity
    }

    @WorkerThread
    fun mapToEkoCommunityMembership(entity: CommunityMembershipEntity): AmityCommunityMember {
        return EkoCommunityMembershipMapper().map(entity)
    }
}
