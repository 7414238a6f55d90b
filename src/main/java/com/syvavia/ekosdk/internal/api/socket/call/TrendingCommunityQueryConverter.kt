/*
 * Parses a community list response and mirrors its ids into the local trending-community table.
 * The table is wiped only when a first page with at least one community arrives, then one entity
 * per community id is inserted, so later pages add to the list. After the table writes, the DTO
 * goes through the community list mapper and is returned.
 */
package com.syvavia.ekosdk.internal.api.socket.call

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.api.dto.CommunityListQueryDto
import com.syvavia.ekosdk.internal.api.dto.EkoCommunityDto
import com.syvavia.ekosdk.internal.api.mapper.EkoCommunityListMapper
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.dao.TrendingCommunityDao
import com.syvavia.ekosdk.internal.data.model.TrendingCommunityEntity

internal class TrendingCommunityQueryConverter :
    ResponseConverter<CommunityListQueryDto> {
    /**
     * Resolved from the user database singleton when the converter is constructed.
     */
    val trendingCommunityDao: TrendingCommunityDao

    init {
        trendingCommunityDao = UserDatabase.get().trendingCommunityDao()
    }

    override fun convert(response: SocketResponse): CommunityListQueryDto {
        val dto: CommunityListQueryDto = response.getData(CommunityListQueryDto::class.java)
        resetTrendingCommunity(dto)
        // Null communities are treated as an empty list, which makes the insert a no-op.
        val trendingCommunityDtoList = if (dto.communities == null) ArrayList() else dto.communities!!
        assignTrendingCommunity(trendingCommunityDtoList)
        EkoCommunityListMapper.MAPPER.map(dto)
        return dto
    }

    // A non-empty first page replaces the cached trending list
    private fun resetTrendingCommunity(dto: CommunityListQueryDto) {
        // An empty first page keeps the old trending rows, since both conditions must hold to
        // delete.
        if (dto.paging?.previous.isNullOrEmpty() && !dto.communities.isNullOrEmpty()) {
            trendingCommunityDao.deleteAll()
        }
    }

    private fun assignTrendingCommunity(communityDtoList: List<EkoCommunityDto>) {
        if (communityDtoList.isEmpty()) return
        val communityIds = communityDtoList.map { it.communityId }
        val entities: MutableList<TrendingCommunityEntity> = ArrayList()
        for (communityId in communityIds) {
            val entity = TrendingCommunityEntity()
            // A community without an id throws here rather than inserting a row.
            entity.communityId = communityId!!
            entities.add(entity)
        }
        trendingCommunityDao.insert(entities)
    }
}
