/*
 * Holds an account as a Room row: the user id that keys it, an access and a refresh token, a
 * device id, an active flag and a stored query string. create builds the starting row, leaving
 * both tokens and the query null and isActive false; the setters fill in the rest.
 */
package com.syvavia.ekosdk.internal.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.UUID;

@Entity(tableName = "account")
public class EkoAccount {

  /**
   * userId is the primary key, so there is at most one account row per user id.
   */
  @NonNull
  @PrimaryKey
  private String userId;
  private String accessToken;
  private String refreshToken;
  @NonNull
  private String deviceId;
  private boolean isActive;
  private String lastInactiveChannelIdsQuery;

  /**
   * A new, inactive account without tokens and with a freshly generated device id.
   */
  public static EkoAccount create(@NonNull String userId) {
    EkoAccount account = new EkoAccount();
    account.setUserId(userId);
    // A random UUID string, so calling create twice for the same user gives two different device
    // ids; only the stored row keeps one stable.
    account.setDeviceId(UUID.randomUUID().toString());
    return account;
  }

  @NonNull
  public String getUserId() {
    return userId;
  }

  public void setUserId(@NonNull String userId) {
    this.userId = userId;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }

  @NonNull
  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(@NonNull String deviceId) {
    this.deviceId = deviceId;
  }

  public boolean isActive() {
    return isActive;
  }

  public void setActive(boolean active) {
    isActive = active;
  }

  public String getLastInactiveChannelIdsQuery() {
    return lastInactiveChannelIdsQuery;
  }

  public void setLastInactiveChannelIdsQuery(String lastInactiveChannelIdsQuery) {
    this.lastInactiveChannelIdsQuery = lastInactiveChannelIdsQuery;
  }
}
