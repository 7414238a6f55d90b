package com.syvavia.ekosdk.internal.api.mapper

import com.syvavia.ekosdk.internal.api.dto.EkoSearchChannelMembershipListDto

class EkoSearchChannelMembershipListMapper : EkoObjectMapper<EkoSearchChannelMembershipListDto, Unit> {

    /**
     * Stores memberships, then users, then files, and returns nothing.
     */
    override fun map(dto: EkoSearchChannelMembershipListDto) {
        EkoChannelMembershipListPersister.persist(dto.channelMembershipDtoList)
        EkoUserListPersister.persist(dto.getUsers())
        EkoFileListPersister.persist(dto.getFiles())
    }

}
