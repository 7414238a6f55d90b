/*
 * Decodes the socket response data straight into a push notification module DTO and returns it,
 * with no mapping or database work.
 */
package com.syvavia.ekosdk.internal.api.socket.call

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.api.dto.EkoPushNotificationModuleDto

class PushNotificationModuleConverter : ResponseConverter<EkoPushNotificationModuleDto> {
    override fun convert(response: SocketResponse): EkoPushNotificationModuleDto {
        return response.getData(EkoPushNotificationModuleDto::class.java)
    }
}
