/*
 * Manages community membership in two ways. Reading members returns a paged Flowable built from a
 * local DAO query together with a boundary callback that gets the same community, membership
 * states, roles and sort. Each of the six changes sends one request over EkoSocket, always with
 * the same converter. It then drops the response through ignoreElement, so callers only learn
 * whether the call completed or failed.
 */
package com.syvavia.ekosdk.internal.repository.community

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMember
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMembershipFilter
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMembershipSortOption
import com.syvavia.ekosdk.EkoObjectRepository
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.CommunityListQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.CommunityAddRoleRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommunityAddUsersRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommunityBanUsersRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommunityRemoveRoleRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommunityRemoveUsersRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommunityUnBanUsersRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.boundarycallback.EkoCommunityMembershipBoundaryCallback
import com.syvavia.ekosdk.internal.repository.community.helper.CommunityMembershipRepositoryHelper
import io.reactivex.Completable
import io.reactivex.Flowable

class CommunityMembershipRepository : EkoObjectRepository() {

  /**
   * Page size for the boundary callback, set separately from the value in the category repository.
   */
  private val defaultPageSize = 15

  /**
   * roles may be null. The DAO and the callback both get it as given. The filter only contributes
   * its memberships value.
   */
  fun getCommunityMembershipCollection(communityId: String, roles: List<String>?, filter: AmityCommunityMembershipFilter, sortBy: AmityCommunityMembershipSortOption)
      : Flowable<PagedList<AmityCommunityMember>> {
    val communityMembershipDao = UserDatabase.get().communityMembershipDao()
    // The DAO is given the sort option object, but the callback below gets its apiKey string.
    val factory = communityMembershipDao.getMembers(communityId, roles, filter.memberships, sortBy)
    // The argument order here is memberships then roles, which is the reverse of the DAO call
    // above.
    val boundaryCallback = EkoCommunityMembershipBoundaryCallback(communityId, filter.memberships, roles, sortBy.apiKey, defaultPageSize)
    // Database rows are mapped to the public member type before the inherited builder wraps the
    // source with the callback.
    return createRxCollectionWithBoundaryCallback(factory.map(CommunityMembershipRepositoryHelper.factoryMapper), boundaryCallback)
  }

  fun addUsers(communityId: String, userIds: List<String>): Completable {
    // ignoreElement turns the single result into a Completable, so a socket error still reaches
    // the subscriber.
    return EkoSocket.call(Call.create(CommunityAddUsersRequest(communityId, userIds), CommunityListQueryConverter())).ignoreElement()
  }

  fun removeUsers(communityId: String, userIds: List<String>): Completable {
    return EkoSocket.call(Call.create(CommunityRemoveUsersRequest(communityId, userIds), CommunityListQueryConverter())).ignoreElement()
  }

  /**
   * The one role is applied to every user in userIds in a single request.
   */
  fun addRole(communityId: String, role: String, userIds: List<String>): Completable {
    return EkoSocket.call(Call.create(CommunityAddRoleRequest(communityId, role, userIds), CommunityListQueryConverter())).ignoreElement()
  }

  fun removeRole(communityId: String, role: String, userIds: List<String>): Completable {
    return EkoSocket.call(Call.create(CommunityRemoveRoleRequest(communityId, role, userIds), CommunityListQueryConverter())).ignoreElement()
  }

  /**
   * Like the other changes, this sends the whole user list in one request rather than one call per
   * user.
   */
  fun banUsers(communityId: String, users: List<String>): Completable {
    return EkoSocket.call(Call.create(CommunityBanUsersRequest(communityId, users), CommunityListQueryConverter())).ignoreElement()
  }

  fun unbanUsers(communityId: String, users: List<String>): Completable {
    return EkoSocket.call(Call.create(CommunityUnBanUsersRequest(communityId, users), CommunityListQueryConverter())).ignoreElement()
  }
}
