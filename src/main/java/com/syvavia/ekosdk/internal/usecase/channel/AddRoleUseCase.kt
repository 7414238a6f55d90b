/*
 * Grants a role to users in a channel; the repository's success value is dropped, leaving only
 * completion or error.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.syvavia.ekosdk.internal.repository.channel.ChannelModerationRepository

import io.reactivex.Completable

internal class AddRoleUseCase {

    fun execute(channelId: String, role: String, userIds: List<String>): Completable {
        return ChannelModerationRepository().addRole(channelId, role, userIds).ignoreElement()
    }

}
