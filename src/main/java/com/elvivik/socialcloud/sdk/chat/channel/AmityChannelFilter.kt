package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.user.AmityMembershipType
import timber.log.Timber

/**
 * memberships are the membership values a channel of the current user must have; empty means any.
 */
enum class AmityChannelFilter(val apiKey: String, val memberships: List<String>) {
    ALL(apiKey = "all", memberships = emptyList()),
    MEMBER(apiKey = "member", memberships = listOf(AmityMembershipType.MEMBER.apiKey));

    companion object {
        @JvmStatic
        fun fromApiKey(apiKey: String?): AmityChannelFilter {
            return values().firstOrNull { it.apiKey == apiKey } ?: run {
                Timber.e(Exception(), "unknown api key : %s of channel filter", apiKey)
                ALL
            }
        }
    }
}
