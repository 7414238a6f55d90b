package com.syvavia.ekosdk.internal.api.dto

import com.google.gson.annotations.SerializedName
import com.syvavia.ekosdk.internal.data.model.EkoMessageQueryToken

/**
 * The lists are mutable: a batch of socket events is merged into the first payload.
 */
class EkoMessageAndUserListDto {
    @SerializedName("messages") val messages: MutableList<EkoMessageDto> = ArrayList()
    @SerializedName("users") val users: MutableList<EkoUserDto> = ArrayList()
    @SerializedName("files") val files: MutableList<EkoFileDto> = ArrayList()
    @SerializedName("paging") val token: EkoMessageQueryToken = EkoMessageQueryToken()
}
