/*
 * Holds one result of a channel membership search, adding users and files to the fields of
 * EkoChannelAndChannelMembershipDto.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.syvavia.ekosdk.internal.data.model.ChannelMembershipSearchQueryToken
import com.google.gson.annotations.SerializedName

internal data class EkoSearchChannelMembershipListDto(
    @SerializedName("paging") var token: ChannelMembershipSearchQueryToken? = null,
    @SerializedName("users") var users: List<EkoUserDto>? = null,
    @SerializedName("files") var files: List<EkoFileDto>? = null) : EkoChannelAndChannelMembershipDto()
