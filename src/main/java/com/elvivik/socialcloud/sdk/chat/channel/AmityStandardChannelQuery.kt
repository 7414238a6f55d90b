/*
 * Describes a query over standard channels. The type set is fixed to STANDARD, while the
 * membership filter is left to the caller, unlike the live and private queries, which always use
 * MEMBER. Builder holds the defaults: ALL filter, empty include and exclude tags, LAST_ACTIVITY
 * order and no deletion filter. build passes all of these to AmityChannelQuery.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.google.common.collect.Sets

class AmityStandardChannelQuery private constructor(
    isDeleted: Boolean?,
    filter: AmityChannelFilter,
    includingTags: AmityTags,
    excludingTags: AmityTags,
    sortBy: AmityChannelSortOption
) : AmityChannelQuery(
    isDeleted,
    Sets.newHashSet(AmityChannel.Type.STANDARD),
    filter,
    includingTags,
    excludingTags,
    sortBy
) {
    class Builder {
        /**
         * Only includeDeleted(false) sets this to false; while it stays null, deleted channels are
         * not filtered out.
         */
        private var isDeleted: Boolean? = null
        /**
         * Stays ALL unless filter() is called, so by default the query is not limited to the
         * user's memberships.
         */
        private var filter: AmityChannelFilter = AmityChannelFilter.ALL
        private var includingTags: AmityTags = AmityTags()
        private var excludingTags: AmityTags = AmityTags()
        /**
         * There is no setter for this, so each query from this builder sorts by LAST_ACTIVITY.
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
         * Overwrites any earlier choice, so the last call wins.
         */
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

        /**
         * Builds a fresh query from the current field values each time it is called, so the
         * builder can be reused after setters change it.
         */
        fun build(): AmityStandardChannelQuery {
            return AmityStandardChannelQuery(
                isDeleted = isDeleted,
                filter = filter,
                includingTags = includingTags,
                excludingTags = excludingTags,
                sortBy = sortBy
            )
        }
    }
}
