/*
 * Pairs a nullable list of follows with a nullable list of follow counts.
 */
package com.syvavia.ekosdk.internal.api.dto

open class EkoFollowInfoListDto(
    var follows: List<EkoFollowDto>? = null,
    var followCounts: List<EkoFollowCountDto>? = null
)
