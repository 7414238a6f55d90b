/*
 * Builds a paged search over one channel's members. The Builder collects the channel id and
 * keyword, plus an optional list of role names and membership kinds. By default the roles are
 * empty and the membership filter is MEMBER only. build() copies these into an immutable search
 * object. getPagingData hands them to a new paging use case on each call and returns its Flowable
 * stream.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.elvivik.socialcloud.sdk.core.permission.ChannelMembership
import com.syvavia.ekosdk.internal.usecase.channel.SearchChannelMembershipPagingSourceUseCase
import io.reactivex.Flowable

class AmityChannelMemberSearch constructor(
    private val channelId: String,
    private val roles: AmityRoles,
    private val filters: ChannelMembership,
    private val keyword: String?
) {
    @ExperimentalPagingApi
    fun getPagingData(): Flowable<PagingData<AmityChannelMember>> =
        SearchChannelMembershipPagingSourceUseCase().execute(
            channelId,
            roles,
            filters,
            keyword
        )

    /**
     * The private no-arg constructor is reachable only through the public one, so the lateinit
     * channelId is always set before build() reads it.
     */
    class Builder private constructor() {

        private lateinit var channelId: String
        private var roles: AmityRoles = AmityRoles()
        private var channelMembership: ChannelMembership =
            ChannelMembership(
                listOf(
                    AmityChannelMembership.MEMBER
                )
            )

        private var keyword: String? = null

        constructor(channelId: String, keyword: String) : this() {
            this.channelId = channelId
            this.keyword = keyword
        }

        // Replaces the membership filter rather than adding to it; an empty list is passed on as
        // given.
        fun membershipFilter(channelMembership: List<AmityChannelMembership>) = apply {
            this.channelMembership =
                ChannelMembership(
                    channelMembership
                )
        }

        // Replaces any earlier role list; the names are wrapped in AmityRoles as they stand.
        fun roles(roles: List<String>) =
            apply { this.roles = AmityRoles(roles) }

        fun build() = AmityChannelMemberSearch(
            channelId = channelId,
            roles = roles,
            filters = channelMembership,
            keyword = keyword
        )
    }
}
