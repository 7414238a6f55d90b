/*
 * Holds the options for one notification event, with every field optional, as listed by the
 * save-settings requests.
 */
package com.syvavia.ekosdk.internal.api.socket.request

data class NotifiableEventsRequest(
        val name: String? = null,
        val moduleName: String? = null,
        val isPushNotifiable: Boolean? = null,
        val listenFromRoleIds: List<String>? = null,
        val ignoreFromRoleIds: List<String>? = null
)
