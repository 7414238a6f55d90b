/*
 * Mutes the listed users in one channel for the given duration, passing every argument unchanged
 * to a new moderation repository.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.syvavia.ekosdk.internal.repository.channel.ChannelModerationRepository
import io.reactivex.Completable
import org.joda.time.Duration

class MuteUsersChannelUseCase {

    fun execute(channelId: String, timeout: Duration, userIds: List<String>): Completable {
        return ChannelModerationRepository().muteUsers(channelId, timeout, userIds)
    }

}
