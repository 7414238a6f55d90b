/*
 * Maps each comment sort choice to its API key and to the SQL column and order used for sorting,
 * and turns an API key back into an option.
 */
package com.elvivik.socialcloud.sdk.social.comment

import com.elvivik.socialcloud.sdk.social.community.AmityQuerySortingOrder
import com.google.common.base.Objects
import timber.log.Timber

enum class AmityCommentSortOption(val apiKey: String, val sortingColumn: String, val sortingOrder: String) {

    FIRST_CREATED("firstCreated", "comment.createdAt", AmityQuerySortingOrder.ASC.sqlOrder),
    LAST_CREATED("lastCreated", "comment.createdAt", AmityQuerySortingOrder.DESC.sqlOrder);

    companion object {
        /**
         * A null or unknown key never throws: it logs an error with a new exception for the stack
         * trace and falls back to LAST_CREATED.
         */
        fun fromApiKey(apiKey: String?): AmityCommentSortOption {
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
