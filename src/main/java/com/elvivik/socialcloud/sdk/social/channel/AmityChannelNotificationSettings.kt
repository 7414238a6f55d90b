/*
 * Wraps one enabled flag, exposed through an explicit isEnabled accessor.
 */
package com.elvivik.socialcloud.sdk.social.channel

data class AmityChannelNotificationSettings(
    private val isEnabled: Boolean,
) {
    fun isEnabled(): Boolean = isEnabled
}
