/*
 * Turns notifications for one channel on or off by passing the flag to a new notification
 * repository.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.syvavia.ekosdk.internal.repository.channel.ChannelNotificationRepository
import io.reactivex.Completable

class SetAllowedNotificationUseCase {

    fun execute(channelId: String, allowed: Boolean): Completable {
        return ChannelNotificationRepository().setAllowed(channelId, allowed)
    }

}
