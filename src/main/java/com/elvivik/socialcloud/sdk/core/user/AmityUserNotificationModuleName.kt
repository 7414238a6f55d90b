/*
 * Maps module name strings to constants. enumOf compares strings exactly, so null, "Chat" or any
 * unlisted string all give UNKNOWN_MODULE.
 */
package com.elvivik.socialcloud.sdk.core.user

enum class AmityUserNotificationModuleName(val value: String) {
    CHAT("chat"),
    SOCIAL("social"),
    VIDEO_STREAMING("video-streaming"),
    /**
     * Unknown module name
     */
    UNKNOWN_MODULE("unknown");

    companion object {
        fun enumOf(value: String?): AmityUserNotificationModuleName {
            return values().firstOrNull { it.value == value } ?: UNKNOWN_MODULE
        }
    }
}
