/*
 * A community's notification switch and its events. The properties are private and read through
 * isEnabled() and notificationEvents, yet they still count in equals.
 */
package com.elvivik.socialcloud.sdk.social.community

data class AmityCommunityNotificationSettings(private val isEnabled: Boolean,
                                              private val events: List<AmityCommunityNotificationEvent>) {

    fun isEnabled(): Boolean = isEnabled

    val notificationEvents: List<AmityCommunityNotificationEvent>
        get() = events
}
