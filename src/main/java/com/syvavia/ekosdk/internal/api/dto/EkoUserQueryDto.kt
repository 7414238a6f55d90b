package com.syvavia.ekosdk.internal.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Users and files of a user response; token is null when the response carries no paging.
 */
class EkoUserQueryDto(
    var users: List<EkoUserDto>? = null,
    var files: List<EkoFileDto>? = null,
    @SerializedName("paging") var token: Token? = null
) {
    class Token(var next: String? = null, var previous: String? = null)
}
