package com.syvavia.ekosdk.internal.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The channels and channel users of a reply; the first channel is the one a single-channel call
 * returns.
 */
open class EkoChannelAndChannelMembershipDto {
    @SerializedName("channels") val channelDtoList: List<EkoChannelDto> = emptyList()
    @SerializedName("channelUsers") val channelMembershipDtoList: List<EkoChannelMembershipDto> = emptyList()
}
