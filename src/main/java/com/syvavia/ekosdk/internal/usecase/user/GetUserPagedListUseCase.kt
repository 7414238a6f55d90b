package com.syvavia.ekosdk.internal.usecase.user

import androidx.paging.PagedList

import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.elvivik.socialcloud.sdk.core.user.AmityUserSortOption
import com.syvavia.ekosdk.internal.repository.user.UserRepository

import io.reactivex.Flowable

internal class GetUserPagedListUseCase {
    /**
     * A null keyword lists all users, as the empty keyword matches every display name.
     */
    fun execute(keyword: String?, sortOption: AmityUserSortOption): Flowable<PagedList<AmityUser>> {
        return UserRepository().getUserPagedList(keyword ?: "", sortOption)
    }
}
