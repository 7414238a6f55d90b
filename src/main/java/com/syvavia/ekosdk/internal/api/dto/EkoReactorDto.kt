package com.syvavia.ekosdk.internal.api.dto

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * One user's reaction; eventName ("add" or "remove") is set when it comes with a message event.
 */
class EkoReactorDto {
    @SerializedName("eventName") val eventName: String = ""
    @SerializedName("reactionId") val reactionId: String? = null
    @SerializedName("reactionName") val reactionName: String = ""
    @SerializedName("userId") val userId: String = ""
    @SerializedName("userDisplayName") val userDisplayName: String? = null
    @SerializedName("createdAt") val createdAt: DateTime? = null
}
