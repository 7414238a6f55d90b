/*
 * Exposes channel members as a Flowable of PagingData, narrowed by roles and membership filter and
 * ordered by the sort option, all passed through to the participation repository.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMember
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipFilter
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipSortOption
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.syvavia.ekosdk.internal.repository.channel.ChannelParticipationRepository

import io.reactivex.Flowable

internal class GetChannelMembershipPagingSourceUseCase {

    /**
     * This opt-in annotation carries the experimental paging requirement onto execute, so callers
     * must opt in themselves before calling it.
     */
    @ExperimentalPagingApi
    fun execute(
        channelId: String,
        roles: AmityRoles,
        filter: AmityChannelMembershipFilter,
        sortOption: AmityChannelMembershipSortOption
    ): Flowable<PagingData<AmityChannelMember>> {
        return ChannelParticipationRepository().getChannelMembershipPagingData(
            channelId,
            roles,
            filter,
            sortOption
        )
    }

}
