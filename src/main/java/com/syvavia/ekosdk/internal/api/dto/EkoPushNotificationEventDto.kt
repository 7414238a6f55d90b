/*
 * Push notification settings split by event; every field is optional and defaults to null.
 */
package com.syvavia.ekosdk.internal.api.dto

data class EkoPushNotificationEventDto(
    val isPushNotifiable: Boolean? = null,
    val isUserEnabled: Boolean? = null,
    val notifiableEvents: List<EkoNotifiableEventDto>? = null
)
