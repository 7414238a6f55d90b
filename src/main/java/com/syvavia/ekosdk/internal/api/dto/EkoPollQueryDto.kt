/*
 * Carries a poll query response as a polls list and a users list, both starting empty.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.google.gson.annotations.SerializedName

class EkoPollQueryDto {
    @SerializedName("polls") var polls: List<EkoPollDto> = emptyList()
    @SerializedName("users") var users: List<EkoUserDto> = emptyList()

}
