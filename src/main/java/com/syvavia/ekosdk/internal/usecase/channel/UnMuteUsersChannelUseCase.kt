/*
 * Unmutes the listed users in one channel, forwarding both arguments unchanged to a new moderation
 * repository.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.syvavia.ekosdk.internal.repository.channel.ChannelModerationRepository
import io.reactivex.Completable

class UnMuteUsersChannelUseCase {

    fun execute(channelId: String, userIds: List<String>): Completable {
        return ChannelModerationRepository().unmuteUsers(channelId, userIds)
    }

}
