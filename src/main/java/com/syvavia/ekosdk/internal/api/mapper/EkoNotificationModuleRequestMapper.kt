/*
 * Turns user notification module settings into notifiable-event requests, one per module, copying
 * the module name, enabled flag and included and excluded role ids.
 */
package com.syvavia.ekosdk.internal.api.mapper

import com.elvivik.socialcloud.sdk.core.user.AmityUserNotificationModule
import com.syvavia.ekosdk.internal.api.socket.request.NotifiableEventsRequest

class EkoNotificationModuleRequestMapper {

    /**
     * Null input gives null and an empty list gives an empty list; no event name is passed, only
     * moduleName.
     */
    fun map(modules: List<AmityUserNotificationModule.MODIFIER>?): List<NotifiableEventsRequest>? {
        return modules?.map {
            NotifiableEventsRequest(
                    moduleName = it.moduleName.value,
                    isPushNotifiable = it.isEnabled,
                    listenFromRoleIds = it.includedRoles,
                    ignoreFromRoleIds = it.excludedRoles
            )
        }
    }
}
