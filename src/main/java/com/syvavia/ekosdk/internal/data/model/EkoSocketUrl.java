package com.syvavia.ekosdk.internal.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Single-row table: the id is always the same constant, so a new url replaces the stored one.
 */
@Entity(tableName = "socket_url")
public class EkoSocketUrl {

  private static final String SINGLETON_SOCKET_URL_ID = "SINGLETON_SOCKET_URL_ID";

  @NonNull
  @PrimaryKey
  private String id = SINGLETON_SOCKET_URL_ID;
  private String socketUrl;

  @NonNull
  public String getId() {
    return id;
  }

  public void setId(@NonNull String id) {
    this.id = id;
  }

  public String getSocketUrl() {
    return socketUrl;
  }

  public void setSocketUrl(String socketUrl) {
    this.socketUrl = socketUrl;
  }

  public static EkoSocketUrl create(@NonNull String url) {
    EkoSocketUrl socketUrl = new EkoSocketUrl();
    socketUrl.setSocketUrl(url);
    return socketUrl;
  }
}
