/*
 * Pages a user's posts from the server over the socket into query tokens, filtered by user, sort
 * order, deletion flag and post types. Each load hook builds FeedQueryOptions and passes them to
 * executeRequest, which sends a UserFeedQueryRequest and turns the reply into a token holding the
 * page number, paging cursors and post ids. primaryKeys and applyPrimaryKeysToToken derive the
 * same key values from the constructor fields, so the converter and the stored tokens name the
 * same query.
 */
package com.syvavia.ekosdk.internal.repository.post

import androidx.paging.ExperimentalPagingApi
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.AmityRxRemoteMediator
import com.syvavia.ekosdk.internal.PostEntity
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.UserFeedQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.FeedQueryOptions
import com.syvavia.ekosdk.internal.api.socket.request.UserFeedQueryRequest
import com.syvavia.ekosdk.internal.data.dao.UserFeedQueryTokenDao
import com.syvavia.ekosdk.internal.data.model.UserFeedQueryTokenEntity
import io.reactivex.Maybe

@Deprecated(message = "User UserPostRxRemoteMediator")
@ExperimentalPagingApi
class UserFeedRxRemoteMediator(
    private val userId: String,
    private val sortBy: String,
    private val isDeleted: Boolean?,
    private val postTypes: List<AmityPost.DataType>,
    userFeedQueryTokenDao: UserFeedQueryTokenDao
) : AmityRxRemoteMediator<PostEntity, UserFeedQueryTokenEntity, UserFeedQueryTokenDao>(
    userFeedQueryTokenDao) {

    /**
     * The caller's page number is used as is; only a page size is sent, with no cursor.
     */
    override fun loadPage(pageNumber: Int, pageSize: Int): Maybe<UserFeedQueryTokenEntity> {
        val options = FeedQueryOptions(pageSize)
        return executeRequest(options, pageNumber)
    }

    /**
     * The first page is always numbered 1 and starts without a cursor.
     */
    override fun loadFirstPage(pageSize: Int): Maybe<UserFeedQueryTokenEntity> {
        val options = FeedQueryOptions(pageSize)
        return executeRequest(options, 1)
    }

    /**
     * Continues from the token's next cursor with no page size, and numbers the result one past
     * the token, so a token for page 3 yields page 4.
     */
    override fun loadNextPage(
        token: UserFeedQueryTokenEntity,
        pageSize: Int
    ): Maybe<UserFeedQueryTokenEntity> {
        val options = FeedQueryOptions(null, token.next)
        return executeRequest(options, token.pageNumber + 1)
    }

    /**
     * An empty type list becomes null, so the request carries no type filter at all.
     */
    private fun getDataTypes(): List<String>? {
        return if (postTypes.isNotEmpty()) {
            postTypes.map { it.apiKey }
        } else {
            null
        }
    }

    /**
     * The converter is given the same primaryKeys the tokens are keyed by; the reply becomes a
     * token stamped with server time whose ids keep the response order.
     */
    private fun executeRequest(
        options: FeedQueryOptions,
        pageNumber: Int
    ): Maybe<UserFeedQueryTokenEntity> {
        val request = UserFeedQueryRequest(
            userId, sortBy, isDeleted, getDataTypes(), options)
        return EkoSocket
            .call(Call.create(request, UserFeedQueryConverter(primaryKeys())))
            .map {
                UserFeedQueryTokenEntity().apply {
                    updatedAt = AmityCoreClient.getServerTime()
                    this.pageNumber = pageNumber
                    next = it.paging?.next
                    previous = it.paging?.previous
                    ids = it.posts.map { it.postId }
                }
            }
            .toMaybe()
    }

    /**
     * A null isDeleted is keyed as the empty string, so null, true and false stay three distinct
     * keys.
     */
    override fun primaryKeys(): Map<String, Any?> {
        return mapOf("userId" to userId,
            "sortBy" to sortBy,
            "isDeleted" to (isDeleted?.toString() ?: ""),
            "postTypes" to getPostTypesString())
    }

    /**
     * Sorting before joining makes the key independent of list order: types with keys "b","a" or
     * "a","b" both give "ab".
     */
    private fun getPostTypesString(): String {
        val typesString = StringBuilder()
        postTypes.sortedBy { it.apiKey }.forEach { typesString.append(it.apiKey) }
        return typesString.toString()
    }

    /**
     * Must write exactly the values primaryKeys returns; if the two drift apart, saved tokens stop
     * matching this query.
     */
    override fun applyPrimaryKeysToToken(token: UserFeedQueryTokenEntity): UserFeedQueryTokenEntity {
        token.userId = userId
        token.sortBy = sortBy
        token.isDeleted = isDeleted?.toString() ?: ""
        token.postTypes = getPostTypesString()
        return token
    }

    override fun stackFromEnd(): Boolean = false
}
