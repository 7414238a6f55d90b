/*
 * Pages a channel membership search over the socket for one channel, role set, membership filter
 * and optional keyword. The first page is requested by offset and page size, and each later page
 * by a token string from an earlier response. Both paths build the same request and send it
 * through call. Each reply becomes a ChannelMembershipSearchQueryToken that keeps the search
 * parameters, the paging tokens and the user IDs of the returned members.
 */
package com.syvavia.ekosdk.internal.repository.channel

import androidx.paging.ExperimentalPagingApi

import co.elvivik.rxremotemediator.AmityQueryTokenDao
import co.elvivik.rxremotemediator.PageKeyedRxRemoteMediator

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembership
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.dto.EkoSearchChannelMembershipListDto
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.ChannelMembershipSearchQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.SearchChannelMembershipQueryRequest
import com.syvavia.ekosdk.internal.data.model.ChannelMembershipSearchQueryToken
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity

import io.reactivex.Single

/**
 * The query map given to the base class holds every search parameter, with a null keyword stored
 * as an empty string; requests still send the keyword as null. Its pages are stored under the
 * channel membership nonce, which the search's paging source reads.
 */
@ExperimentalPagingApi
internal class SearchMembershipRxRemoteMediator(
    private val channelId: String,
    private val roles: AmityRoles,
    private val filters: List<AmityChannelMembership>,
    private val keyword: String?,
    tokenDao: AmityQueryTokenDao
) : PageKeyedRxRemoteMediator<ChannelMembershipEntity, ChannelMembershipSearchQueryToken>(
    ChannelMembershipEntity.NONCE,
    mapOf(
        "channelId" to channelId,
        "roles" to roles,
        "memberships" to filters,
        "search" to (keyword ?: "")
    ),
    tokenDao
) {

    override fun stackFromEnd(): Boolean {
        return false
    }

    /**
     * Loads a later page from a token returned by an earlier response, keeping this mediator's
     * search parameters unchanged.
     */
    override fun fetch(token: String): Single<ChannelMembershipSearchQueryToken> {
        return fetchDataByToken(token).flatMap { response ->
            val nextToken = response.token?.next
            // Unlike the first page, this result keeps the previous token as well as the next one.
            val previousToken = response.token?.previous
            val list = response.channelMembershipDtoList
            // Only each membership's userId is kept from the returned DTOs, not the full
            // membership data.
            Single.just(
                ChannelMembershipSearchQueryToken(
                    channelId,
                    roles,
                    filters,
                    keyword,
                    nextToken,
                    previousToken,
                    list.map { it.userId }
                )
            )
        }
    }

    /**
     * Starts the search at offset 0 with pageSize as the limit; the previous token is always null
     * because no page comes before the first.
     */
    override fun fetchFirstPage(pageSize: Int): Single<ChannelMembershipSearchQueryToken> {
        val params = SearchChannelMembershipQueryRequest.SearchChannelMembershipQueryOptions(
            offset = 0,
            limit = pageSize
        )
        // An empty roles value is sent as null rather than as an empty collection, and filters are
        // sent as their apiKey strings.
        return call(
            SearchChannelMembershipQueryRequest(
                communityId = channelId,
                roles = if (roles.isNotEmpty()) roles else null,
                memberships = filters.map { it.apiKey },
                option = params,
                search = keyword
            )
        ).flatMap { response ->
            val token = response.token?.next
            // A missing membership list becomes an empty ID list, so a first-page token is built
            // even when the response has no members.
            Single.just(
                ChannelMembershipSearchQueryToken(
                    channelId,
                    roles,
                    filters,
                    keyword,
                    token,
                    null,
                    response.channelMembershipDtoList?.map { it.userId } ?: listOf()
                )
            )
        }
    }

    private fun fetchDataByToken(tokenString: String): Single<EkoSearchChannelMembershipListDto> {
        // These options carry only the token and set no offset or limit; the other request fields
        // match the first-page request.
        val params = SearchChannelMembershipQueryRequest.SearchChannelMembershipQueryOptions(
            token = tokenString
        )
        return call(
            SearchChannelMembershipQueryRequest(
                communityId = channelId,
                roles = if (roles.isNotEmpty()) roles else null,
                memberships = filters.map { it.apiKey },
                option = params,
                search = keyword
            )
        )
    }

    /**
     * Both request paths end here, pairing the request with the search converter and sending it
     * through EkoSocket.
     */
    private fun call(request: SearchChannelMembershipQueryRequest): Single<EkoSearchChannelMembershipListDto> {
        return EkoSocket.call(Call.create(request, ChannelMembershipSearchQueryConverter()))
    }
}
