/*
 * Parses a post query response, clears stored user-feed query tokens for the keys given at
 * construction when the response is a first page, then runs the post-and-user mapper on the DTO
 * and returns it.
 */
package com.syvavia.ekosdk.internal.api.socket.call

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.api.dto.EkoPostQueryDto
import com.syvavia.ekosdk.internal.api.mapper.EkoPostAndUserMapper
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.model.UserFeedQueryTokenEntity

class UserFeedQueryConverter internal constructor(private val keys: Map<String, Any?>) :
    ResponseConverter<EkoPostQueryDto> {
    override fun convert(response: SocketResponse): EkoPostQueryDto {
        val dto: EkoPostQueryDto = response.getData(EkoPostQueryDto::class.java)
        invalidateCache(dto)
        EkoPostAndUserMapper.MAPPER.map(dto)
        return dto
    }

    // On the first page, drop the stored query tokens for these keys
    private fun invalidateCache(dto: EkoPostQueryDto) {
        val paging: UserFeedQueryTokenEntity = dto.paging
        // Only a null previous token counts as a first page here; an empty string does not, unlike
        // the community converters.
        if (paging.previous == null) {
            UserDatabase.get().userFeedQueryTokenDao().deleteObsoleteQueryToken(keys, 0)
        }
    }
}
