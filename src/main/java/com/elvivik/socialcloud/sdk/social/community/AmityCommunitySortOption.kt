/*
 * Defines the community sort choices. Each pairs an API key with a sort column and an order string
 * taken from AmityQuerySortingOrder, and fromApiKey maps a key back to its option.
 */
package com.elvivik.socialcloud.sdk.social.community

import com.google.common.base.Objects
import timber.log.Timber

enum class AmityCommunitySortOption(
    val apiKey: String,
    val sortingColumn: String,
    val sortingOrder: String,
) {
    DISPLAY_NAME("displayName", "community.displayName", AmityQuerySortingOrder.ASC.sqlOrder),
    FIRST_CREATED("firstCreated", "community.createdAt", AmityQuerySortingOrder.ASC.sqlOrder),
    LAST_CREATED("lastCreated", "community.createdAt", AmityQuerySortingOrder.DESC.sqlOrder)
    ;

    companion object {
        /**
         * Compares with Objects.equal, so a null key matches no option. An unmatched key is logged
         * with an exception and falls back to LAST_CREATED. For example, "name" yields
         * LAST_CREATED, while "displayName" yields DISPLAY_NAME.
         */
        fun fromApiKey(apiKey: String?): AmityCommunitySortOption {
            for (filter in values()) {
                if (Objects.equal(apiKey, filter.apiKey)) {
                    return filter
                }
            }
            Timber.e(Exception(), "unknown api key : %s of user sort option", apiKey)
            return LAST_CREATED
        }
    }
}
