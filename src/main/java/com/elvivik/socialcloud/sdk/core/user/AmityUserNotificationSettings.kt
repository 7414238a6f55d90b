/*
 * Holds the overall notification flag and the per-module list in private properties, which are
 * exposed only through the two getters.
 */
package com.elvivik.socialcloud.sdk.core.user

data class AmityUserNotificationSettings(private val isEnabled: Boolean, private val modules: List<AmityUserNotificationModule>) {

    fun isEnabled(): Boolean {
        return isEnabled
    }

    fun getModules(): List<AmityUserNotificationModule>? {
        return modules
    }
}
