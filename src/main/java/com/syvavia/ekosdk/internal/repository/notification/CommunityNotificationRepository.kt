/*
 * Reads and writes the push-notification settings of one community over the socket. Saving builds
 * a community save request from the enabled flag and the event modifiers, after mapping them into
 * request form, and completes once the RPC answers. Reading sends a get request for the community
 * id and converts the reply into a push-notification DTO. It then maps that DTO into the public
 * community settings model.
 */
package com.syvavia.ekosdk.internal.repository.notification

import com.elvivik.socialcloud.sdk.social.community.AmityCommunityNotificationEvent
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityNotificationSettings
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.mapper.EkoCommunityNotificationEventRequestMapper
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.PushNotificationEventConverter
import com.syvavia.ekosdk.internal.api.socket.request.NotificationGetSettingsRequest
import com.syvavia.ekosdk.internal.api.socket.request.NotificationSaveSettingsRequest
import com.syvavia.ekosdk.internal.mapper.EkoPushNotificationMapper
import io.reactivex.Completable
import io.reactivex.Single

class CommunityNotificationRepository {

    fun saveNotificationSettings(
        communityId: String,
        isEnabled: Boolean,
        eventModifiers: List<AmityCommunityNotificationEvent.MODIFIER>?
    ): Completable {
        // ignoreElement keeps only success or failure, so callers never receive the RPC reply
        // body.
        return EkoSocket.rpc(
            NotificationSaveSettingsRequest.Community(
                communityId = communityId,
                isPushNotifiable = isEnabled,
                notifiableEvents = EkoCommunityNotificationEventRequestMapper().map(eventModifiers)
            )
        ).ignoreElement()
    }

    fun getNotificationSettings(communityId: String): Single<AmityCommunityNotificationSettings> {
        return EkoSocket.call(
            Call.create(
                NotificationGetSettingsRequest.Community(
                    communityId = communityId
                ), PushNotificationEventConverter()
            )
        ).map { pushNotificationDto ->
            EkoPushNotificationMapper().mapToCommunityNotificationSettings(pushNotificationDto)
        }
    }

}
