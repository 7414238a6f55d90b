/*
 * Builds socket requests that read notification settings at community, channel or user level. All
 * three subclasses send the same method name and differ in their target id and their fixed level.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.syvavia.ekosdk.internal.repository.notification.BaseNotificationRepository

/**
 * The sealed parent is not itself a SocketRequest; only its subclasses implement it.
 */
sealed class NotificationGetSettingsRequest {
    class Community(val communityId: String? = null): SocketRequest {
        /**
         * The level is set inside each subclass rather than passed in, so a request can never
         * carry a level that does not match its kind.
         */
        private val level = BaseNotificationRepository.LEVEL.COMMUNITY

        override fun method() = "notification.getSetting"
    }

    class Channel(val channelId: String? = null): SocketRequest {
        private val level = BaseNotificationRepository.LEVEL.CHANNEL

        override fun method() = "notification.getSetting"
    }

    class User: SocketRequest {
        private val level = BaseNotificationRepository.LEVEL.USER

        override fun method() = "notification.getSetting"
    }
}
