/*
 * Bans users from a channel after validating the channel id and the user list together in one
 * call.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import arrow.core.Either

import com.syvavia.core.utils.validation.EkoValidator
import com.syvavia.ekosdk.internal.repository.channel.ChannelModerationRepository

import io.reactivex.Completable

internal class BanUsersChannelUseCase {

    fun execute(channelId: String, userIds: List<String>): Completable {
        // A Left result becomes an immediate Completable error, so the repository is never called
        // for invalid input.
        val result = EkoValidator().params(listOf(channelId, userIds))

        return when (result) {
            is Either.Left -> Completable.error(result.a)
            is Either.Right -> ChannelModerationRepository().banUsers(channelId, userIds).ignoreElement()
        }
    }

}
