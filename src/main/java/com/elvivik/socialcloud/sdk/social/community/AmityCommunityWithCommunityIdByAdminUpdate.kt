/*
 * Accumulates optional changes to an existing community and builds an AmityCommunityUpdate from
 * them. Every field starts null, and only the setters that are called fill one in, so build passes
 * null for each untouched field. The community id is fixed at construction and has no setter.
 */
package com.elvivik.socialcloud.sdk.social.community

import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.google.gson.JsonObject

class AmityCommunityWithCommunityIdByAdminUpdate {
    class Builder(
        private val communityId: String
    ) {
        private var displayName: String? = null
        private var description: String? = null
        private var isPublic: Boolean? = null
        private var categoryIds: List<String>? = null
        private var metadata: JsonObject? = null
        private var avatarFileId: String? = null
        private var needApprovalOnPostCreation: Boolean? = null

        fun displayName(displayName: String): Builder {
            this.displayName = displayName
            return this
        }

        fun description(description: String): Builder {
            this.description = description
            return this
        }

        /**
         * Calling a setter again replaces the earlier value. No setter takes null, so a field
         * cannot be cleared once set.
         */
        fun isPublic(isPublic: Boolean): Builder {
            this.isPublic = isPublic
            return this
        }

        fun categoryIds(categoryIds: List<String>): Builder {
            this.categoryIds = categoryIds
            return this
        }

        fun metadata(metadata: JsonObject): Builder {
            this.metadata = metadata
            return this
        }

        /**
         * Only the image's file id is kept, not the AmityImage itself.
         */
        fun avatar(avatar: AmityImage): Builder {
            this.avatarFileId = avatar.getFileId()
            return this
        }

        /**
         * Stores the flag as needApprovalOnPostCreation, the name the update carries it under.
         */
        fun isPostReviewEnabled(isPostReviewEnabled: Boolean): Builder {
            this.needApprovalOnPostCreation = isPostReviewEnabled
            return this
        }

        fun build(): AmityCommunityUpdate {
            return AmityCommunityUpdate(
                    communityId,
                    displayName,
                    description,
                    isPublic,
                    categoryIds,
                    metadata,
                    avatarFileId,
                    needApprovalOnPostCreation)
        }
    }
}
