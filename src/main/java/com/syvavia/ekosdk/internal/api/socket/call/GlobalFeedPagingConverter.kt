/*
 * Decodes one global feed page, then in order: wipes feed tokens and all global post rows on a
 * first page, stores each post's page number and position, and maps the DTO. Clearing before
 * inserting keeps a fresh first page from mixing with rows from an earlier listing.
 */
package com.syvavia.ekosdk.internal.api.socket.call

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.api.dto.EkoPostQueryDto
import com.syvavia.ekosdk.internal.api.mapper.EkoPostAndUserMapper
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.entity.GlobalPostEntity

class GlobalFeedPagingConverter(private val keys: Map<String, Any>, private val pageNumber: Int) : ResponseConverter<EkoPostQueryDto> {
    override fun convert(response: SocketResponse): EkoPostQueryDto {
        val dto = response.getData(EkoPostQueryDto::class.java)
        invalidateCache(dto)
        assignRank(pageNumber, dto)
        EkoPostAndUserMapper.MAPPER.map(dto)
        return dto
    }

    private fun invalidateCache(dto: EkoPostQueryDto) {
        // paging is asserted non-null, so a response without it throws here before anything is
        // deleted or stored.
        val previous = dto.paging!!.previous
        if (previous == null) {
            UserDatabase.get().globalFeedQueryTokenDao().deleteObsoleteQueryToken(keys, 0)
            UserDatabase.get().globalPostDao().deleteAll()
        }
    }

    private fun assignRank(pageNumber: Int, dto: EkoPostQueryDto) {

        // num++ runs before each entity is built, so ranks start at 1: a page of three posts gets
        // ranks 1, 2 and 3, all tagged with the constructor's pageNumber. Ranks restart on every
        // page, so ordering across pages needs pageNumber as well.
        var num = 0
        // The whole page goes in one insert call; an empty posts list yields an empty insert.
        UserDatabase.get().globalPostDao().insert(dto.posts
                .map {
                    num++
                    GlobalPostEntity().apply {
                        this.postId = it.postId
                        this.pageNumber = pageNumber
                        this.rank = num
                    }
                }
        )
    }

}
