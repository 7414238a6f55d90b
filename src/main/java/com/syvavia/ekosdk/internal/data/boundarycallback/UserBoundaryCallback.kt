/*
 * Keeps one stored query-token row per keyword and sort option in step with the server's user
 * search results as a paged list scrolls. Building the callback sends the first search for
 * pageSize results. Reaching the last loaded user sends the next search, using the stored next
 * cursor. Every response passes through call, which saves the cursors and the user ids gathered so
 * far under page number 1 for that keyword and sort pair.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.syvavia.core.utils.requiredNotEmpty
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.UserQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.UserQueryRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.model.UserQueryTokenEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

internal class UserBoundaryCallback(
        private val keyword: String,
        private val sortOption: String,
        val pageSize: Int)
    : PagedList.BoundaryCallback<AmityUser>() {

    init {
        onFirstLoaded()
    }

    private val tokenDao = UserDatabase.get().userQueryTokenDao()

    private fun onFirstLoaded() {
        val request = UserQueryRequest(
                keyword = requiredNotEmpty(keyword),
                sortBy = sortOption,
                options = UserQueryRequest.UserQueryOptions(limit = pageSize)
        )
        call(request)
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    /**
     * Goes on only when the stored row for this keyword and sort option has a non-empty next
     * cursor; the follow-up request carries that cursor and no limit.
     */
    override fun onItemAtEndLoaded(itemAtEnd: AmityUser) {
        tokenDao.getQueryTokenByPageNumber(mapOf(
                "keyword" to keyword,
                "sortBy" to sortOption
        ), 1)
                .filter { !it.next.isNullOrEmpty() }
                .flatMapCompletable { token ->
                    call(UserQueryRequest(
                            requiredNotEmpty(keyword),
                            sortOption,
                            UserQueryRequest.UserQueryOptions(
                                    token = token.next!!
                            )
                    ))
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    internal fun call(request: UserQueryRequest): Completable {
        return EkoSocket.call(Call.create(request, UserQueryConverter()))
                .doOnSuccess { dto ->
                    val queryToken = UserQueryTokenEntity().apply {
                        // keyword and sortBy are copied onto the row so that it is stored under
                        // the same keys that onItemAtEndLoaded and updateQueryToken look it up by.
                        keyword = this@UserBoundaryCallback.keyword
                        sortBy = this@UserBoundaryCallback.sortOption
                        pageNumber = 1
                        next = dto.token?.next
                        previous = dto.token?.previous
                        ids = dto.users?.map { it.userId }
                        updatedAt = AmityCoreClient.getServerTime()

                    }
                    // A response without a previous cursor is the first page of results, so it
                    // overwrites the stored row instead of extending it.
                    val isFirstPage = dto.token?.previous == null

                    if (isFirstPage) {
                        tokenDao.insertToken(queryToken).subscribeOn(Schedulers.io()).subscribe()
                    } else
                        updateQueryToken(queryToken)
                }
                .ignoreElement()
    }

    private fun updateQueryToken(token: UserQueryTokenEntity) {
        tokenDao.getQueryTokenByPageNumber(mapOf(
                "keyword" to keyword,
                "sortBy" to sortOption
        ), 1)
                .flatMapCompletable {
                    // The stored ids are inserted at index 0 so that earlier pages stay ahead of
                    // the new one: stored [u1, u2] and new [u3] become [u1, u2, u3].
                    token.ids!!.addAll(0, it.ids!!)
                    tokenDao.insertToken(token)
                }.subscribeOn(Schedulers.io())
                .subscribe()
    }
}
