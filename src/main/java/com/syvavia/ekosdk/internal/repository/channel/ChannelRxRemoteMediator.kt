/*
 * Remote mediator for paged channel queries over the socket. The three load hooks build query
 * options and a page number, and executeRequest sends one channel query and emits the response
 * token stamped with that page number. primaryKeys and applyPrimaryKeysToToken describe the same
 * query: channel types, filter, including tags and empty excluding tags. That lets a stored token
 * be tied to this query. AmityRxRemoteMediator decides which hook runs and when.
 */
package com.syvavia.ekosdk.internal.repository.channel

import androidx.paging.ExperimentalPagingApi
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelFilter
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.EkoChannelWithMembershipAndExtra
import com.syvavia.ekosdk.internal.AmityRxRemoteMediator
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.ChannelQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.ChannelQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.ChannelQueryRequest.ChannelQueryOptions
import com.syvavia.ekosdk.internal.data.converter.AmityChannelTypesConverter
import com.syvavia.ekosdk.internal.data.converter.EkoTagsTypeConverter
import com.syvavia.ekosdk.internal.data.dao.EkoChannelQueryTokenDao
import com.syvavia.ekosdk.internal.data.model.EkoChannelQueryToken
import io.reactivex.Maybe

@ExperimentalPagingApi
internal class ChannelRxRemoteMediator(
        private val channelTypes: List<AmityChannel.Type>,
        private val filter: AmityChannelFilter,
        private val includingTags: AmityTags,
        channelQueryTokenDao: EkoChannelQueryTokenDao)
    : AmityRxRemoteMediator<EkoChannelWithMembershipAndExtra, EkoChannelQueryToken, EkoChannelQueryTokenDao>(channelQueryTokenDao) {

    override fun loadPage(pageNumber: Int, pageSize: Int): Maybe<EkoChannelQueryToken> {
        // Pages are numbered from 1, so page 3 with size 20 skips 40 items and asks for 20.
        val options = ChannelQueryOptions(skip = (pageNumber - 1) * pageSize, limit = pageSize)
        return executeRequest(options, pageNumber)
    }

    override fun loadFirstPage(pageSize: Int): Maybe<EkoChannelQueryToken> {
        val options = ChannelQueryOptions(skip = 0, limit = pageSize)
        return executeRequest(options, 1)
    }

    override fun loadNextPage(token: EkoChannelQueryToken, pageSize: Int): Maybe<EkoChannelQueryToken> {
        // Only the server's next cursor is set here, not skip or limit, so pageSize goes unused
        // and the next page size follows from the cursor.
        val options = ChannelQueryOptions(token = token.next)
        return executeRequest(options, token.pageNumber + 1)
    }

    private fun executeRequest(options: ChannelQueryOptions, pageNumber: Int): Maybe<EkoChannelQueryToken> {
        val request = ChannelQueryRequest(
            types = channelTypes.map { it.apiKey },
            filter = filter.apiKey,
            options = options,
            includingTags = includingTags
        )
        // An empty channel list makes the Maybe complete without a value, so no token is emitted
        // for a page past the end.
        return EkoSocket.call(Call.create(request, ChannelQueryConverter()))
                .filter { response -> response.channelDtoList.isNotEmpty() }
                .map { response -> response.token.apply { this.pageNumber = pageNumber } }
    }

    override fun primaryKeys(): Map<String, Any> {
        // Each tag set is turned into a string by the type converters.
        return mapOf(
                "types" to AmityChannelTypesConverter().typeToJson(channelTypes),
                "filter" to filter.apiKey,
                "includingTags" to EkoTagsTypeConverter().ekoTagsToString(includingTags),
                "excludingTags" to EkoTagsTypeConverter().ekoTagsToString(AmityTags())
        )
    }

    override fun applyPrimaryKeysToToken(token: EkoChannelQueryToken): EkoChannelQueryToken {
        token.types = channelTypes
        token.filter = filter
        token.includingTags = includingTags
        // Excluding tags are always an empty AmityTags here, matching the empty value written into
        // primaryKeys.
        token.excludingTags = AmityTags()
        return token
    }

    override fun stackFromEnd(): Boolean = false
}
