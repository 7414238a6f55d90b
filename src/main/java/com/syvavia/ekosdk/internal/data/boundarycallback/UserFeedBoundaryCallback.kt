package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.UserFeedQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.FeedQueryOptions
import com.syvavia.ekosdk.internal.api.socket.request.UserFeedQueryRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.model.UserFeedQueryTokenEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Like the global feed: paging state lives in the one page-1 token row of this user, sort and
 * deleted filter, and later pages append their post ids to it.
 */
@Suppress("DEPRECATION")
internal class UserFeedBoundaryCallback(
        private val userId: String,
        private val sortBy: String,
        private val isDeleted: Boolean?,
        val pageSize: Int
) : PagedList.BoundaryCallback<AmityPost>() {

    private val tokenDao = UserDatabase.get().userFeedQueryTokenDao()

    init {
        call(FeedQueryOptions(limit = pageSize))
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    override fun onItemAtEndLoaded(itemAtEnd: AmityPost) {
        // An empty next cursor means the last page was reached.
        tokenDao.getQueryTokenByPageNumber(primaryKeys(), 1)
                .filter { !it.next.isNullOrEmpty() }
                .flatMapCompletable { token -> call(FeedQueryOptions(token = token.next!!)) }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    private fun primaryKeys(): Map<String, Any> = mapOf(
            "userId" to userId,
            "sortBy" to sortBy,
            "isDeleted" to (isDeleted?.toString() ?: ""),
            "postTypes" to ""
    )

    private fun call(options: FeedQueryOptions): Completable {
        val request = UserFeedQueryRequest(userId, sortBy, isDeleted, null, options)
        return EkoSocket.call(Call.create(request, UserFeedQueryConverter(primaryKeys())))
                .flatMapCompletable { dto ->
                    val queryToken = UserFeedQueryTokenEntity(userId, sortBy, isDeleted?.toString() ?: "", "").apply {
                        pageNumber = 1
                        next = dto.paging?.next
                        previous = dto.paging?.previous
                        ids = dto.posts.map { it.postId }
                        updatedAt = AmityCoreClient.getServerTime()
                    }
                    // A page without a previous cursor is the first one and replaces the stored row.
                    if (dto.paging?.previous == null) {
                        tokenDao.insertToken(queryToken)
                    } else {
                        tokenDao.getQueryTokenByPageNumber(primaryKeys(), 1)
                                .flatMapCompletable { stored ->
                                    queryToken.ids = stored.ids.orEmpty() + queryToken.ids.orEmpty()
                                    tokenDao.insertToken(queryToken)
                                }
                    }
                }
    }
}
