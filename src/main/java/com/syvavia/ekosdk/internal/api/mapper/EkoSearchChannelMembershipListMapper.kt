/*
 * Persists the memberships, users and files of a channel membership search result, in that order,
 * and returns Unit because nothing is mapped out.
 */
package com.syvavia.ekosdk.internal.api.mapper

import com.syvavia.ekosdk.internal.api.dto.EkoSearchChannelMembershipListDto

internal class EkoSearchChannelMembershipListMapper : EkoObjectMapper<EkoSearchChannelMembershipListDto, Unit> {

    override fun map(dto: EkoSearchChannelMembershipListDto) {
        EkoChannelMembershipListPersister.persist(dto.channelMembershipDtoList)
        EkoUserListPersister.persist(dto.users)
        EkoFileListPersister.persist(dto.files)
    }

}
