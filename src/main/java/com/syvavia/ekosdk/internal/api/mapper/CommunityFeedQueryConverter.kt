/*
 * Converts a socket response into a post query DTO. When the response is a first page, it first
 * clears the stored community feed query tokens for the keys given at construction. It then hands
 * the DTO to the post-and-user mapper and returns it.
 */
package com.syvavia.ekosdk.internal.api.mapper

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.api.dto.EkoPostQueryDto
import com.syvavia.ekosdk.internal.api.socket.call.ResponseConverter
import com.syvavia.ekosdk.internal.data.UserDatabase

class CommunityFeedQueryConverter(private val keys: Map<String, Any>) : ResponseConverter<EkoPostQueryDto> {

    override fun convert(response: SocketResponse): EkoPostQueryDto {
        val dto = response.getData(EkoPostQueryDto::class.java)
        invalidateCache(dto)
        EkoPostAndUserMapper.MAPPER.map(dto)
        return dto
    }

    // The first page of a fresh query makes the stored feed query tokens obsolete
    private fun invalidateCache(dto: EkoPostQueryDto) {
        val paging = dto.paging
        // A null previous link marks the first page; later pages leave the stored tokens in place.
        if (paging.previous == null) {
            UserDatabase.get().communityFeedQueryTokenDao().deleteObsoleteQueryToken(keys, 0)
        }
    }

}
