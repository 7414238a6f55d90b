/*
 * Push notification settings split by module, with no user-enabled flag; every field defaults to
 * null.
 */
package com.syvavia.ekosdk.internal.api.dto

data class EkoPushNotificationModuleDto(
    val isPushNotifiable: Boolean? = null,
    val notifiableEvents: List<EkoNotifiableModuleDto>? = null
)
