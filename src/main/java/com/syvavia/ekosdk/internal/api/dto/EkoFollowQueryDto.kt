/*
 * Adds a paging token; the inherited follow, file and user lists start as null.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.syvavia.ekosdk.internal.data.model.FollowQueryToken

data class EkoFollowQueryDto(
    val paging: FollowQueryToken? = null
) : EkoFollowListDto()
