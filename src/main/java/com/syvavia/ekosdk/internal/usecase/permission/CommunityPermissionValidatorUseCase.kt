package com.syvavia.ekosdk.internal.usecase.permission

import androidx.room.RxRoom

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.permission.AmityPermission
import com.syvavia.ekosdk.internal.data.UserDatabase

import io.reactivex.Flowable

import java.util.concurrent.Callable

internal class CommunityPermissionValidatorUseCase {
    /**
     * Answers from the permissions stored on the current user's membership of the community, again
     * on every change of community permissions; false while there is no membership.
     */
    fun execute(permission: AmityPermission, communityId: String): Flowable<Boolean> {
        val userId = AmityCoreClient.getUserId()
        val database = UserDatabase.get()
        return RxRoom.createFlowable(database, false, arrayOf("community_membership", "community_permission"), Callable {
            database.communityMembershipDao().getByCommunityIdAndUserIdNow(communityId, userId)
                ?.permissions?.contains(permission.value) == true
        })
    }
}
