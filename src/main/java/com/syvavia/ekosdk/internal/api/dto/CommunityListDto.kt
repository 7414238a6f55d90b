/*
 * Response body for community lists, carrying communities plus related memberships, users,
 * categories, files and feeds. Each list defaults to empty, but the types stay nullable.
 */
package com.syvavia.ekosdk.internal.api.dto

open class CommunityListDto(
    val communities: List<EkoCommunityDto>? = emptyList(),
    val communityUsers: List<EkoCommunityMembershipDto>? = emptyList(),
    val users: List<EkoUserDto>? = emptyList(),
    val categories: List<EkoCommunityCategoryDto>? = emptyList(),
    val files: List<EkoFileDto>? = emptyList(),
    val feeds: List<EkoFeedDto>? = emptyList()
)
