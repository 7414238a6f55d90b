/*
 * Queries channels as a paged list, passing the deletion flag, channel types, channel filter, tag
 * sets and sort order to the channel repository unchanged.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import androidx.paging.PagedList

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelFilter
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelSortOption
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.internal.repository.channel.ChannelRepository

import io.reactivex.Flowable

internal class GetChannelPagedListUseCase {

    fun execute(
        isDeleted: Boolean?,
        types: Set<AmityChannel.Type>,
        filter: AmityChannelFilter,
        includingTags: AmityTags,
        excludingTags: AmityTags,
        sortBy: AmityChannelSortOption
    ): Flowable<PagedList<AmityChannel>> {
        // isDeleted is nullable, so null reaches the repository as is; how null differs from false
        // is decided there, not here.
        return ChannelRepository().getChannelPagedList(
            isDeleted,
            types,
            filter,
            includingTags,
            excludingTags,
            sortBy
        )
    }

}
