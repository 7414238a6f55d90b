package com.syvavia.ekosdk.message.mention

enum class AmityMessageMentionType(val apiKey: String) {
    CHANNEL("channel"),
    USER("user");

    companion object {
        /**
         * An unknown or missing type counts as a user mention.
         */
        fun enumOf(value: String?): AmityMessageMentionType = values().firstOrNull { it.apiKey == value } ?: USER
    }
}
