/*
 * Paged channel member reply: the memberships, users and files, plus the paging cursor as an
 * EkoChannelMembershipQueryToken. Unlike the channel list reply, it has no channels.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.google.gson.annotations.SerializedName
import com.syvavia.ekosdk.internal.data.model.EkoChannelMembershipQueryToken

internal class EkoChannelMembershipListDto {
    @SerializedName("channelUsers") val channelMembershipDtoList: List<EkoChannelMembershipDto> = emptyList()
    @SerializedName("users") val users: List<EkoUserDto> = emptyList()
    @SerializedName("files") val files: List<EkoFileDto> = emptyList()
    @SerializedName("paging") val token: EkoChannelMembershipQueryToken = EkoChannelMembershipQueryToken()
}
