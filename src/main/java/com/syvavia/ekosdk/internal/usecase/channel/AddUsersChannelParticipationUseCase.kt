/*
 * Adds users to a channel through the participation repository and emits the resulting channel
 * once the call succeeds.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.syvavia.ekosdk.internal.repository.channel.ChannelParticipationRepository

import io.reactivex.Single

internal class AddUsersChannelParticipationUseCase {

    fun execute(channelId: String, userIds: List<String>): Single<AmityChannel> {
        return ChannelParticipationRepository().addUsers(channelId, userIds)
    }

}
