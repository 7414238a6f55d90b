/*
 * Event names paired with their wire strings.
 */
package com.elvivik.socialcloud.sdk.social.community

enum class AmityCommunityNotificationEventName(val value: String) {
    POST_CREATED("post.created"),
    POST_REACTED("post.reacted"),
    COMMENT_CREATED("comment.created"),
    COMMENT_REPLIED("comment.replied"),
    COMMENT_REACTED("comment.reacted"),
    UNKNOWN_EVENT("unknown");

    companion object {

        /**
         * Exact, case-sensitive match on value. A null or unlisted string such as "post.deleted"
         * gives UNKNOWN_EVENT instead of throwing.
         */
        fun enumOf(value: String?): AmityCommunityNotificationEventName {
            return values().firstOrNull {
                it.value == value
            } ?: UNKNOWN_EVENT
        }
    }
}
