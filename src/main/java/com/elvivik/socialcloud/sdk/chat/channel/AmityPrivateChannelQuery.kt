/*
 * Describes a query over private channels. The type set holds only PRIVATE and the filter is fixed
 * to MEMBER, so callers can change only deletion handling and tags. The private constructor forces
 * all construction through Builder, whose defaults are empty tag sets, LAST_ACTIVITY order and no
 * deletion filter.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.google.common.collect.Sets

class AmityPrivateChannelQuery private constructor(
    isDeleted: Boolean?,
    includingTags: AmityTags,
    excludingTags: AmityTags,
    sortBy: AmityChannelSortOption
) : AmityChannelQuery(
    isDeleted,
    Sets.newHashSet(AmityChannel.Type.PRIVATE),
    AmityChannelFilter.MEMBER,
    includingTags,
    excludingTags,
    sortBy
) {
    class Builder {
        /**
         * Null means no deletion filter is applied, and only includeDeleted(false) makes it false.
         */
        private var isDeleted: Boolean? = null
        private var includingTags: AmityTags = AmityTags()
        private var excludingTags: AmityTags = AmityTags()
        /**
         * No setter changes this, so every query built here is sorted by LAST_ACTIVITY.
         */
        private var sortBy: AmityChannelSortOption = AmityChannelSortOption.LAST_ACTIVITY

        /**
         * This function is used to specify whether the result should include deleted channels or not.
         */
        fun includeDeleted(includeDeleted: Boolean) =
            apply {
                // Passing false records false; passing true resets isDeleted to null, so deleted
                // channels are not filtered out.
                if (!includeDeleted) {
                    this.isDeleted = false
                } else {
                    this.isDeleted = null
                }
            }

        /**
         * Replaces any tags set earlier rather than merging with them; excludingTags behaves the
         * same way.
         */
        fun includingTags(includingTags: AmityTags): Builder {
            this.includingTags = includingTags
            return this
        }

        fun excludingTags(excludingTags: AmityTags): Builder {
            this.excludingTags = excludingTags
            return this
        }

        /**
         * Each call constructs a new query from the fields as they are now, so one builder can
         * produce several queries.
         */
        fun build(): AmityPrivateChannelQuery {
            return AmityPrivateChannelQuery(
                isDeleted = isDeleted,
                includingTags = includingTags,
                excludingTags = excludingTags,
                sortBy = sortBy
            )
        }
    }
}
