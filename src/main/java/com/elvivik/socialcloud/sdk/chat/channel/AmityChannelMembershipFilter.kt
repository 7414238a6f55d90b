/*
 * Maps api keys to member filters, each pairing membership types with a mute flag. A null or
 * unknown key logs an error and yields ALL.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.user.AmityMembershipType
import timber.log.Timber

enum class AmityChannelMembershipFilter(
    val apiKey: String, val memberships: List<String>, val isMuted: Boolean?
) {
    ALL(
        apiKey = "all",
        memberships = listOf(AmityMembershipType.MEMBER.apiKey, AmityMembershipType.BANNED.apiKey),
        isMuted = false
    ),
    /**
     * Reuses ALL's list, so muted users are searched among both members and banned users.
     * Referencing ALL works because it is declared earlier.
     */
    MUTED(
        apiKey = "muted",
        memberships = ALL.memberships,
        isMuted = true
    ),
    /**
     * Matches banned users only, with isMuted false.
     */
    BANNED(
        apiKey = "banned",
        memberships = listOf(AmityMembershipType.BANNED.apiKey),
        isMuted = false
    );

    companion object {
        @JvmStatic
        fun fromApiKey(apiKey: String?): AmityChannelMembershipFilter {
            return values().firstOrNull { it.apiKey == apiKey } ?: run {
                Timber.e(Exception(), "unknown api key : %s of channel membership filter", apiKey)
                ALL
            }
        }
    }
}
