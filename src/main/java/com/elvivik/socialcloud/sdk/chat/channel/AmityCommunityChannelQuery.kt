/*
 * Builds a channel query whose type set is always just community channels, leaving the deletion
 * state, membership filter and tag lists to the caller. The Builder holds those values with
 * defaults and passes them through the private constructor to AmityChannelQuery, so
 * Builder.build() is the only way to get an instance.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.google.common.collect.Sets

class AmityCommunityChannelQuery private constructor(
        isDeleted: Boolean?,
        filter: AmityChannelFilter,
        includingTags: AmityTags,
        excludingTags: AmityTags,
        sortBy: AmityChannelSortOption
) : AmityChannelQuery(
        isDeleted,
        Sets.newHashSet(AmityChannel.Type.COMMUNITY),
        filter,
        includingTags,
        excludingTags,
        sortBy
) {
    class Builder {

        private var isDeleted: Boolean? = null
        private var filter: AmityChannelFilter = AmityChannelFilter.ALL
        private var includingTags: AmityTags = AmityTags()
        private var excludingTags: AmityTags = AmityTags()
        /**
         * sortBy has no setter, so every query built here sorts by LAST_ACTIVITY.
         */
        private var sortBy: AmityChannelSortOption = AmityChannelSortOption.LAST_ACTIVITY

        /**
         * Passing false pins isDeleted to false; passing true resets it to null, the same value a
         * Builder starts with, so a later true undoes an earlier false.
         */
        fun includeDeleted(includeDeleted: Boolean): Builder {
            if (!includeDeleted) {
                isDeleted = false
            } else {
                isDeleted = null
            }
            return this
        }

        fun filter(filter: AmityChannelFilter): Builder {
            this.filter = filter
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

        fun build(): AmityCommunityChannelQuery {
            return AmityCommunityChannelQuery(
                    isDeleted,
                    filter,
                    includingTags,
                    excludingTags,
                    sortBy
            )
        }
    }
}
