/*
 * Loads community members page by page for a paged list by querying the socket and recording each
 * response's paging cursors and member ids in the local database. The first page is requested as
 * soon as the callback is built; when the list reaches its last item, the stored row's next cursor
 * drives the following request. Every response is saved as one token row keyed by community id,
 * memberships, roles and sort option, always with page number 1, so later pages merge their ids
 * into that same row.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMember
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.CommunityMembershipQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.CommunityMembershipQueryRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.dao.CommunityMemberQueryTokenDao
import com.syvavia.ekosdk.internal.data.model.CommunityMemberQueryTokenEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Null memberships or roles become an empty string in every key, while a list keys by its
 * toString, such as "[member]"; reads and writes must build the key the same way to find the same
 * row.
 */
internal class EkoCommunityMembershipBoundaryCallback(private val communityId: String, private val memberships: List<String>?, private val roles: List<String>?, private val sortOption: String, val pageSize: Int) : PagedList.BoundaryCallback<AmityCommunityMember>() {

    private val tokenDao: CommunityMemberQueryTokenDao = UserDatabase.get().communityMemberQueryTokenDao()

    init {
        onFirstLoaded()
    }

    private fun onFirstLoaded() {
        // The first request sends only the page size and no cursor.
        val request = CommunityMembershipQueryRequest(communityId, memberships, roles, sortOption, CommunityMembershipQueryRequest.CommunityMembershipQueryOptions(pageSize))
        call(request)
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    override fun onItemAtEndLoaded(itemAtEnd: AmityCommunityMember) {
        // Reads the row that call() writes; if its next cursor is null or empty, the filter drops
        // it and no request is made, which ends loading.
        tokenDao.getQueryTokenByPageNumber(mapOf("communityId" to communityId, "memberships" to (memberships?.toString() ?: ""), "roles" to (roles?.toString() ?: ""), "sortOption" to sortOption), 1)
                .filter {
                    !it.next.isNullOrEmpty()
                }
                .flatMapCompletable {
                    // Later requests send only the cursor, not the page size.
                    call(CommunityMembershipQueryRequest(communityId, memberships, roles, sortOption, CommunityMembershipQueryRequest.CommunityMembershipQueryOptions(token = it.next!!)))
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    private fun call(request: CommunityMembershipQueryRequest): Completable {
        // Each successful response is stored as a token row; ignoreElement hands callers only
        // completion or error.
        return EkoSocket.call(Call.create(request, CommunityMembershipQueryConverter()))
                .doOnSuccess {
                    val token = CommunityMemberQueryTokenEntity().apply {

                        communityId = this@EkoCommunityMembershipBoundaryCallback.communityId
                        memberships = this@EkoCommunityMembershipBoundaryCallback.memberships?.toString() ?: ""
                        roles = this@EkoCommunityMembershipBoundaryCallback.roles?.toString() ?: ""
                        sortOption = this@EkoCommunityMembershipBoundaryCallback.sortOption
                        pageNumber = 1
                        next = it.paging?.next
                        previous = it.paging?.previous
                        // Member ids keep the response order; a null user list stores an empty
                        // list.
                        ids = it.communityUsers?.map { user -> user.getId() }
                                ?: emptyList()
                        updatedAt = AmityCoreClient.getServerTime()
                    }
                    // a page without a previous token is the first page; later pages are merged into it
                    if (it.paging?.previous == null) {
                        tokenDao.insertToken(token).subscribeOn(Schedulers.io()).subscribe()
                    } else {
                        updateQueryToken(token)
                    }
                }
                .ignoreElement()

    }

    /**
     * Prepends the stored row's ids to the new page's ids, so stored [a, b] plus new [c] gives [a,
     * b, c], saved with the newer page's cursors.
     */
    private fun updateQueryToken(it: CommunityMemberQueryTokenEntity) {
        tokenDao.getQueryTokenByPageNumber(mapOf("communityId" to communityId, "memberships" to (memberships?.toString() ?: ""), "roles" to (roles?.toString() ?: ""), "sortOption" to sortOption), 1)
                .flatMapCompletable { prePage ->
                    it.ids.addAll(0, prePage.ids)
                    tokenDao.insertToken(it)
                }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }
}
