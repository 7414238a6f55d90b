/*
 * Builds local-database paging sources for a fixed channel query: types, including and excluding
 * tags, the filter's memberships, a deleted flag and a sort option. Both the DataSource.Factory
 * path and the PagingSource path query the channel DAO with the current user id and the same
 * arguments. The DataSource path also passes each entity through two ChannelRepository helpers,
 * attaching data first and then mapping to AmityChannel. The sort option is only stored and
 * returned; this class never passes it to the DAO.
 */
package com.syvavia.ekosdk.internal.repository.channel

import androidx.paging.DataSource
import androidx.paging.PagingSource
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelFilter
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelSortOption
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.EkoChannelWithMembershipAndExtra
import com.syvavia.ekosdk.internal.EkoChannelEntity
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao

internal class EkoChannelFactory(
    val isDeleted: Boolean?,
    private val types: Set<AmityChannel.Type>,
    filter: AmityChannelFilter,
    private val includingTags: AmityTags,
    private val excludingTags: AmityTags,
    private val sortBy: AmityChannelSortOption
) {

    private val channelDao: EkoChannelDao

    private val memberships: List<String>

    /**
     * The DAO is taken from the user database once, when the factory is built, and only the
     * membership list is kept from the filter.
     */
    init {
        channelDao = UserDatabase.get().channelDao()
        memberships = filter.memberships
    }

    fun getDataSource(repository: ChannelRepository): DataSource.Factory<Int, AmityChannel> {
        return getDataSourceEntity()
            .map(ChannelRepository
                .AttachDataToChannelHelper(repository))
            .map(ChannelRepository
                .MapToExternalModelHelper(repository))
    }

    fun getPagingSource(): PagingSource<Int, EkoChannelWithMembershipAndExtra> =
        getPagingSourceEntity()

    fun getSortBy(): AmityChannelSortOption = sortBy

    /**
     * With types {} the result holds the apiKey of every AmityChannel.Type; otherwise it holds one
     * key per requested type.
     */
    fun getChannelType(): Array<String> {
        // An empty type set means all channel types
        val typeSet = if (types.isEmpty()) {
            AmityChannel.Type.values().toSet()
        } else {
            types
        }
        return typeSet.map { it.apiKey }.toTypedArray()
    }

    /**
     * The user id is read on each call rather than at construction, so each source queries for
     * whoever is signed in at that moment.
     */
    private fun getDataSourceEntity(): DataSource.Factory<Int, EkoChannelEntity> {
        return channelDao.getDataSource(
            AmityCoreClient.getUserId(), getChannelType(), includingTags, excludingTags, memberships, isDeleted
        )
    }

    private fun getPagingSourceEntity(): PagingSource<Int, EkoChannelWithMembershipAndExtra> {
        return channelDao.getPagingSource(
            AmityCoreClient.getUserId(), getChannelType(), includingTags, excludingTags, memberships, isDeleted
        )
    }
}
