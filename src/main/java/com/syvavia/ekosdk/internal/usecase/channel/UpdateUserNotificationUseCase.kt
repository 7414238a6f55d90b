/*
 * Saves user-level notification settings as an enabled flag and optional per-module modifiers,
 * which default to null and are forwarded unchanged.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.elvivik.socialcloud.sdk.core.user.AmityUserNotificationModule
import com.syvavia.ekosdk.internal.repository.user.UserNotificationRepository
import io.reactivex.Completable

class UpdateUserNotificationUseCase {
    fun execute(isEnabled: Boolean, moduleModifiers: List<AmityUserNotificationModule.MODIFIER>? = null) :Completable{
        return UserNotificationRepository().saveNotificationSettings(isEnabled, moduleModifiers)
    }
}
