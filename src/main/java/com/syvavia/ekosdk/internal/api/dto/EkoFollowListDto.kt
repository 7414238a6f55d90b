/*
 * Bundles follows with the files and users sent with them; each list may be null.
 */
package com.syvavia.ekosdk.internal.api.dto

open class EkoFollowListDto(
    var follows: List<EkoFollowDto>? = null,
    var files: List<EkoFileDto>? = null,
    var users: List<EkoUserDto>? = null,
)
