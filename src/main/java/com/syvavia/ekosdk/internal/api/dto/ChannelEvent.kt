/*
 * Socket payload: the channels and memberships from its base, plus user and file lists. Each list
 * is empty when the JSON omits it.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Payload of the v3.channel.* socket events.
 */
class ChannelEvent : EkoChannelAndChannelMembershipDto() {
    @SerializedName("users") val users: List<EkoUserDto> = emptyList()
    @SerializedName("files") val files: List<EkoFileDto> = emptyList()
}
