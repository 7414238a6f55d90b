package com.syvavia.ekosdk.internal.api.http.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body sent as JSON with the keys "userId", "deviceId", "token" and "provider".
 */
public class RegisterDeviceForPushNotificationRequest {

  @SerializedName("userId")
  String userId;

  @SerializedName("deviceId")
  String deviceId;

  @SerializedName("token")
  String token;

  @SerializedName("provider")
  String provider;

  public static RegisterDeviceForPushNotificationRequest create(String userId, String deviceId, String token, String provider) {
    RegisterDeviceForPushNotificationRequest request = new RegisterDeviceForPushNotificationRequest();
    request.userId = userId;
    request.deviceId = deviceId;
    request.token = token;
    request.provider = provider;
    return request;
  }

  /**
   * A Baidu registration, sent as a JSON string in the token field.
   */
  public static class BaiduToken {

    @SerializedName("token")
    String token;

    @SerializedName("userId")
    String userId;

    @SerializedName("channelId")
    String channelId;

    public BaiduToken(String token, String userId, String channelId) {
      this.token = token;
      this.userId = userId;
      this.channelId = channelId;
    }
  }
}
