/*
 * Gathers the fields for creating a community and builds an AmityCommunityCreator, with the
 * display name fixed at construction. Unlike the update builder, isPublic starts as false, so a
 * community built without calling isPublic passes false. The category and user lists are copied
 * into new mutable lists in build.
 */
package com.elvivik.socialcloud.sdk.social.community

import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.google.gson.JsonObject

class AmityCommunityWithDisplayNameCreateByAdmin {

    class Builder(
            private val displayName: String) {
        private var description: String? = null
        /**
         * Defaults to false rather than null, so build always passes a value for this field unless
         * isPublic changes it.
         */
        private var isPublic: Boolean? = false
        private var categoryIds: List<String>? = null
        private var metadata: JsonObject? = null
        private var userIds: List<String>? = null
        private var avatarFileId: String? = null
        private var needApprovalOnPostCreation: Boolean? = null

        fun description(description: String): Builder {
            this.description = description
            return this
        }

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
         * The list is held by reference until build copies it.
         */
        fun userIds(userIds: List<String>): Builder {
            this.userIds = userIds
            return this
        }

        /**
         * Only the image's file id is stored.
         */
        fun avatar(avatar: AmityImage): Builder {
            this.avatarFileId = avatar.getFileId()
            return this
        }

        fun isPostReviewEnabled(isPostReviewEnabled: Boolean): Builder {
            this.needApprovalOnPostCreation = isPostReviewEnabled
            return this
        }

        /**
         * categoryIds and userIds are copied with toMutableList, so later changes to the caller's
         * lists do not reach the creator. A null list stays null.
         */
        fun build(): AmityCommunityCreator {
            return AmityCommunityCreator(
                    displayName,
                    description,
                    isPublic,
                    categoryIds?.toMutableList(),
                    metadata,
                    userIds?.toMutableList(),
                    avatarFileId,
                    needApprovalOnPostCreation)
        }
    }
}
