/*
 * Reads the "results" object into AmityChannelMembershipPrivileges, using a default instance when
 * the key is missing.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipPrivileges
import com.google.gson.annotations.SerializedName

class EkoChannelMembershipPrivilegesListDto {
    @SerializedName("results") val results: AmityChannelMembershipPrivileges = AmityChannelMembershipPrivileges()
}
