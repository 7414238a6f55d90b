package com.syvavia.ekosdk.internal.api.mapper

import com.elvivik.socialcloud.sdk.social.community.AmityCommunityNotificationEvent
import com.syvavia.ekosdk.internal.api.socket.request.NotifiableEventsRequest

class EkoCommunityNotificationEventRequestMapper {

    /**
     * Null input gives null, and an empty list gives an empty list. Only eventName is passed;
     * moduleName is not.
     */
    fun map(events: MutableList<AmityCommunityNotificationEvent.MODIFIER>?): List<NotifiableEventsRequest>? {
        return events?.map {
            NotifiableEventsRequest(
                    eventName = it.eventName.value,
                    notification = it.isEnabled,
                    subscribedContributorRoles = it.includedRoles,
                    unsubscribedContributorRoles = it.excludedRoles
            )
        }
    }
}
