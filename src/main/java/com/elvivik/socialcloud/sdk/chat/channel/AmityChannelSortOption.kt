/*
 * One channel ordering, LAST_ACTIVITY, with its apiKey string.
 */
package com.elvivik.socialcloud.sdk.chat.channel

enum class AmityChannelSortOption(val apiKey: String) {
    LAST_ACTIVITY("lastActivity")
}
