package com.syvavia.ekosdk.internal.usecase.permission

import androidx.room.RxRoom

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.permission.AmityPermission
import com.syvavia.ekosdk.internal.data.UserDatabase

import io.reactivex.Flowable

import java.util.concurrent.Callable

internal class GlobalPermissionValidatorUseCase {
    /**
     * Answers from the permissions stored on the current user, again on every change of the user
     * table; false while the user is not stored.
     */
    fun execute(permission: AmityPermission): Flowable<Boolean> {
        val userId = AmityCoreClient.getUserId()
        val database = UserDatabase.get()
        return RxRoom.createFlowable(database, false, arrayOf("user"), Callable {
            database.userDao().getByIdNow(userId)?.permissions?.contains(permission.value) == true
        })
    }
}
