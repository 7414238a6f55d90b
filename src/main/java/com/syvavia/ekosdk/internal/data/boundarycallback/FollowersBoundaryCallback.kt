/*
 * Loads the follower relationships of one user, for one follow status filter, from the socket into
 * local storage so a paged list can read them. Construction fetches a first page of pageSize
 * items. Each time the list reaches its last loaded item, the stored query token is read and its
 * next cursor fetches another page. Every response is saved as one token at page number 1, keyed
 * by user id and filter, and its id list grows with each page. Requests and writes run on the io
 * scheduler, and the caller is not told when they finish.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.user.AmityFollowRelationship
import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatusFilter
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.FollowQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.FollowerQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.FollowerQueryRequest.FollowQueryOptions
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.dao.FollowerQueryTokenDao
import com.syvavia.ekosdk.internal.data.model.FollowerQueryToken
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

internal class FollowersBoundaryCallback(private val userId: String, private val filter: AmityFollowStatusFilter, val pageSize: Int) : PagedList.BoundaryCallback<AmityFollowRelationship>() {

    private val tokenDao: FollowerQueryTokenDao

    init {
        // The first page is requested at once, without waiting for the list to ask for it.
        onFirstLoaded()
        tokenDao = UserDatabase.get().followerQueryTokenDao()
    }

    private fun onFirstLoaded() {
        val options = FollowQueryOptions(pageSize)
        val followerQueryRequest = FollowerQueryRequest(getUserIdParam(userId), filter.apiKey, options)
        call(followerQueryRequest)
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    override fun onItemAtEndLoaded(itemAtEnd: AmityFollowRelationship) {
        // Reads the single stored token and sends a request only when its next cursor is
        // non-empty, so a token without a cursor ends paging. Later pages send only the cursor,
        // not the page size.
        tokenDao.getQueryTokenByPageNumber(mapOf("userId" to userId, "filter" to filter.apiKey), 1)
                .filter { !it.next.isNullOrEmpty() }
                .flatMapCompletable {
                    call(FollowerQueryRequest(getUserIdParam(userId), filter.apiKey,
                            FollowQueryOptions(token = it.next!!)))
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    /**
     * Fetches the followers list of [userId]
     * The result of this method call is appended to the already fetched list.
     * @param followerQueryRequest the request holding [FollowQueryOptions]
     */
    private fun call(followerQueryRequest: FollowerQueryRequest): Completable {
        return EkoSocket.call(Call.create(followerQueryRequest, FollowQueryConverter())).doOnSuccess {
            val followerQueryToken = FollowerQueryToken().apply {
                userId = this@FollowersBoundaryCallback.userId
                this.filter = this@FollowersBoundaryCallback.filter
                // Every page is written under page number 1, so one token holds all paging state
                // for this user and filter.
                pageNumber = 1
                next = it.paging?.next
                previous = it.paging?.previous
                ids = it.follows?.map { it.id }?.toMutableList() ?: mutableListOf()
                updatedAt = AmityCoreClient.getServerTime()
            }
            // A response without a previous cursor is treated as the first page and stored with
            // only its own ids. Any other page is merged with the stored ids first.
            if (it.paging?.previous == null) {
                tokenDao.insertToken(followerQueryToken)
                        .subscribeOn(Schedulers.io())
                        .subscribe()
            } else {
                updateQueryToken(followerQueryToken)
            }
        }.ignoreElement()
    }

    private fun updateQueryToken(followerQueryToken: FollowerQueryToken) {
        tokenDao.getQueryTokenByPageNumber(mapOf("userId" to userId, "filter" to filter.apiKey), 1)
                .flatMapCompletable {
                    // Stored ids go in front of the new page's ids, which keeps fetch order. For
                    // example, stored [a, b] with new [c, d] gives [a, b, c, d].
                    followerQueryToken.ids.addAll(0, it.ids)
                    tokenDao.insertToken(followerQueryToken)
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    private fun getUserIdParam(userId: String): String? {
        // The current client user is sent as null rather than by id.
        return if (userId == AmityCoreClient.getUserId()) null else userId
    }
}
