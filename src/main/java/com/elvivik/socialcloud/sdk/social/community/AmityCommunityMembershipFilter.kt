package com.elvivik.socialcloud.sdk.social.community

import com.elvivik.socialcloud.sdk.core.user.AmityMembershipType

/**
 * memberships are the membership values a listed member must have.
 */
enum class AmityCommunityMembershipFilter(val apiKey: String, val memberships: List<String>) {
    ALL("all", listOf(AmityMembershipType.MEMBER.apiKey, AmityMembershipType.BANNED.apiKey)),
    MEMBER("member", listOf(AmityMembershipType.MEMBER.apiKey)),
    BANNED("banned", listOf(AmityMembershipType.BANNED.apiKey))
}
