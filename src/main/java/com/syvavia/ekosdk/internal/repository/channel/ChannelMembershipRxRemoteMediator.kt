/*
 * Fetches the members of one channel page by page over the socket, for a given role set, filter
 * and sort, and returns each page's query token to the shared AmityRxRemoteMediator base. The
 * first page and numbered pages ask by offset and limit, while the next page follows the server's
 * next token. Every path goes through executeRequest, which stamps the token with its page number
 * and completes empty when a page has no members. primaryKeys and applyPrimaryKeysToToken cover
 * the same four query values, so they have to change together for stored tokens to match their
 * query.
 */
package com.syvavia.ekosdk.internal.repository.channel

import androidx.paging.ExperimentalPagingApi
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipFilter
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.syvavia.ekosdk.internal.AmityRxRemoteMediator
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.ChannelMembershipGetQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.ChannelMembershipQueryRequest
import com.syvavia.ekosdk.internal.data.converter.EkoRolesTypeConverter
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipQueryTokenDao
import com.syvavia.ekosdk.internal.data.model.EkoChannelMembershipQueryToken
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity
import io.reactivex.Maybe

@ExperimentalPagingApi
internal class ChannelMembershipRxRemoteMediator(
        private val channelId: String,
        private val roles: AmityRoles,
        private val filter: AmityChannelMembershipFilter,
        private val sortBy: String,
        membershipQueryTokenDao: EkoChannelMembershipQueryTokenDao
)
    : AmityRxRemoteMediator<ChannelMembershipEntity, EkoChannelMembershipQueryToken, EkoChannelMembershipQueryTokenDao>(membershipQueryTokenDao) {

    override fun loadPage(pageNumber: Int, pageSize: Int): Maybe<EkoChannelMembershipQueryToken> {
        // Pages count from 1, so page 3 with size 20 gives offset 40 and limit 20.
        val offset = (pageNumber - 1) * pageSize
        val limit = pageSize
        return executeRequest(ChannelMembershipQueryRequest.ChannelMembershipQueryOptions(offset, limit), pageNumber)
    }

    override fun loadFirstPage(pageSize: Int): Maybe<EkoChannelMembershipQueryToken> {
        return executeRequest(ChannelMembershipQueryRequest.ChannelMembershipQueryOptions(0, pageSize), 1)
    }

    override fun loadNextPage(token: EkoChannelMembershipQueryToken, pageSize: Int): Maybe<EkoChannelMembershipQueryToken> {
        // Offset and limit are null here, so the request relies on token.next alone; the new page
        // number is one past the token's.
        return executeRequest(ChannelMembershipQueryRequest.ChannelMembershipQueryOptions(null, null, token.next), token.pageNumber + 1)
    }

    private fun executeRequest(options: ChannelMembershipQueryRequest.ChannelMembershipQueryOptions, pageNumber: Int): Maybe<EkoChannelMembershipQueryToken> {
        // An empty role set is sent as null, not as an empty list. An empty page turns into an
        // empty Maybe, so no token is emitted for it.
        return EkoSocket.call(Call.create(ChannelMembershipQueryRequest(channelId, roles.takeIf { it.isNotEmpty() }, filter.apiKey, sortBy, options), ChannelMembershipGetQueryConverter()))
                .filter { it.channelMembershipDtoList.isNotEmpty() }
                .map { payload -> payload.token.apply { this.pageNumber = pageNumber } }
    }

    override fun primaryKeys(): Map<String, Any> {
        return mapOf(
                Pair("channelId", channelId),
                Pair("roles", EkoRolesTypeConverter().ekoRolesToString(roles)),
                Pair("filter", filter.apiKey),
                Pair("sortBy", sortBy)
        )
    }

    override fun applyPrimaryKeysToToken(token: EkoChannelMembershipQueryToken): EkoChannelMembershipQueryToken {
        token.channelId = channelId
        token.roles = roles
        token.filter = filter
        token.sortBy = sortBy
        return token
    }

    /**
     * Pages load in list order from the start, not from the end.
     */
    override fun stackFromEnd(): Boolean = false
}
