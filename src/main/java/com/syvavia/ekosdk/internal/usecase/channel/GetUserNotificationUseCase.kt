/*
 * Fetches user notification settings as a Single; no id is passed, so the repository decides whose
 * settings these are.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.elvivik.socialcloud.sdk.core.user.AmityUserNotificationSettings
import com.syvavia.ekosdk.internal.repository.user.UserNotificationRepository

import io.reactivex.Single

internal class GetUserNotificationUseCase {
    fun execute(): Single<AmityUserNotificationSettings> {
        return UserNotificationRepository().getNotificationSettings()
    }
}
