/*
 * Decodes global posts, wipes stored global post rows on a first page, appends rank rows for the
 * new posts, and then maps and returns the DTO. Unlike the paged feed converter, ranks continue
 * from what is already stored.
 */
package com.syvavia.ekosdk.internal.api.socket.call

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.api.dto.EkoPostQueryDto
import com.syvavia.ekosdk.internal.api.mapper.EkoPostAndUserMapper
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.entity.GlobalPostEntity

class GlobalPostQueryConverter : ResponseConverter<EkoPostQueryDto> {
    override fun convert(response: SocketResponse): EkoPostQueryDto {
        val dto = response.getData(EkoPostQueryDto::class.java)
        invalidateCache(dto)
        assignRank(dto)
        EkoPostAndUserMapper.MAPPER.map(dto)
        return dto
    }

    private fun invalidateCache(dto: EkoPostQueryDto) {
        // paging is asserted non-null, so a response without it throws here.
        val previous = dto.paging!!.previous
        if (previous == null)
            UserDatabase.get().globalPostDao().deleteAll()
    }

    private fun assignRank(dto: EkoPostQueryDto) {

        val dao = UserDatabase.get().globalPostDao()

        // Starting at the stored highest rank keeps ranks rising across pages: with 5 stored, the
        // next two posts get 6 and 7.
        var num = dao.highestRank

        dao.insert(dto.posts
                .map {
                    num++
                    GlobalPostEntity().apply {
                        this.postId = it.postId
                        // Every row gets page number 1, so order comes from rank alone.
                        this.pageNumber = 1
                        this.rank = num
                    }
                }
        )
    }

}
