/*
 * Query token for searching the members of one channel. Its channel id, roles, membership filters
 * and keyword become the parameter map passed to AmityQueryToken, together with the paging cursors
 * and ids.
 */
package com.syvavia.ekosdk.internal.data.model

import co.elvivik.rxremotemediator.AmityQueryToken
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembership
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles

/**
 * A null keyword is sent as an empty search string. The map is built once during construction, so
 * reassigning these var properties later does not change it.
 */
internal class ChannelMembershipSearchQueryToken constructor(
        var channelId: String = "",
        var roles: AmityRoles = AmityRoles(),
        var filters :List<AmityChannelMembership> = listOf(),
        var keyword: String? = null,
        next: String? = null,
        previous: String? = null,
        ids: List<String> = listOf()) :
        AmityQueryToken(mapOf(
                "channelId" to channelId,
                "roles" to roles,
                "memberships" to filters,
                "search" to (keyword ?: "")),
                ids = ids,
                next = next,
                previous = previous)
