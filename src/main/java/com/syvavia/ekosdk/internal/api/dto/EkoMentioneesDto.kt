/*
 * Lists mentioned user ids with a type string; both fields may be null.
 */
package com.syvavia.ekosdk.internal.api.dto

data class EkoMentioneesDto(
    var type: String? = null,
    var userIds: List<String>? = null
) : EkoObjectDto()
