/*
 * Maps each follow-status filter to the raw status keys it covers, so ALL matches both accepted
 * and pending relationships.
 */
package com.elvivik.socialcloud.sdk.core.user

enum class AmityFollowStatusFilter(val apiKey: String, val statuses: List<String>) {

    ALL("all", listOf(AmityFollowStatus.ACCEPTED.apiKey, AmityFollowStatus.PENDING.apiKey)),

    ACCEPTED("accepted", listOf(AmityFollowStatus.ACCEPTED.apiKey)),

    PENDING("pending", listOf(AmityFollowStatus.PENDING.apiKey));

    companion object {
        /**
         * Null or unmatched input falls back to ALL.
         */
        fun enumOf(value: String?): AmityFollowStatusFilter {
            return values().find { it.apiKey == value } ?: ALL
        }
    }
}
