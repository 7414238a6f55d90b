/*
 * Fetches pages of users that match a keyword and sort order for a paging mediator, and records
 * each page as a UserQueryTokenEntity. Every page load goes through executeRequest, which sends a
 * UserQueryRequest and stores the returned user ids with the next and previous tokens. The keyword
 * and sortBy pair is reported as the primary keys and is written onto each token through
 * applyPrimaryKeysToToken.
 */
package com.syvavia.ekosdk.internal.repository.user

import androidx.paging.ExperimentalPagingApi
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.internal.AmityRxRemoteMediator
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.UserQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.UserQueryRequest
import com.syvavia.ekosdk.internal.data.dao.UserQueryTokenDao
import com.syvavia.ekosdk.internal.data.model.UserQueryTokenEntity
import io.reactivex.Maybe

@ExperimentalPagingApi
class UserRxRemoteMediator(
    private val keyword: String,
    private val sortBy: String,
    userQueryTokenDao: UserQueryTokenDao
) :
    AmityRxRemoteMediator<UserEntity, UserQueryTokenEntity, UserQueryTokenDao>(userQueryTokenDao) {

  override fun loadPage(pageNumber: Int, pageSize: Int): Maybe<UserQueryTokenEntity> {
    // Offset paging: page 1 starts at 0, and page 3 with pageSize 20 starts at (3 - 1) * 20 = 40.
    val options = UserQueryRequest.UserQueryOptions((pageNumber - 1).times(pageSize), pageSize)
    return executeRequest(options, pageNumber)
  }

  override fun loadFirstPage(pageSize: Int): Maybe<UserQueryTokenEntity> {
    val options = UserQueryRequest.UserQueryOptions(0, pageSize)
    return executeRequest(options, 1)
  }

  override fun loadNextPage(token: UserQueryTokenEntity, pageSize: Int): Maybe<UserQueryTokenEntity> {
    // Continues from the server's next token instead of an offset, so pageSize is not passed on
    // here. The stored page number advances by one.
    val options = UserQueryRequest.UserQueryOptions(token = token.next)
    return executeRequest(options, token.pageNumber + 1)
  }

  private fun executeRequest(
      options: UserQueryRequest.UserQueryOptions,
      pageNumber: Int
  ): Maybe<UserQueryTokenEntity> {
    val request = UserQueryRequest(keyword, sortBy, options)
    // The Single returned by the call becomes a Maybe to match the mediator's page contract.
    return EkoSocket.call(Call.create(request, UserQueryConverter()))
        .map { dto ->
          UserQueryTokenEntity().also {
            it.pageNumber = pageNumber
            // The timestamp comes from server time, not device time.
            it.updatedAt = AmityCoreClient.getServerTime()
            // A reply without users yields an empty id list rather than null.
            it.ids = dto.users?.map { user -> user.userId } ?: emptyList()
            it.next = dto.token?.next
            it.previous = dto.token?.previous
          }
        }
        .toMaybe()
  }

  override fun primaryKeys(): Map<String, Any?> =
      mapOf(
          "keyword" to keyword,
          "sortBy" to sortBy)

  override fun applyPrimaryKeysToToken(token: UserQueryTokenEntity): UserQueryTokenEntity =
      token.also {
        it.keyword = keyword
        it.sortBy = sortBy
      }

  /**
   * Pages are laid out from the start of the list, not the end.
   */
  override fun stackFromEnd(): Boolean = false
}
