/*
 * Decodes chat settings from a socket response, passes them through the shared
 * EkoChatSettingsMapper.MAPPER instance, and returns the same decoded DTO.
 */
package com.syvavia.ekosdk.internal.api.socket.call

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.api.dto.ChatSettingsDto
import com.syvavia.ekosdk.internal.api.mapper.EkoChatSettingsMapper

class ChatSettingsConverter : ResponseConverter<ChatSettingsDto> {
    override fun convert(response: SocketResponse): ChatSettingsDto {
        val dto = response.getData(ChatSettingsDto::class.java)
        EkoChatSettingsMapper.MAPPER.map(dto)
        return dto
    }

}
