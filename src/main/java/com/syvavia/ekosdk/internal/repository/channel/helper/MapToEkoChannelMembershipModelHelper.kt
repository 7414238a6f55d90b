/*
 * Exposes the channel helper's entity-to-member mapping as an androidx Function, creating a new
 * helper on every apply call.
 */
package com.syvavia.ekosdk.internal.repository.channel.helper

import androidx.arch.core.util.Function
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMember
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity

class MapToEkoChannelMembershipModelHelper : Function<ChannelMembershipEntity, AmityChannelMember> {

    override fun apply(input: ChannelMembershipEntity): AmityChannelMember {
        return ChannelRepositoryHelper().mapToEkoChannelMembership(input)
    }
}
