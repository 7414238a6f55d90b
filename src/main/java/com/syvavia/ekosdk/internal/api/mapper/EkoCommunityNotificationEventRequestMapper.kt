package com.syvavia.ekosdk.internal.api.mapper

import com.elvivik.socialcloud.sdk.social.community.AmityCommunityNotificationEvent
import com.syvavia.ekosdk.internal.api.socket.request.NotifiableEventsRequest

class EkoCommunityNotificationEventRequestMapper {

    /**
     * Null input gives null, and an empty list gives an empty list. Only the event name is passed;
     * moduleName is not.
     */
    fun map(events: List<AmityCommunityNotificationEvent.MODIFIER>?): List<NotifiableEventsRequest>? {
        return events?.map {
            NotifiableEventsRequest(
                    name = it.eventName.value,
                    isPushNotifiable = it.isEnabled,
                    listenFromRoleIds = it.includedRoles,
                    ignoreFromRoleIds = it.excludedRoles
            )
        }
    }
}
