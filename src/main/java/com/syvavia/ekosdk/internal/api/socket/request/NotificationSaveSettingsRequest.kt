/*
 * Builds socket requests that save notification settings at community, user or channel level. Each
 * subclass sends the same method name and fixes its own private level, so a request cannot carry a
 * level that does not match its kind.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.syvavia.ekosdk.internal.repository.notification.BaseNotificationRepository

sealed class NotificationSaveSettingsRequest(){
    /**
     * Unlike the other levels, communityId and isPushNotifiable are required here, so a community
     * save always names its target and switch.
     */
    data class Community(
            val communityId: String,
            val isPushNotifiable: Boolean,
            val notifiableEvents: List<NotifiableEventsRequest>? = null
    ): SocketRequest {
        private val level = BaseNotificationRepository.LEVEL.COMMUNITY

        override fun method() = "notification.saveSetting"
    }

    /**
     * Carries no target id, and isPushNotifiable defaults to false unless the caller sets it.
     */
    data class User(
            val isPushNotifiable: Boolean? = false,
            val notifiableEvents: List<NotifiableEventsRequest>? = null
    ): SocketRequest {
        private val level = BaseNotificationRepository.LEVEL.USER

        override fun method() = "notification.saveSetting"
    }

    /**
     * Both the channel id and the switch are optional; the switch defaults to false.
     */
    data class Channel(
            val isPushNotifiable: Boolean? = false,
            val channelId: String? = null,
            val notifiableEvents: List<NotifiableEventsRequest>? = null
    ): SocketRequest {
        private val level = BaseNotificationRepository.LEVEL.CHANNEL

        override fun method() = "notification.saveSetting"
    }
}
