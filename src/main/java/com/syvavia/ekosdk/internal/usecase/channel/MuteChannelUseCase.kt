/*
 * Mutes a channel for a Joda-Time duration, handing both to the moderation repository and
 * reporting only completion or error.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.syvavia.ekosdk.internal.repository.channel.ChannelModerationRepository

import io.reactivex.Completable

import org.joda.time.Duration

internal class MuteChannelUseCase {

    fun execute(channelId: String, timeout: Duration): Completable {
        return ChannelModerationRepository().muteChannel(channelId, timeout)
    }

}
