/*
 * Carries a channel id and three rate-limit numbers as one socket request; every field defaults to
 * null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class ChannelSetRateLimitRequest(
        var channelId: String? = null,
        var rateLimitPeriod: Long? = null,
        var rateLimit: Long? = null,
        var rateLimitWindow: Long? = null
) : SocketRequest {

    /**
     * Call name is fixed regardless of field values.
     */
    override fun method(): String {
        return "channel.setRateLimit"
    }
}
