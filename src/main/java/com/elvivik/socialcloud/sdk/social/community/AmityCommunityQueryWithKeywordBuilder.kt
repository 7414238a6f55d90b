/*
 * Collects search criteria through chained setters and turns them into an AmityCommunityQuery.
 * Filter and sort start at ALL and DISPLAY_NAME. Keyword and categoryId start as null and are
 * checked only in build, which passes both through requiredNonNull. isDeleted stays null unless
 * includeDeleted changes it.
 */
package com.elvivik.socialcloud.sdk.social.community

import com.syvavia.core.utils.requiredNonNull

class AmityCommunityQueryWithKeywordBuilder {
    /**
     * Each setter returns the same Builder, so calls chain, and a later call to a setter replaces
     * the earlier value.
     */
    class Builder() {
        private var keyword: String? = null
        private var categoryId: String? = null
        private var filter: AmityCommunityFilter = AmityCommunityFilter.ALL
        private var sortBy: AmityCommunitySortOption = AmityCommunitySortOption.DISPLAY_NAME
        /**
         * Only includeDeleted writes this field, and it can only hold false or null.
         */
        private var isDeleted: Boolean? = null

        fun withKeyword(keyword: String): AmityCommunityQueryWithKeywordBuilder.Builder {
            this.keyword = keyword
            return this
        }

        fun categoryId(categoryId: String): AmityCommunityQueryWithKeywordBuilder.Builder {
            this.categoryId = categoryId
            return this
        }

        fun filter(filter: AmityCommunityFilter): AmityCommunityQueryWithKeywordBuilder.Builder {
            this.filter = filter
            return this
        }

        fun sortBy(sortBy: AmityCommunitySortOption): AmityCommunityQueryWithKeywordBuilder.Builder {
            this.sortBy = sortBy
            return this
        }

        /**
         * Include deleted community in the query
         */
        fun includeDeleted(includeDeleted: Boolean): Builder {
            // Passing false sets isDeleted to false. Passing true resets it to null, clearing any
            // false set by an earlier call.
            if (!includeDeleted) {
                isDeleted = false
            } else {
                isDeleted = null
            }
            return this
        }

        /**
         * Keyword and categoryId reach requiredNonNull as null when withKeyword or categoryId was
         * never called. For example, Builder().withKeyword("a").build() hands a null categoryId to
         * requiredNonNull.
         */
        fun build(): AmityCommunityQuery {
            return AmityCommunityQuery(
                requiredNonNull(keyword),
                requiredNonNull(categoryId),
                filter,
                sortBy,
                isDeleted
            )
        }
    }
}
