/*
 * Builds a reactive, paged list of community categories from the local user database. The DAO's
 * source is mapped through a helper mapper and then through a boundary callback that shares the
 * sort option and deleted filter. The inherited collection builder combines the two into one
 * Flowable.
 */
package com.syvavia.ekosdk.internal.repository.community

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityCategory
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityCategorySortOption
import com.syvavia.ekosdk.EkoObjectRepository
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.boundarycallback.EkoCommunityCategoryBoundaryCallback
import com.syvavia.ekosdk.internal.repository.community.helper.CommunityCategoryRepositoryHelper
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

class CommunityCategoryRepository : EkoObjectRepository() {

  /**
   * Page size handed to the boundary callback below.
   */
  private val defaultPageSize = 15

  /**
   * isDeleted may be null and is passed unchanged to both the DAO query and the boundary callback,
   * so both apply the same filter.
   */
  fun getAllCategories(sortOption: AmityCommunityCategorySortOption, isDeleted: Boolean?): Flowable<PagedList<AmityCommunityCategory>> {

    val communityCategoryDao = UserDatabase.get().communityCategoryDao()
    return communityCategoryDao.getAll(sortOption, isDeleted)
      .map(CommunityCategoryRepositoryHelper.factoryMapper)
      .let { paging ->

      val delaySubject: PublishSubject<Boolean> = PublishSubject.create()
      // A new subject is created on every call and only this callback receives it, so separate
      // collections never share it.
      val boundary = EkoCommunityCategoryBoundaryCallback(sortOption, isDeleted, defaultPageSize, delaySubject)
      // The boundary callback itself acts as the mapping function for the source.
      val pagedList = paging.map(boundary)
      return@let createRxCollectionWithBoundaryCallback(pagedList, boundary)
    }
  }
}
