/*
 * Chat settings: enabled flag (defaults to false) and optional mention settings.
 */
package com.syvavia.ekosdk.internal.api.dto

class ChatSettingsDto(
    val enabled: Boolean = false,
    val mention: EkoMentionSettingsDto? = null
) : EkoObjectDto()
