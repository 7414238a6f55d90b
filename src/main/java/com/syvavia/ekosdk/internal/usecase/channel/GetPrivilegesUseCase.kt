/*
 * Fetches membership privileges for a channel as a single value from the moderation repository,
 * without validating the channel id.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipPrivileges
import com.syvavia.ekosdk.internal.repository.channel.ChannelModerationRepository

import io.reactivex.Single

internal class GetPrivilegesUseCase {

    fun execute(channelId: String): Single<AmityChannelMembershipPrivileges> {
        return ChannelModerationRepository().getPrivileges(channelId)
    }

}
