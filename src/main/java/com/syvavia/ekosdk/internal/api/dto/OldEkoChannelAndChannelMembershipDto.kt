package com.syvavia.ekosdk.internal.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Reply of the legacy channel.createConversation: one channel and the caller's channel user.
 */
class OldEkoChannelAndChannelMembershipDto {
    @SerializedName("channel") val channelDto: EkoChannelDto = EkoChannelDto()
    @SerializedName("channelUser") val channelMembershipDto: EkoChannelMembershipDto = EkoChannelMembershipDto()
}
