/*
 * Sort orders for category queries, each tied to the string key used for the API.
 */
package com.elvivik.socialcloud.sdk.social.community

import com.google.common.base.Objects
import timber.log.Timber

enum class AmityCommunityCategorySortOption(val apiKey: String) {
    NAME("name"),
    FIRST_CREATED("firstCreated"),
    LAST_CREATED("lastCreated");
    
    companion object {
        /**
         * Objects.equal is null-safe, so a null key simply matches nothing. A null or unknown key
         * such as "popular" is logged as an error with a fresh Exception and falls back to NAME.
         */
        fun fromApiKey(apiKey: String?): AmityCommunityCategorySortOption {
            for (filter in values()) {
                if (Objects.equal(apiKey, filter.apiKey)) return filter
            }
            Timber.e(Exception(), "unknown api key : %s of user sort option", apiKey)
            return NAME
        }
    }
}
