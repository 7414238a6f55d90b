package com.syvavia.ekosdk.internal.usecase.user

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.elvivik.socialcloud.sdk.core.user.AmityUserSortOption
import com.syvavia.ekosdk.internal.repository.user.UserRepository

import io.reactivex.Flowable

internal class GetUserPagingDataUseCase {
    /**
     * A null keyword lists all users, as the empty keyword matches every display name.
     */
    @ExperimentalPagingApi
    fun execute(keyword: String?, sortOption: AmityUserSortOption): Flowable<PagingData<AmityUser>> {
        return UserRepository().getUserPagingData(keyword ?: "", sortOption)
    }
}
