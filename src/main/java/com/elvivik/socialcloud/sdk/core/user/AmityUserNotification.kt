package com.elvivik.socialcloud.sdk.core.user

import com.syvavia.ekosdk.internal.usecase.channel.GetUserNotificationUseCase
import com.syvavia.ekosdk.internal.usecase.channel.UpdateUserNotificationUseCase

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Push notification settings of the current user, overall and per module.
 */
class AmityUserNotification internal constructor() {

    /**
     * Enables notifications; each modifier enables or disables one module.
     */
    fun enable(moduleModifiers: List<AmityUserNotificationModule.MODIFIER>? = null): Completable {
        return UpdateUserNotificationUseCase().execute(true, moduleModifiers)
    }

    fun disable(): Completable {
        return UpdateUserNotificationUseCase().execute(false)
    }

    fun getSettings(): Single<AmityUserNotificationSettings> {
        return GetUserNotificationUseCase().execute()
    }
}
