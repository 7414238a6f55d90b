package com.elvivik.socialcloud.sdk.social.community

import androidx.paging.PagedList
import com.syvavia.ekosdk.internal.usecase.community.QueryCommunityMembershipListUseCase
import io.reactivex.Flowable

/**
 * Represents the Amity Community Membership Query.
 * This class is used to query members in a community.
 */
class AmityCommunityMembershipQuery internal constructor(private val communityId: String,
                                                         private val roles: List<String>?,
                                                         private val filter: AmityCommunityMembershipFilter,
                                                         private val sortBy: AmityCommunityMembershipSortOption) {

    /**
     * AmityCommunityMembershipQuery Builder class using the builder pattern.
     */
    class Builder(private val communityId: String) {
        /**
         * Stays null until roles() is called, and null is handed to the use case as it is.
         */
        private var roles: List<String>? = null
        private var filter: AmityCommunityMembershipFilter = AmityCommunityMembershipFilter.ALL
        private var sortBy: AmityCommunityMembershipSortOption = AmityCommunityMembershipSortOption.FIRST_CREATED

        /**
         * Passing ALL leaves the current filter unchanged, so once another filter is set, this
         * builder cannot go back to ALL.
         */
        fun filter(filter: AmityCommunityMembershipFilter) = apply {
            if (filter != AmityCommunityMembershipFilter.ALL) {
                this.filter = filter
            }
        }

        fun roles(roles: List<String>) = apply {
            this.roles = roles
        }

        fun sortBy(sortBy: AmityCommunityMembershipSortOption) = apply {
            this.sortBy = sortBy
        }

        /**
         * Options never set keep the defaults above: no roles, ALL and FIRST_CREATED.
         */
        fun build(): AmityCommunityMembershipQuery {
            return AmityCommunityMembershipQuery(communityId, roles, filter, sortBy)
        }
    }

    /**
     * Execute query to get a paged list of community memberships,
     * filtered by the given filter and roles and sorted by the given sort option.
     * The default filter is ALL and the default sort option is FIRST_CREATED.
     *
     * @return A Flowable of a paged list of community members.
     *
     * @see AmityCommunityMember
     */
    fun query(): Flowable<PagedList<AmityCommunityMember>> {
        // A new use case is built on every call, so each call starts its own query.
        return QueryCommunityMembershipListUseCase().execute(communityId, roles, filter, sortBy)
    }
}
