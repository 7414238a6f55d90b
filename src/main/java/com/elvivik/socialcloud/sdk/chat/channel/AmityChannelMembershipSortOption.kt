/*
 * Two member orderings by creation time, each with its apiKey string.
 */
package com.elvivik.socialcloud.sdk.chat.channel

enum class AmityChannelMembershipSortOption(val apiKey: String) {
    FIRST_CREATED("firstCreated"),
    LAST_CREATED("lastCreated");
}
