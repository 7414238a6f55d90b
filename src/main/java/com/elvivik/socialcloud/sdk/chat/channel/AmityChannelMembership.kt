/*
 * Maps server api keys to the kinds of channel membership. A null or unknown key logs an error and
 * falls back to MEMBER.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import timber.log.Timber

enum class AmityChannelMembership(val apiKey: String) {
    MEMBER(apiKey = "member"),
    MUTED(apiKey = "muted"),
    BANNED(apiKey = "banned");

    companion object {
        @JvmStatic
        fun fromApiKey(apiKey: String?): AmityChannelMembership {
            return values().firstOrNull { it.apiKey == apiKey } ?: run {
                // A new Exception is passed so the log records a stack trace of where the bad key
                // was read.
                Timber.e(Exception(), "unknown api key : %s of channel membership filter", apiKey)
                MEMBER
            }
        }
    }
}
