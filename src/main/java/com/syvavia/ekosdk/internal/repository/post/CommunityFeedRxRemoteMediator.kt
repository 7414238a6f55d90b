/*
 * Pages a community's posts over the socket and turns each reply into a query token entity holding
 * the page number, paging cursors and post ids. The three load methods differ only in the options
 * and page number they pass to executeRequest, which builds the request and maps the reply. The
 * constructor filters supply the primary key values, which go both to the converter and onto each
 * token.
 */
package com.syvavia.ekosdk.internal.repository.post

import androidx.paging.ExperimentalPagingApi
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.AmityRxRemoteMediator
import com.syvavia.ekosdk.internal.PostEntity
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.dto.EkoPostQueryDto
import com.syvavia.ekosdk.internal.api.mapper.CommunityFeedQueryConverter
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.request.CommunityFeedQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.FeedQueryOptions
import com.syvavia.ekosdk.internal.data.dao.CommunityFeedQueryTokenDao
import com.syvavia.ekosdk.internal.data.model.CommunityFeedQueryTokenEntity
import io.reactivex.Maybe

@Deprecated("Use CommunityPostRxRemoteMediator")
@ExperimentalPagingApi
internal class CommunityFeedRxRemoteMediator(
    private val communityId: String,
    private val sortBy: String,
    private val isDeleted: Boolean?,
    private val feedType: String,
    private val postTypes: List<AmityPost.DataType>,
    communityFeedQueryTokenDao: CommunityFeedQueryTokenDao
) : AmityRxRemoteMediator<PostEntity, CommunityFeedQueryTokenEntity, CommunityFeedQueryTokenDao>(
    communityFeedQueryTokenDao
) {

    /**
     * Only the page size goes into the request options, while pageNumber is stored on the
     * resulting token.
     */
    override fun loadPage(pageNumber: Int, pageSize: Int): Maybe<CommunityFeedQueryTokenEntity> {
        val options = FeedQueryOptions(pageSize)
        return executeRequest(options, pageNumber)
    }

    override fun loadFirstPage(pageSize: Int): Maybe<CommunityFeedQueryTokenEntity> {
        val options = FeedQueryOptions(pageSize)
        return executeRequest(options, 1)
    }

    /**
     * Starts from the previous token's cursor and numbers the result one past it, so a first page
     * followed by two next-page loads gives tokens numbered 1, 2 and 3.
     */
    override fun loadNextPage(token: CommunityFeedQueryTokenEntity, pageSize: Int): Maybe<CommunityFeedQueryTokenEntity> {
        val options = FeedQueryOptions(token = token.next)
        return executeRequest(options, token.pageNumber + 1)
    }

    override fun stackFromEnd(): Boolean {
        return false
    }

    /**
     * An empty postTypes list yields null rather than an empty list.
     */
    private fun getDataTypes(): List<String>? {
        var postTypesApiKey: List<String>? = null
        if (postTypes.isNotEmpty()) {
            postTypesApiKey = postTypes.map { it.apiKey }
        }
        return postTypesApiKey
    }


    private fun executeRequest(options: FeedQueryOptions, pageNumber: Int): Maybe<CommunityFeedQueryTokenEntity> {
        val request = CommunityFeedQueryRequest(
                communityId,
                sortBy,
                isDeleted,
                "community",
                feedType,
                getDataTypes(),
                options)

        // If the reply has no paging, next and previous stay null, and ids keep the order of the
        // returned posts.
        return EkoSocket.call<EkoPostQueryDto>(Call.create(request, CommunityFeedQueryConverter(primaryKeys())))
            .map { t: EkoPostQueryDto ->
                CommunityFeedQueryTokenEntity().apply {
                    // Stamped with server time rather than the device clock.
                    this.updatedAt = AmityCoreClient.getServerTime()
                    this.pageNumber = pageNumber
                    this.next = t.paging?.next
                    this.previous = t.paging?.previous
                    this.ids = t.posts.map { dto -> dto.postId }
                }
            }.toMaybe()
    }

    /**
     * A null isDeleted maps to an empty string, which keeps the unfiltered query separate from
     * "true" and "false".
     */
    override fun primaryKeys(): Map<String, Any> {
        return mapOf(
                "communityId" to communityId,
                "sortBy" to sortBy,
                "feedType" to feedType,
                "isDeleted" to (isDeleted?.toString() ?: ""),
                "postTypes" to getPostTypesString()
        )
    }

    /**
     * Sorting makes the key independent of input order, so keys b and a give "ab" either way, and
     * an empty list gives "".
     */
    private fun getPostTypesString(): String {
        val typesString = StringBuilder()
        postTypes.sortedBy { it.apiKey }.forEach {
            typesString.append(it.apiKey)
        }
        return typesString.toString()
    }

    /**
     * Writes the same derived values that primaryKeys reports onto the token, mutating it and
     * returning it.
     */
    override fun applyPrimaryKeysToToken(token: CommunityFeedQueryTokenEntity): CommunityFeedQueryTokenEntity {
        return token.apply {
            this.communityId = this@CommunityFeedRxRemoteMediator.communityId
            this.sortBy = this@CommunityFeedRxRemoteMediator.sortBy
            this.feedType = this@CommunityFeedRxRemoteMediator.feedType
            this.isDeleted = (this@CommunityFeedRxRemoteMediator.isDeleted?.toString() ?: "")
            this.postTypes = getPostTypesString()
        }
    }
}
