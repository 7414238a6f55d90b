package com.syvavia.ekosdk.internal.api.dto

import com.google.gson.annotations.SerializedName

/**
 * The reactions of one reference. The reply does not repeat the reference, so the converter sets
 * referenceId and referenceType from its request.
 */
class EkoReactionAndUserListDto {
    @SerializedName("reactions") val reactions: List<EkoReactorDto> = emptyList()
    @SerializedName("users") val users: List<EkoUserDto> = emptyList()
    @Transient var referenceId: String = ""
    @Transient var referenceType: String = ""
}
