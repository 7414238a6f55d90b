/*
 * Decodes a socket response into a channel membership search list DTO, runs a freshly created
 * mapper over it, and hands back that same decoded DTO.
 */
package com.syvavia.ekosdk.internal.api.socket.call

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.api.dto.EkoSearchChannelMembershipListDto
import com.syvavia.ekosdk.internal.api.mapper.EkoSearchChannelMembershipListMapper

internal class ChannelMembershipSearchQueryConverter : ResponseConverter<EkoSearchChannelMembershipListDto> {
    override fun convert(response: SocketResponse): EkoSearchChannelMembershipListDto {
        val dto = response.getData(EkoSearchChannelMembershipListDto::class.java)
        val mapper = EkoSearchChannelMembershipListMapper()
        // Any value map returns is ignored; the caller gets the decoded DTO, not a mapped copy.
        mapper.map(dto)
        return dto
    }
}
