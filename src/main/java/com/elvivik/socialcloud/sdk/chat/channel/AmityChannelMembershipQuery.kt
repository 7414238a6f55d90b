/*
 * Holds channel-member query settings that are fixed at build time and runs them through one of
 * two use cases. Builder, obtained from AmityChannelParticipation.getMembers, starts from defaults
 * and lets callers override roles, filter and sort before build(). query() and getPagingData()
 * pass the same four values, in the same order, to the paged-list or the paging-source use case.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.PagingData
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.syvavia.ekosdk.internal.usecase.channel.GetChannelMembershipPagedListUseCase
import com.syvavia.ekosdk.internal.usecase.channel.GetChannelMembershipPagingSourceUseCase
import io.reactivex.Flowable

class AmityChannelMembershipQuery internal constructor(
    private val channelId: String,
    private val roles: AmityRoles,
    private val filter: AmityChannelMembershipFilter,
    private val sortOption: AmityChannelMembershipSortOption
) {
    /**
     * Query Members without paging data.
     */
    fun query(): Flowable<PagedList<AmityChannelMember>> {
        // Each call creates a new use case from the stored values.
        return GetChannelMembershipPagedListUseCase().execute(
            channelId,
            roles,
            filter,
            sortOption
        )
    }

    /**
     * Query Members with paging data.
     */
    @ExperimentalPagingApi
    fun getPagingData(): Flowable<PagingData<AmityChannelMember>> {
        return GetChannelMembershipPagingSourceUseCase().execute(
            channelId,
            roles,
            filter,
            sortOption
        )

    }

    class Builder internal constructor(private val channelId: String) {

        /**
         * If no setter is called, a query uses empty roles, the ALL filter and LAST_CREATED order.
         */
        private var roles = AmityRoles()
        private var filter = AmityChannelMembershipFilter.ALL
        private var sortOption = AmityChannelMembershipSortOption.LAST_CREATED

        fun filter(filter: AmityChannelMembershipFilter): Builder {
            this.filter = filter
            return this
        }


        fun roles(roles: List<String>): Builder {
            // Replaces earlier roles instead of adding to them, so roles(listOf(a)) followed by
            // roles(listOf(b)) keeps only b.
            this.roles = AmityRoles(roles)
            return this
        }

        @Deprecated(
            message = "This method is deprecated. You can still use old function if you don't want send role in list type",
            replaceWith = ReplaceWith(
                expression = "EkoClient.newChannelRepository().membership(channelId).getCollection().role(listOf(roleName))",
                "com.syvavia.ekosdk.EkoClient"
            ),
            level = DeprecationLevel.WARNING
        )
        /**
         * Delegates to roles, so it also discards any roles set earlier.
         */
        fun role(role: String): Builder {
            return roles(listOf(role))
        }

        fun sortBy(sortOption: AmityChannelMembershipSortOption): Builder {
            this.sortOption = sortOption
            return this
        }

        /**
         * Copies the builder's current values, so later setter calls leave this query unchanged.
         */
        fun build(): AmityChannelMembershipQuery {
            return AmityChannelMembershipQuery(channelId, roles, filter, sortOption)
        }
    }
}
