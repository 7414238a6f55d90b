/*
 * Fetches the users that one user follows, for one follow status filter, over the socket and
 * records the result in a stored query token that a paged list draws from. A first page of
 * pageSize items is requested on construction. When the list reaches its end, the saved next
 * cursor drives the following request. Each response is written as the page-1 token for this user
 * and filter. Pages after the first add their ids to the ids already saved. All work is subscribed
 * on the io scheduler without returning a result.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.user.AmityFollowRelationship
import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatusFilter
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.FollowQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.FollowingQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.FollowingQueryRequest.FollowQueryOptions
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.dao.FollowingQueryTokenDao
import com.syvavia.ekosdk.internal.data.model.FollowingQueryToken
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

internal class FollowingsBoundaryCallback(private val userId: String, private val filter: AmityFollowStatusFilter, val pageSize: Int) : PagedList.BoundaryCallback<AmityFollowRelationship>() {

    private val tokenDao: FollowingQueryTokenDao

    init {
        // Starts the first-page fetch as soon as the callback is built.
        onFirstLoaded()
        tokenDao = UserDatabase.get().followingQueryTokenDao()
    }

    private fun onFirstLoaded() {
        val followingQueryRequest =  FollowingQueryRequest(getUserIdParam(userId), filter.apiKey, FollowQueryOptions(pageSize))
        call(followingQueryRequest)
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    override fun onItemAtEndLoaded(itemAtEnd: AmityFollowRelationship) {
        // Looks up the page-1 token for this user and filter. Nothing is fetched if it is absent
        // or its next cursor is null or empty.
        tokenDao.getQueryTokenByPageNumber(mapOf("userId" to userId, "filter" to filter.apiKey), 1)
                .filter { !it.next.isNullOrEmpty() }
                .flatMapCompletable {
                    // Continuation requests carry only the cursor taken from the stored token.
                    call(FollowingQueryRequest(getUserIdParam(userId), filter.apiKey, FollowQueryOptions(token = it.next!!)))
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    /**
     * Fetches the followings list of [userId].
     * The result of this method call is appended to the already fetched list.
     * @param followingQueryRequest the request holding [FollowQueryOptions]
     */
    private fun call(followingQueryRequest: FollowingQueryRequest): Completable {
        return EkoSocket.call(Call.create(followingQueryRequest, FollowQueryConverter())).doOnSuccess {
            val followingQueryToken = FollowingQueryToken().apply {
                userId = this@FollowingsBoundaryCallback.userId
                this.filter = this@FollowingsBoundaryCallback.filter
                pageNumber = 1
                next = it.paging?.next
                previous = it.paging?.previous
                ids = it.follows?.map { it.id }
                updatedAt = AmityCoreClient.getServerTime()
            }
            // No previous cursor marks a first page, which is inserted directly. Otherwise the
            // stored ids must be merged in before writing.
            if (it.paging?.previous == null) {
                tokenDao.insertToken(followingQueryToken)
                        .subscribeOn(Schedulers.io())
                        .subscribe()
            } else {
                updateQueryToken(followingQueryToken)
            }
        }
                .ignoreElement()
    }

    private fun updateQueryToken(followingQueryToken: FollowingQueryToken) {
        tokenDao.getQueryTokenByPageNumber(mapOf("userId" to userId, "filter" to filter.apiKey), 1)
                .flatMapCompletable {
                    // Prepends the ids saved earlier, so the stored list runs from the oldest page
                    // to the newest.
                    followingQueryToken.ids.addAll(0, it.ids)
                    tokenDao.insertToken(followingQueryToken)
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    private fun getUserIdParam(userId: String): String? {
        // Null stands for the signed-in user, and any other user is passed by id.
        return if (userId == AmityCoreClient.getUserId()) null else userId
    }
}
