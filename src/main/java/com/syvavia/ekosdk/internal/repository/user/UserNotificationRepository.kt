/*
 * Wraps the user-level push notification settings calls over the socket. Saving sends an enabled
 * flag with mapped module modifiers and reports only completion. Reading converts the server reply
 * into an AmityUserNotificationSettings.
 */
package com.syvavia.ekosdk.internal.repository.user

import com.elvivik.socialcloud.sdk.core.user.AmityUserNotificationModule
import com.elvivik.socialcloud.sdk.core.user.AmityUserNotificationSettings
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.mapper.EkoNotificationModuleRequestMapper
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.PushNotificationModuleConverter
import com.syvavia.ekosdk.internal.api.socket.request.NotificationGetSettingsRequest
import com.syvavia.ekosdk.internal.api.socket.request.NotificationSaveSettingsRequest
import com.syvavia.ekosdk.internal.mapper.EkoPushNotificationMapper
import io.reactivex.Completable
import io.reactivex.Single

internal class UserNotificationRepository {

  /**
   * Modifiers default to null and pass through EkoNotificationModuleRequestMapper before the
   * request is built. ignoreElement drops the reply, so callers see only success or the error.
   */
  fun saveNotificationSettings(
      isEnabled: Boolean,
      moduleModifiers: List<AmityUserNotificationModule.MODIFIER>? = null
  ): Completable =
      EkoSocket.rpc(
              NotificationSaveSettingsRequest.User(
                  isEnabled, EkoNotificationModuleRequestMapper().map(moduleModifiers)))
          .ignoreElement()

  fun getNotificationSettings(): Single<AmityUserNotificationSettings> =
      EkoSocket.call(
              Call.create(
                  NotificationGetSettingsRequest.User(),
                  PushNotificationModuleConverter(),
              ))
          .map {
            // Turns the converted reply into the public settings type. An exception thrown by the
            // mapper reaches subscribers as an error of the returned Single.
            return@map EkoPushNotificationMapper().mapToUserNotificationSettings(it)
          }
}
