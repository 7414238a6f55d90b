/*
 * Collects channel-query settings in a builder and hands them to AmityChannelQuery, which runs the
 * query. Because the constructor is private, build() is the only way to get an instance.
 * AmityChannelQueryBuilder.types and all() both start a builder with a type list already set.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.google.common.collect.FluentIterable
import com.google.common.collect.Sets

/**
 * An object contains result of a query
 */
class AmityChannelQueryByTypes private constructor(
    isDeleted: Boolean?,
    types: Set<AmityChannel.Type>,
    filter: AmityChannelFilter,
    includingTags: AmityTags,
    excludingTags: AmityTags,
    sortBy : AmityChannelSortOption
) : AmityChannelQuery(isDeleted,types, filter, includingTags, excludingTags, sortBy) {

    class Builder {

        private var isDeleted: Boolean? = null
        private var types: Set<AmityChannel.Type> = Sets.newHashSet()
        private var filter = AmityChannelFilter.ALL
        private var includingTags = AmityTags()
        private var excludingTags = AmityTags()
        /**
         * No setter changes this, so every built query uses LAST_ACTIVITY.
         */
        private var sortBy = AmityChannelSortOption.LAST_ACTIVITY

        /**
         * isDeleted starts as null. includeDeleted(true) resets it to null and
         * includeDeleted(false) sets it to false, so it never holds true.
         */
        fun includeDeleted(includeDeleted: Boolean): Builder {
            if (!includeDeleted) {
                isDeleted = false
            } else {
                isDeleted = null
            }
            return this
        }

        fun types(types: List<AmityChannel.Type>) : Builder {
            // Duplicates collapse, so [A, A, B] becomes {A, B}, and an empty list, as all()
            // passes, gives an empty set.
            this.types = FluentIterable.from(types).toSet()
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

        fun build(): AmityChannelQueryByTypes {
            return AmityChannelQueryByTypes(
                isDeleted,
                types,
                filter,
                includingTags,
                excludingTags,
                sortBy
            )
        }
    }

}
