/*
 * Membership of one user in a community, with last activity, membership state, ban flag, roles,
 * permissions and metadata. All fields are read-only and default to null. getId hashes the
 * community and user ids together, so equal pairs give equal ids, distinct pairs can collide, and
 * null ids still produce a value.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.google.gson.JsonObject
import java.util.Objects
import org.joda.time.DateTime

class EkoCommunityMembershipDto : EkoObjectDto() {

    val communityId: String? = null

    val channelId: String? = null

    val displayName: String? = null

    val userId: String? = null

    val lastActivity: DateTime? = null

    val communityMembership: String? = null

    val metadata: JsonObject? = null

    val isBanned: Boolean? = null

    val roles: AmityRoles? = null

    val permissions: AmityPermissions? = null

    // Identifier derived from the community and user pair
    fun getId(): String = Objects.hash(communityId, userId).toString()
}
