/*
 * Describes one notifiable event by name, push and network flags, and role ids to listen to or
 * ignore; all fields default to null.
 */
package com.syvavia.ekosdk.internal.api.dto

data class EkoNotifiableEventDto (
        val name : String? = null,
        val isPushNotifiable : Boolean? = null,
        val listenFromRoleIds : List<String>? = null,
        val ignoreFromRoleIds : List<String>? = null,
        val isNetworkEnabled : Boolean? = null
)
