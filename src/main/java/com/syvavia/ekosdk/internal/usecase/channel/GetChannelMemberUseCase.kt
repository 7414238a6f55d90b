/*
 * Streams one channel member, looked up by channel and user id, as a Flowable from the
 * participation repository.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMember
import com.syvavia.ekosdk.internal.repository.channel.ChannelParticipationRepository

import io.reactivex.Flowable

internal class GetChannelMemberUseCase {

    fun execute(channelId: String, userId: String): Flowable<AmityChannelMember> {
        return ChannelParticipationRepository().getUser(channelId, userId)
    }

}
