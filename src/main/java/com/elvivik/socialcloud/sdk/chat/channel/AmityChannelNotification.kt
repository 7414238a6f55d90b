package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.social.channel.AmityChannelNotificationSettings
import com.syvavia.ekosdk.internal.usecase.channel.GetChannelNotificationUseCase
import com.syvavia.ekosdk.internal.usecase.channel.SetAllowedNotificationUseCase
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Notification settings of the current user for the one channel given at construction.
 */
class AmityChannelNotification internal constructor(private val channelId: String) {

    /**
     * Enables notification for the current User on this channel.
     */
    fun enable(): Completable {
        // enable and disable share one use case and differ only in the boolean flag passed.
        return SetAllowedNotificationUseCase()
            .execute(channelId, true)
    }

    /**
     * Disables notification for the current User on this channel
     */
    fun disable(): Completable {
        return SetAllowedNotificationUseCase()
            .execute(channelId, false)
    }

    /**
     * Gets channel notification settings for the current user
     */
    fun getSettings(): Single<AmityChannelNotificationSettings> {
        // A Single yields one snapshot of the settings, not a stream of later changes.
        return GetChannelNotificationUseCase()
            .execute(channelId)
    }

}
