/*
 * Keeps a channel's stored membership list in step with the server for a paged list. Creating the
 * callback clears the channel's stored members, then fetches the first page with skip 0 and the
 * page size. Each time paging reaches the last loaded item, it reads the saved query token and, if
 * the token has a next cursor, requests that page. Every response token is saved under page number
 * -1, tagged with this query's channel, roles, filter and sort, so the next end-of-list load can
 * find it. All work runs on the IO scheduler and is not awaited.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.paging.PagedList

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMember
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipFilter
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipSortOption
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.ChannelMembershipGetQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.ChannelMembershipQueryRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.converter.EkoRolesTypeConverter
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipQueryTokenDao

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

internal class EkoChannelMembershipBoundaryCallback(
        private val channelId: String,
        private val roles: AmityRoles,
        private val filter: AmityChannelMembershipFilter,
        private val sortOption: AmityChannelMembershipSortOption,
        private val pageSize: Int
) : PagedList.BoundaryCallback<AmityChannelMember>() {

    private val tokenDao: EkoChannelMembershipQueryTokenDao = UserDatabase.get().channelMembershipQueryTokenDao()

    init {
        // Runs from the constructor, so the first-page request starts as soon as the callback is
        // created.
        onFirstLoaded()
    }

    private fun onFirstLoaded() {
        val options = ChannelMembershipQueryRequest.ChannelMembershipQueryOptions(
                skip = 0,
                limit = pageSize
        )
        val request = ChannelMembershipQueryRequest(
                channelId = channelId,
                roles = if (roles.isNotEmpty()) roles else null,
                filter = filter.apiKey,
                sortBy = sortOption.apiKey,
                options = options
        )

        // Completable.defer holds off building the socket call until the delete has finished, so
        // the fetch never starts ahead of the clear.
        deleteMembershipByChannelId()
                .andThen(Completable.defer { call(request) })
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    private fun deleteMembershipByChannelId(): Completable {
        return Completable.fromAction {
            UserDatabase.get().channelMembershipDao()
                    .deleteAllFromChannel(channelId)
        }
    }

    override fun onItemAtEndLoaded(itemAtEnd: AmityChannelMember) {
        // These keys and values must match what call() sets on the saved token, with roles in
        // their converted string form, or the lookup finds no token.
        val queryConfig = mapOf(
                "channelId" to channelId,
                "roles" to EkoRolesTypeConverter().ekoRolesToString(roles),
                "filter" to filter.apiKey,
                "sortBy" to sortOption.apiKey
        )

        // the most recently stored token is kept under page number -1
        tokenDao.getQueryTokenByPageNumber(queryConfig, -1)
                .filter { !it.next.isNullOrEmpty() }
                .flatMapCompletable {
                    // The options carry only the cursor token, with no skip or limit; the filter
                    // above ensures next is non-empty here.
                    val options = it.next?.let { token ->
                        setTokenChannelMembership(token)
                    }
                    val request = ChannelMembershipQueryRequest(
                            channelId = channelId,
                            roles = if (roles.isNotEmpty()) roles else null,
                            filter = filter.apiKey,
                            sortBy = sortOption.apiKey,
                            options = options
                    )
                    call(request)
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    /**
     * Sends the request over the socket, saves the response token for the next page, and completes
     * without passing the result on.
     */
    private fun call(request: ChannelMembershipQueryRequest) =
            EkoSocket.call(
                    Call.create(request, ChannelMembershipGetQueryConverter())
            )
                    .doOnSuccess { dto ->
                        val token = dto.token
                        token.channelId = channelId
                        token.roles = roles
                        token.filter = filter
                        token.sortBy = sortOption.apiKey
                        // Page -1 is the slot onItemAtEndLoaded reads, so each response sets which
                        // page comes next.
                        token.pageNumber = -1
                        // The insert is subscribed on its own, so the Completable from call() can
                        // finish before the token is written.
                        tokenDao.insertToken(token).subscribeOn(Schedulers.io()).subscribe()
                    }
                    .ignoreElement()

    private fun setTokenChannelMembership(token: String) =
            ChannelMembershipQueryRequest.ChannelMembershipQueryOptions(
                    token = token
            )

}
