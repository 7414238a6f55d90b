/*
 * Two sort orders for a user feed, each paired with its string apiKey.
 */
package com.elvivik.socialcloud.sdk.social.feed

enum class AmityUserFeedSortOption(val apiKey: String) {
    FIRST_CREATED("firstCreated"),
    LAST_CREATED("lastCreated")
}
