/*
 * Read-only view of a user's membership in a community: ids, optional user, roles and ban state.
 */
package com.elvivik.socialcloud.sdk.social.community

import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.elvivik.socialcloud.sdk.core.user.AmityUser

interface AmityCommunityMembershipContract {
    val communityId: String
    val userId: String
    val channelId: String
    val user: AmityUser?
    val roles: AmityRoles
    fun isBanned(): Boolean
}
