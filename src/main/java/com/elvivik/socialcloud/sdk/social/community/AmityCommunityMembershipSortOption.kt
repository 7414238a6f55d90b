/*
 * Sort options for community membership queries, each pairing an API key with a sorting column and
 * an order. fromApiKey turns a key back into its option.
 */
package com.elvivik.socialcloud.sdk.social.community

import com.google.common.base.Objects
import timber.log.Timber

enum class AmityCommunityMembershipSortOption(val apiKey: String,
                                              val sortingColumn: String,
                                              val sortingOrder: String) {
    FIRST_CREATED("firstCreated", "community.createdAt", AmityQuerySortingOrder.ASC.sqlOrder),
    LAST_CREATED("lastCreated", "community.createdAt", AmityQuerySortingOrder.DESC.sqlOrder);

    companion object {

        /**
         * Compares apiKey to each option with null-safe equality. A null or unmatched key such as
         * "newest" is logged as an error and falls back to LAST_CREATED.
         */
        fun fromApiKey(apiKey: String?): AmityCommunityMembershipSortOption {
            for (value in values()) {
                if (Objects.equal(apiKey, value.apiKey)) {
                    return value
                }
            }
            Timber.e(Exception(), "unknown api key : %s of user sort option", apiKey)
            return LAST_CREATED
        }
    }
}
