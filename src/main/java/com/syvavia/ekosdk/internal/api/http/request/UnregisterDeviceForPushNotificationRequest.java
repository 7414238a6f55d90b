/*
 * Gson request body naming the user and the device whose push registration is to be removed. It is
 * built only through create.
 */
package com.syvavia.ekosdk.internal.api.http.request;

import com.google.gson.annotations.SerializedName;

public class UnregisterDeviceForPushNotificationRequest {

  @SerializedName("userId")
  String userId;

  @SerializedName("deviceId")
  String deviceId;

  public String getUserId() {
    return userId;
  }

  public String getDeviceId() {
    return deviceId;
  }

  /**
   * Sets both fields as given, with no check for null or empty values.
   */
  public static UnregisterDeviceForPushNotificationRequest create(String userId, String deviceId) {
    UnregisterDeviceForPushNotificationRequest request = new UnregisterDeviceForPushNotificationRequest();
    request.userId = userId;
    request.deviceId = deviceId;
    return request;
  }
}
