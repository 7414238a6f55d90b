package com.syvavia.ekosdk.internal.api.http.request;

import com.google.gson.annotations.SerializedName;

/**
 * Request body sent as JSON with the keys "userId", "displayName", "deviceId" and "authToken";
 * null values are left out.
 */
public class RegisterDeviceRequest {

  @SerializedName("userId")
  String userId;

  @SerializedName("displayName")
  String displayName;

  @SerializedName("deviceId")
  String deviceId;

  @SerializedName("authToken")
  String authToken;

  public static RegisterDeviceRequest create(String userId, String displayName, String deviceId, String authToken) {
    RegisterDeviceRequest request = new RegisterDeviceRequest();
    request.userId = userId;
    request.displayName = displayName;
    request.deviceId = deviceId;
    request.authToken = authToken;
    return request;
  }
}
