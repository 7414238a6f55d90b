/*
 * Holds a list of streams along with users and files lists.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.google.gson.annotations.SerializedName

open class EkoStreamListDto(
    @SerializedName("videoStreamings") val streams: List<EkoStreamDto> = emptyList(),
    val users: List<EkoUserDto>? = emptyList(),
    val files: List<EkoFileDto>? = emptyList()
)
