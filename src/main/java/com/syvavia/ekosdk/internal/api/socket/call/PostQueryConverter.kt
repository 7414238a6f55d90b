/*
 * Decodes a post query DTO, runs the shared post-and-user mapper over it, and returns the same
 * DTO, with none of the cache clearing or ranking the global feed converters do.
 */
package com.syvavia.ekosdk.internal.api.socket.call

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.api.dto.EkoPostQueryDto
import com.syvavia.ekosdk.internal.api.mapper.EkoPostAndUserMapper

class PostQueryConverter : ResponseConverter<EkoPostQueryDto> {
    override fun convert(response: SocketResponse): EkoPostQueryDto {
        val postQueryDto = response.getData(EkoPostQueryDto::class.java)
        EkoPostAndUserMapper.MAPPER.map(postQueryDto)
        return postQueryDto
    }

}
