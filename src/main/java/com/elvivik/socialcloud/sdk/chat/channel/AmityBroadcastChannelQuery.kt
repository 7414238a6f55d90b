/*
 * Builds a channel query whose type set and filter are fixed in the super call. The builder
 * exposes only the deletion flag and the two tag sets, and sorting stays at last activity.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.google.common.collect.Sets

/**
 * Covers only broadcast channels under the member filter.
 */
class AmityBroadcastChannelQuery private constructor(
    isDeleted: Boolean?,
    includingTags: AmityTags,
    excludingTags: AmityTags,
    sortBy: AmityChannelSortOption
) : AmityChannelQuery(
    isDeleted,
    Sets.newHashSet(AmityChannel.Type.BROADCAST),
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
         * No setter changes sortBy, so every built query sorts by LAST_ACTIVITY.
         */
        private var sortBy: AmityChannelSortOption = AmityChannelSortOption.LAST_ACTIVITY

        /**
         * true is stored as null and false as false. The field starts as null, so a builder that
         * never calls this passes the same value as includeDeleted(true).
         */
        fun includeDeleted(includeDeleted: Boolean) = apply { this.isDeleted = if (includeDeleted) null else false }

        fun includingTags(includingTags: AmityTags) = apply { this.includingTags = includingTags }

        fun excludingTags(excludingTags: AmityTags) = apply { this.excludingTags = excludingTags }

        fun build() = AmityBroadcastChannelQuery(isDeleted, includingTags, excludingTags, sortBy)
    }
}
