/*
 * Describes push settings for one module: a name, a push flag, and role ids to listen to or
 * ignore, all nullable.
 */
package com.syvavia.ekosdk.internal.api.dto

data class EkoNotifiableModuleDto (
        val moduleName: String? = null,
        val isPushNotifiable : Boolean? = null,
        val listenFromRoleIds : List<String>? = null,
        val ignoreFromRoleIds : List<String>? = null
)
