/*
 * Searches users by display name. The Builder collects a keyword and a sort option, build fixes
 * them into an immutable query, and query passes both to a paged-list use case that streams
 * PagedList results.
 */
package com.elvivik.socialcloud.sdk.core.user

import androidx.paging.PagedList

import com.syvavia.ekosdk.internal.usecase.user.GetUserPagedListUseCase

import io.reactivex.Flowable

class AmityUserSearchByDisplayName private constructor(private val keyword: String?, private val sortOption: AmityUserSortOption) {

    fun query(): Flowable<PagedList<AmityUser>> {
        return GetUserPagedListUseCase()
                .execute(keyword, sortOption)
    }

    class Builder internal constructor() {

        private var keyword: String? = null
        /**
         * DISPLAYNAME stays in effect unless sortBy is called.
         */
        private var sortOption = AmityUserSortOption.DISPLAYNAME

        /**
         * The setter is internal, so callers outside the SDK reach it only through
         * AmityUserRepository.searchUserByDisplayName. Without a keyword call, build passes null.
         */
        internal fun keyword(keyword: String): Builder {
            this.keyword = keyword
            return this
        }

        fun sortBy(sortOption: AmityUserSortOption): Builder {
            this.sortOption = sortOption
            return this
        }

        fun build(): AmityUserSearchByDisplayName {
            return AmityUserSearchByDisplayName(keyword, sortOption)
        }
    }
}
