/*
 * Offers one sort order, LAST_CREATED, which carries its key string in apiKey.
 */
package com.elvivik.socialcloud.sdk.social.feed

enum class AmityCommunityFeedSortOption(val apiKey: String) {

    LAST_CREATED("lastCreated")
}
