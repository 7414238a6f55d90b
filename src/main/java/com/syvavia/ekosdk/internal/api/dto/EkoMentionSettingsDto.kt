/*
 * Holds one mention setting flag, which is false when not supplied.
 */
package com.syvavia.ekosdk.internal.api.dto

class EkoMentionSettingsDto(
    val isAllowMentionedChannelEnabled: Boolean = false
)
