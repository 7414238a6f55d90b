package com.elvivik.socialcloud.sdk.core.user

import com.elvivik.socialcloud.sdk.social.community.AmityQuerySortingOrder
import com.google.common.base.Objects

import timber.log.Timber

/**
 *  apiKey - It is used to request to server
 *  sortingColumn - It is used for local db query
 *  sortingOrder - It is used for local db query
 */
enum class AmityUserSortOption(val apiKey: String, val sortingColumn: String, val sortingOrder: String) {
    DISPLAYNAME("displayName", "user.displayName", AmityQuerySortingOrder.ASC.sqlOrder),
    /**
     * FIRST_CREATED and LAST_CREATED use the same column and differ only in sort order.
     */
    FIRST_CREATED("firstCreated", "user.createdAt", AmityQuerySortingOrder.ASC.sqlOrder),
    LAST_CREATED("lastCreated", "user.createdAt", AmityQuerySortingOrder.DESC.sqlOrder);

    companion object {
        /**
         * A null or unknown key logs an error with a stack trace and falls back to DISPLAYNAME
         * instead of throwing.
         */
        fun fromApiKey(apiKey: String?): AmityUserSortOption {
            values().let {
                for (filter in it) {
                    // Objects.equal is null-safe, so a null apiKey matches no option.
                    if (Objects.equal(apiKey, filter.apiKey)) {
                        return filter
                    }
                }
            }
            Timber.e(Exception(), "unknown api key : %s of user sort option", apiKey)
            return DISPLAYNAME
        }
    }
}
