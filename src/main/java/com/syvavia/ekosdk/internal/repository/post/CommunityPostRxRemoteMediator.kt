/*
 * Pages a community's post feed from the server over the socket and records each page as a query
 * token entity. Requests for a given page, the first page or the next page all go through
 * executeRequest. It builds one community post query from the constructor filters and turns the
 * reply into a token holding the page number, paging cursors and post ids. primaryKeys and
 * applyPrimaryKeysToToken write the same filters in the same string form, so tokens stored for one
 * query can be told apart from those of another.
 */
package com.syvavia.ekosdk.internal.repository.post

import androidx.paging.ExperimentalPagingApi

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.AmityRxRemoteMediator
import com.syvavia.ekosdk.internal.PostEntity
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.mapper.CommunityFeedQueryConverter
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.request.CommunityPostQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.FeedQueryOptions
import com.syvavia.ekosdk.internal.data.dao.CommunityFeedQueryTokenDao
import com.syvavia.ekosdk.internal.data.model.CommunityFeedQueryTokenEntity

import io.reactivex.Maybe

/**
 * Every constructor value except the DAO is a private val, so one instance serves one filtered
 * feed for its whole life.
 */
@ExperimentalPagingApi
internal class CommunityPostRxRemoteMediator(
    private val communityId: String,
    private val sortBy: String,
    private val isDeleted: Boolean?,
    private val feedType: String,
    private val postTypes: List<AmityPost.DataType>,
    communityFeedQueryTokenDao: CommunityFeedQueryTokenDao
) : AmityRxRemoteMediator<PostEntity, CommunityFeedQueryTokenEntity, CommunityFeedQueryTokenDao>(
    communityFeedQueryTokenDao
) {

    override fun loadPage(pageNumber: Int, pageSize: Int): Maybe<CommunityFeedQueryTokenEntity> {
        // The caller picks the page number, and the request asks for pageSize posts with no
        // cursor.
        return executeRequest(FeedQueryOptions(limit = pageSize), pageNumber)
    }

    override fun loadFirstPage(pageSize: Int): Maybe<CommunityFeedQueryTokenEntity> {
        // The first page is always numbered 1 and starts without a cursor.
        return executeRequest(FeedQueryOptions(limit = pageSize), 1)
    }

    override fun loadNextPage(
        token: CommunityFeedQueryTokenEntity,
        pageSize: Int
    ): Maybe<CommunityFeedQueryTokenEntity> {
        // Continues from the server cursor stored in the previous token. Only the cursor is sent,
        // not pageSize, and the page number advances, so a token for page 3 yields page 4.
        return executeRequest(
            FeedQueryOptions(token = token.next),
            token.pageNumber + 1
        )
    }

    private fun getDataTypes(): List<String>? {
        // An empty filter becomes null rather than an empty list, so the request carries no type
        // filter at all.
        return if (postTypes.isNotEmpty())
            postTypes.map { it.apiKey }
        else
            null
    }

    private fun executeRequest(
        queryOptions: FeedQueryOptions,
        page: Int
    ): Maybe<CommunityFeedQueryTokenEntity> {
        val dataTypes = getDataTypes()
        // Only parent posts are matched when no post type filter is given
        val matchingOnlyParentPost = dataTypes.isNullOrEmpty()
        val socketRequest = CommunityPostQueryRequest(
            targetId = communityId,
            sortBy = sortBy,
            isDeleted = isDeleted,
            targetType = "community",
            feedType = feedType,
            dataTypes = getDataTypes(),
            options = queryOptions,
            matchingOnlyParentPost = matchingOnlyParentPost
        )
        // The converter gets the same primary keys the tokens are stamped with. The reply becomes
        // a fresh token, and next and previous stay null when the reply has no paging block.
        return EkoSocket.call(Call.create(socketRequest, CommunityFeedQueryConverter(primaryKeys())))
            .map { response ->
                CommunityFeedQueryTokenEntity().apply {
                    updatedAt = AmityCoreClient.getServerTime()
                    pageNumber = page
                    next = response.paging?.next
                    previous = response.paging?.previous
                    // Post ids keep the order the server returned them in.
                    ids = response.posts.map { it.postId }
                }
            }
            .toMaybe()
    }

    override fun primaryKeys(): Map<String, Any> {
        return mapOf(
            "communityId" to communityId,
            "sortBy" to sortBy,
            "feedType" to feedType,
            "isDeleted" to (isDeleted?.toString() ?: ""),
            "postTypes" to getPostTypesString()
        )
    }

    private fun getPostTypesString(): String {
        // Sorting by key makes the string independent of list order: types with keys "b" and "a",
        // in either order, both give "ab". An empty list gives an empty string.
        return postTypes.sortedBy { it.apiKey }.joinToString("") { it.apiKey }
    }

    override fun stackFromEnd(): Boolean {
        return false
    }

    /**
     * Writes the same values, in the same string form, that primaryKeys returns, including "" for
     * a null isDeleted.
     */
    override fun applyPrimaryKeysToToken(token: CommunityFeedQueryTokenEntity): CommunityFeedQueryTokenEntity {
        return token.apply {
            communityId = this@CommunityPostRxRemoteMediator.communityId
            sortBy = this@CommunityPostRxRemoteMediator.sortBy
            feedType = this@CommunityPostRxRemoteMediator.feedType
            isDeleted = (this@CommunityPostRxRemoteMediator.isDeleted?.toString() ?: "")
            postTypes = getPostTypesString()
        }
    }
}
