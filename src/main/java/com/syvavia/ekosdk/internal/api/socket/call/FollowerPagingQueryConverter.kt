/*
 * Decodes one page of a follower query, clears this query's follower tokens when the page is the
 * first one, then maps and returns the DTO. Invalidation always runs before mapping, and the keys
 * given at construction scope the deletion.
 */
package com.syvavia.ekosdk.internal.api.socket.call

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.api.dto.EkoFollowQueryDto
import com.syvavia.ekosdk.internal.api.mapper.EkoFollowQueryMapper
import com.syvavia.ekosdk.internal.data.UserDatabase

class FollowerPagingQueryConverter(private val keys: Map<String, Any>) : ResponseConverter<EkoFollowQueryDto> {
    override fun convert(response: SocketResponse): EkoFollowQueryDto {
        val followerQueryDto = response.getData(EkoFollowQueryDto::class.java)
        invalidateCache(followerQueryDto)
        EkoFollowQueryMapper.MAPPER.map(followerQueryDto)
        return followerQueryDto
    }

    private fun invalidateCache(userQueryDto: EkoFollowQueryDto) {
        // A missing paging block counts the same as a null previous cursor, so a response without
        // paging is also treated as a first page.
        val previous = if(userQueryDto.paging != null) userQueryDto.paging!!.previous else null
        if (previous == null)
            // Only the first page triggers this, so later pages keep the tokens already stored.
            UserDatabase.get().followerQueryTokenDao().deleteObsoleteQueryToken(keys, 0)
    }

}
