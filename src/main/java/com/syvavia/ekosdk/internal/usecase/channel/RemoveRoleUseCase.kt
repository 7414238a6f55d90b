/*
 * Removes one role from the listed channel users and drops the repository's emitted value, so
 * callers see only completion or the error.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.syvavia.ekosdk.internal.repository.channel.ChannelModerationRepository
import io.reactivex.Completable

class RemoveRoleUseCase {

    fun execute(channelId: String, role: String, userIds: List<String>): Completable {
        return ChannelModerationRepository().removeRole(channelId, role, userIds)
            .ignoreElement()
    }

}
