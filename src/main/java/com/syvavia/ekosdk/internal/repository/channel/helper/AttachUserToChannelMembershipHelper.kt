/*
 * Fills in the user of a channel membership entity for use as an attach step, creating a new
 * channel helper on every call.
 */
package com.syvavia.ekosdk.internal.repository.channel.helper

import com.syvavia.core.utils.EkoAttachObject
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity

class AttachUserToChannelMembershipHelper : EkoAttachObject<ChannelMembershipEntity>() {
    override fun apply(input: ChannelMembershipEntity): ChannelMembershipEntity {
        return ChannelRepositoryHelper().attachDataToCommunityMembership(input)
    }
}
