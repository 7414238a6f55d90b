/*
 * Community list response that adds an optional paging token, null by default.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.syvavia.ekosdk.internal.data.model.EkoCommunityQueryToken

data class CommunityListQueryDto(
    var paging: EkoCommunityQueryToken? = null
) : CommunityListDto()
