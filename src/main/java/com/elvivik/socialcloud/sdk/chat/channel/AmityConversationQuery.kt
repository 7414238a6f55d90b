/*
 * Builds a channel query fixed to conversation channels and to the MEMBER filter, so only the
 * deletion state and the tag lists are left to the caller. Its Builder holds those values,
 * starting from empty tag sets, and passes them through the private constructor to
 * AmityChannelQuery.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.google.common.collect.Sets

class AmityConversationQuery private constructor(
        isDeleted: Boolean?,
        includingTags: AmityTags,
        excludingTags: AmityTags,
        sortBy: AmityChannelSortOption
) : AmityChannelQuery(
        isDeleted,
        Sets.newHashSet(AmityChannel.Type.CONVERSATION),
        AmityChannelFilter.MEMBER,
        includingTags,
        excludingTags,
        sortBy
) {
    class Builder {

        private var isDeleted: Boolean? = null
        private var includingTags: AmityTags = AmityTags()
        private var excludingTags: AmityTags = AmityTags()
        /**
         * No setter exists for sortBy, so these queries always sort by LAST_ACTIVITY.
         */
        private var sortBy: AmityChannelSortOption = AmityChannelSortOption.LAST_ACTIVITY

        /**
         * Passing true resets isDeleted to null, the default; passing false pins it to false.
         */
        fun includeDeleted(includeDeleted: Boolean): Builder {
            if (!includeDeleted) {
                isDeleted = false
            } else {
                isDeleted = null
            }
            return this
        }

        fun includingTags(includingTags: AmityTags): Builder {
            this.includingTags = includingTags
            return this
        }

        fun excludingTags(excludingTags: AmityTags): Builder {
            this.excludingTags = excludingTags
            return this
        }

        fun build(): AmityConversationQuery {
            return AmityConversationQuery(
                    isDeleted,
                    includingTags,
                    excludingTags,
                    sortBy
            )
        }
    }

}
