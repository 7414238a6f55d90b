/*
 * Maps feed types to their apiKey strings; enumOf falls back to PUBLISHED for null or unmatched
 * values such as "archived".
 */
package com.elvivik.socialcloud.sdk.social.feed

enum class AmityFeedType(val apiKey: String) {

    PUBLISHED("published"),
    REVIEWING("reviewing"),
    DECLINED("declined");

    companion object {
        fun enumOf(value: String?): AmityFeedType {
            return values().firstOrNull { it.apiKey == value } ?: PUBLISHED
        }
    }
}
