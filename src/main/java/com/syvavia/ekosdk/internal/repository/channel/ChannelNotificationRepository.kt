/*
 * Channel-level notification settings: each override wraps the channel id in a channel-specific
 * save or get request. It then passes that request to the inherited request-based setAllowed or
 * isAllowed and returns that Rx result unchanged.
 */
package com.syvavia.ekosdk.internal.repository.channel

import com.syvavia.ekosdk.internal.api.socket.request.NotificationGetSettingsRequest
import com.syvavia.ekosdk.internal.api.socket.request.NotificationSaveSettingsRequest
import com.syvavia.ekosdk.internal.repository.notification.BaseNotificationRepository
import io.reactivex.Completable
import io.reactivex.Single

internal class ChannelNotificationRepository : BaseNotificationRepository() {
    override fun setAllowed(channelId: String, allowed: Boolean): Completable {
        return setAllowed(NotificationSaveSettingsRequest.Channel(allowed, channelId))
    }

    override fun isAllowed(channelId: String): Single<Boolean> {
        return isAllowed(NotificationGetSettingsRequest.Channel(channelId))
    }
}
