/*
 * Gson fills the four fields from the matching keys. Each getter returns its field unchanged, so
 * users and files are null, not empty, when the reply omits them, and a missing token key leaves
 * that token null.
 */
package com.syvavia.ekosdk.internal.api.http.request;

import com.syvavia.ekosdk.internal.api.dto.EkoFileDto;
import com.syvavia.ekosdk.internal.api.dto.EkoUserDto;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body of the device registration: the session tokens and the registered user.
 */
public class RegisterDeviceResponse {

  @SerializedName("accessToken")
  String accessToken;

  @SerializedName("refreshToken")
  String refreshToken;

  @SerializedName("users")
  List<EkoUserDto> users;

  @SerializedName("files")
  List<EkoFileDto> files;

  public String getAccessToken() {
    return accessToken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public List<EkoUserDto> getUsers() {
    return users;
  }

  public List<EkoFileDto> getFiles() {
    return files;
  }
}
