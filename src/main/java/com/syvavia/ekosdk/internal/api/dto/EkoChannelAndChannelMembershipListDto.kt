/*
 * Paged channel query reply: the base's channels and memberships plus users and files. The
 * "paging" key is read into an EkoChannelQueryToken. Lists and token default to empty objects.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.google.gson.annotations.SerializedName
import com.syvavia.ekosdk.internal.data.model.EkoChannelQueryToken

internal class EkoChannelAndChannelMembershipListDto : EkoChannelAndChannelMembershipDto() {
    @SerializedName("users") val users: List<EkoUserDto> = emptyList()
    @SerializedName("files") val files: List<EkoFileDto> = emptyList()
    @SerializedName("paging") val token: EkoChannelQueryToken = EkoChannelQueryToken()
}
