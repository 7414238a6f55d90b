/*
 * Builds a paged list of channel members, narrowed by roles and membership filter and ordered by
 * the sort option, by forwarding all four arguments to the participation repository.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import androidx.paging.PagedList

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMember
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipFilter
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipSortOption
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.syvavia.ekosdk.internal.repository.channel.ChannelParticipationRepository

import io.reactivex.Flowable

internal class GetChannelMembershipPagedListUseCase {

    fun execute(
        channelId: String,
        roles: AmityRoles,
        filter: AmityChannelMembershipFilter,
        sortOption: AmityChannelMembershipSortOption
    ): Flowable<PagedList<AmityChannelMember>> {
        // Results arrive as PagedList values rather than PagingData, for consumers of the
        // PagedList paging API.
        return ChannelParticipationRepository().getChannelMembershipPagedList(
            channelId,
            roles,
            filter,
            sortOption
        )
    }

}
