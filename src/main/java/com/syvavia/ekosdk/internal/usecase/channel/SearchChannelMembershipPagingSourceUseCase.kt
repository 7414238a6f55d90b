/*
 * Supplies a paged stream of channel members that match the given roles, membership filters and
 * optional keyword, built by a new participation repository on each call.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMember
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembership
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.syvavia.ekosdk.internal.repository.channel.ChannelParticipationRepository
import io.reactivex.Flowable

internal class SearchChannelMembershipPagingSourceUseCase {

    /**
     * The opt-in annotation carries over, so callers must also opt in to the experimental paging
     * API; a null keyword is forwarded unchanged.
     */
    @ExperimentalPagingApi
    fun execute(channelId: String, roles: AmityRoles, filters: List<AmityChannelMembership>, keyword: String?): Flowable<PagingData<AmityChannelMember>> {
        return ChannelParticipationRepository().searchChannelMembershipPagingData(channelId, roles, filters, keyword)
    }

}
