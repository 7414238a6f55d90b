/*
 * Community record as sent by the API, with identifiers, display text, flags, counts, tags,
 * metadata and edit time. All fields are mutable and nullable. Boolean flags default to false and
 * counts to 0, while identifiers and objects default to null.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.EkoCategoryIds
import com.google.gson.JsonObject
import org.joda.time.DateTime

class EkoCommunityDto : EkoObjectDto() {

    var communityId: String? = null

    var channelId: String? = null

    var userId: String? = null

    var categoryIds: EkoCategoryIds? = null

    var displayName: String? = null

    var description: String? = null

    var isOfficial: Boolean? = false

    var isPublic: Boolean? = false

    var onlyAdminCanPost: Boolean? = false

    var tags: AmityTags? = null

    var metadata: JsonObject? = null

    var avatarFileId: String? = null

    var postsCount: Int? = 0

    var membersCount: Int? = 0

    var isJoined: Boolean? = false

    var isDeleted: Boolean? = false

    var needApprovalOnPostCreation: Boolean? = false

    var editedAt: DateTime? = null
}
