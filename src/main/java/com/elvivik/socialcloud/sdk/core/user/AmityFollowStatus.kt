package com.elvivik.socialcloud.sdk.core.user

enum class AmityFollowStatus(val apiKey: String) {
    /**
     * A relationship pending follower approval.
     */
    PENDING("pending"),

    /**
     * A relationship where both the sourceUserId and the follower have agreed that the sourceUserId will receive information about the followings.
     */
    ACCEPTED("accepted"),

    /**
     * A relationship where there is no following relationship between the user and the follower.
     */
    NONE("none");

    companion object {
        /**
         * Matching is exact and case-sensitive. A null or unknown key falls back to NONE instead
         * of throwing.
         */
        fun enumOf(value: String?): AmityFollowStatus {
            return values().find { it.apiKey == value } ?: NONE
        }
    }
}
