/*
 * Reads a channel's notification allowance and wraps it in a settings object.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.elvivik.socialcloud.sdk.social.channel.AmityChannelNotificationSettings
import com.syvavia.ekosdk.internal.repository.channel.ChannelNotificationRepository

import io.reactivex.Single

internal class GetChannelNotificationUseCase {
    fun execute(channelId: String): Single<AmityChannelNotificationSettings> {
        // The map runs only on success; an error from the repository passes through unwrapped.
        return ChannelNotificationRepository().isAllowed(channelId)
            .map { AmityChannelNotificationSettings(it) }
    }
}
