/*
 * Turns a socket response into a community list DTO while keeping the local recommended-community
 * table in step with server paging. convert parses the data, clears the table on a non-empty first
 * page, inserts one row per returned community id, then hands the DTO to the community list mapper
 * and returns it. Because the clear runs before the insert, page one replaces the cache and later
 * pages append to it.
 */
package com.syvavia.ekosdk.internal.api.socket.call

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.api.dto.CommunityListQueryDto
import com.syvavia.ekosdk.internal.api.dto.EkoCommunityDto
import com.syvavia.ekosdk.internal.api.mapper.EkoCommunityListMapper
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.dao.RecommendedCommunityDao
import com.syvavia.ekosdk.internal.data.model.RecommendedCommunityEntity

internal class RecommendedCommunityConverter : ResponseConverter<CommunityListQueryDto> {

    /**
     * Taken once from the user database singleton at construction, so the database must already be
     * available when the converter is built.
     */
    val recommendedCommunityDao: RecommendedCommunityDao

    init {
        recommendedCommunityDao = UserDatabase.get().recommendedCommunityDao()
    }

    override fun convert(response: SocketResponse): CommunityListQueryDto {
        val dto: CommunityListQueryDto = response.getData(CommunityListQueryDto::class.java)
        resetRecommendedCommunity(dto)
        // A missing list becomes empty, so the insert step returns without touching the table.
        val recommendedCommunityDtoList =
            if (dto.communities == null) ArrayList() else dto.communities!!
        assignRecommendedCommunity(recommendedCommunityDtoList)
        EkoCommunityListMapper.MAPPER.map(dto)
        return dto
    }

    // A non-empty first page replaces the cached recommendations
    private fun resetRecommendedCommunity(dto: CommunityListQueryDto) {
        // Example: previous null or empty with three communities deletes every row, then three are
        // inserted; previous set, or no communities, leaves existing rows in place.
        if (dto.paging?.previous.isNullOrEmpty() &&
            !dto.communities.isNullOrEmpty()
        ) {
            recommendedCommunityDao.deleteAll()
        }
    }

    private fun assignRecommendedCommunity(communityDtoList: List<EkoCommunityDto>) {
        if (communityDtoList.isEmpty()) return
        val communityIds = communityDtoList.map { it.communityId }
        val entities: MutableList<RecommendedCommunityEntity> = ArrayList()
        for (communityId in communityIds) {
            val entity = RecommendedCommunityEntity()
            // Each community must carry a non-null id; a null one throws here.
            entity.communityId = communityId!!
            entities.add(entity)
        }
        recommendedCommunityDao.insert(entities)
    }
}
