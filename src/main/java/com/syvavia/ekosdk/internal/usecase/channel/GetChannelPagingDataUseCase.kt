/*
 * Queries channels as PagingData, forwarding the deletion flag, channel types, channel filter,
 * included and excluded tags, and sort order straight to the channel repository.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelFilter
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelSortOption
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.internal.repository.channel.ChannelRepository

import io.reactivex.Flowable

internal class GetChannelPagingDataUseCase {

    /**
     * Callers must opt in to the experimental paging API, since this annotation carries that
     * requirement onto execute.
     */
    @ExperimentalPagingApi
    fun execute(
        isDeleted: Boolean?,
        types: Set<AmityChannel.Type>,
        filter: AmityChannelFilter,
        includingTags: AmityTags,
        excludingTags: AmityTags,
        sortBy: AmityChannelSortOption
    ): Flowable<PagingData<AmityChannel>> {
        // Argument order here mirrors the repository signature.
        return ChannelRepository().getChannelPagingData(
            isDeleted,
            types,
            filter,
            includingTags,
            excludingTags,
            sortBy
        )
    }

}
