/*
 * Supplies the message-specific requests for a paging remote mediator over one channel query. Each
 * load hook builds a MessageQueryOptions for its case and passes it to executeRequest.
 * executeRequest wraps the options in a MessageQueryRequest carrying the constructor's filters,
 * sends it over EkoSocket, and returns the response token stamped with a page number. primaryKeys
 * and applyPrimaryKeysToToken give the base class the same normalized filter values, once as a key
 * map and once written onto a token.
 */
package com.syvavia.ekosdk.internal.repository.message

import androidx.paging.ExperimentalPagingApi

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.internal.AmityRxRemoteMediator
import com.syvavia.ekosdk.internal.EkoMessageEntity
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.MessageQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.MessageQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.MessageQueryRequest.MessageQueryOptions
import com.syvavia.ekosdk.internal.data.converter.EkoTagsTypeConverter
import com.syvavia.ekosdk.internal.data.dao.EkoMessageQueryTokenDao
import com.syvavia.ekosdk.internal.data.model.EkoMessageQueryToken

import io.reactivex.Maybe

import kotlin.math.ceil

@ExperimentalPagingApi
internal class MessageRxRemoteMediator(
    private val channelId: String,
    private val parentId: String?,
    private val includingTags: AmityTags,
    private val excludingTags: AmityTags,
    private val isFilterByParentId: Boolean,
    private val isDeleted: Boolean?,
    private val stackFromEnd: Boolean,
    messageQueryTokenDao: EkoMessageQueryTokenDao
) : AmityRxRemoteMediator<EkoMessageEntity, EkoMessageQueryToken, EkoMessageQueryTokenDao>(
    messageQueryTokenDao
) {

    override fun loadPage(page: Int, loadSize: Int): Maybe<EkoMessageQueryToken> {
        // The third argument is page * loadSize + 1, which counts from 1 when pages count from 0;
        // for example, page 2 with loadSize 20 gives 41.
        val options =
            MessageQueryOptions(null, null, page * loadSize + 1, loadSize)
        return executeRequest(options, loadSize)
    }

    override fun loadFirstPage(loadSize: Int): Maybe<EkoMessageQueryToken> {
        // stackFromEnd decides which slot receives loadSize: the fourth, as in loadPage, or the
        // second.
        val options = if (stackFromEnd){
            MessageQueryOptions(null, null, null, loadSize)
        }else{
            MessageQueryOptions(null, loadSize,null, null)
        }
        return executeRequest(options, loadSize)
    }

    override fun loadNextPage(
        currentToken: EkoMessageQueryToken,
        loadSize: Int
    ): Maybe<EkoMessageQueryToken> {
        // Only the token's next value is sent, in the fifth slot, and every other option is null,
        // so the cursor alone decides the page.
        val options = MessageQueryOptions(null, null, null, null, currentToken.next)
        return executeRequest(options, loadSize)
    }

    override fun loadPreviousPage(
        currentToken: EkoMessageQueryToken,
        loadSize: Int
    ): Maybe<EkoMessageQueryToken> {
        // This mirrors loadNextPage but follows the token's previous cursor.
        val options = MessageQueryOptions(null, null, null, null, currentToken.previous)
        return executeRequest(options, loadSize)
    }

    private fun executeRequest(
        options: MessageQueryOptions,
        loadSize: Int
    ): Maybe<EkoMessageQueryToken> {
        val msgQueryRequest = MessageQueryRequest(
            channelId = channelId,
            parentId = parentId,
            isDeleted = isDeleted,
            filterByParentId = isFilterByParentId,
            tags = includingTags,
            excludeTags = excludingTags,
            options = options
        )
        // The filter turns a response with no messages into an empty Maybe, which also keeps
        // last() below from throwing on an empty list. The page number is the segment rounded up
        // after dividing by loadSize; for example, segment 45 with loadSize 20 gives ceil(2.25) =
        // 3.
        return EkoSocket
            .call(Call.create(msgQueryRequest, MessageQueryConverter()))
            .filter { rxNext -> rxNext.messages.isNotEmpty() }
            .map { rxNext ->
                // page number is derived from the channel segment of the last message
                rxNext.token.apply { pageNumber = ceil(rxNext.messages.last().channelSegment.toDouble().div(loadSize)).toInt() }
            }

    }

    /**
     * A null parentId becomes "", and the tags are stored as strings. isDeleted is split into a
     * presence flag and a value, so null, false and true each give distinct keys.
     */
    override fun primaryKeys() = mapOf(
        "channelId" to channelId,
        "parentId" to (parentId?:""),
        "includingTags" to EkoTagsTypeConverter().ekoTagsToString(includingTags),
        "excludingTags" to EkoTagsTypeConverter().ekoTagsToString(excludingTags),
        "includingIsDeleted" to (isDeleted != null),
        "isDeleted" to (isDeleted?:false),
        "isFilterByParentId" to isFilterByParentId
    )

    /**
     * This writes the same normalized values as primaryKeys onto the token, but it keeps the tags
     * as objects here. Changing one mapping without the other makes the two disagree.
     */
    override fun applyPrimaryKeysToToken(input: EkoMessageQueryToken) =  input.apply {
        this.channelId = this@MessageRxRemoteMediator.channelId
        this.parentId = this@MessageRxRemoteMediator.parentId?:""
        this.includingTags = this@MessageRxRemoteMediator.includingTags
        this.excludingTags = this@MessageRxRemoteMediator.excludingTags
        this.includingIsDeleted = this@MessageRxRemoteMediator.isDeleted!=null
        this.isDeleted = this@MessageRxRemoteMediator.isDeleted?:false
        this.isFilterByParentId = this@MessageRxRemoteMediator.isFilterByParentId

    }

    override fun stackFromEnd() = stackFromEnd

}
