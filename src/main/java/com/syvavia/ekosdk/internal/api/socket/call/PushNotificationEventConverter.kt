/*
 * Decodes the socket response data straight into a push notification event DTO and returns it,
 * with no mapping or database work.
 */
package com.syvavia.ekosdk.internal.api.socket.call

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.api.dto.EkoPushNotificationEventDto

class PushNotificationEventConverter : ResponseConverter<EkoPushNotificationEventDto> {
    override fun convert(response: SocketResponse): EkoPushNotificationEventDto {
        return response.getData(EkoPushNotificationEventDto::class.java)
    }
}
