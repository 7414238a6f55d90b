package com.syvavia.ekosdk.internal.usecase.permission

import androidx.room.RxRoom

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.permission.AmityPermission
import com.syvavia.ekosdk.internal.data.UserDatabase

import io.reactivex.Flowable

import java.util.concurrent.Callable

internal class ChannelPermissionValidatorUseCase {
    /**
     * Answers from the permissions stored on the current user's membership of the channel, again
     * on every change of channel permissions; false while there is no membership.
     */
    fun execute(permission: AmityPermission, channelId: String): Flowable<Boolean> {
        val userId = AmityCoreClient.getUserId()
        val database = UserDatabase.get()
        return RxRoom.createFlowable(database, false, arrayOf("channel_membership", "channel_permission"), Callable {
            database.channelMembershipDao().getByChannelIdAndUserIdNow(channelId, userId)
                ?.permissions?.contains(permission.value) == true
        })
    }
}
