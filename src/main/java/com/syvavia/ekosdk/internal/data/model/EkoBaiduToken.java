/*
 * Keeps the Baidu push registration as a Room row whose id defaults to one constant, so every
 * instance targets the same row unless setId changes it. The api key is fixed at construction and
 * has no setter, while token, user id and channel id are set afterwards. equals and hashCode cover
 * all five fields, so two instances match only when every column matches, nulls included.
 */
package com.syvavia.ekosdk.internal.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.github.davidmoten.guavamini.Objects;

/**
 * Single-row table: the app's Baidu push api key and the token, user id and channel id Baidu
 * returned for it.
 */
@Entity(tableName = "baidu_token")
public class EkoBaiduToken {

  private static final String SINGLETON_BAIDU_TOKEN_ID = "SINGLETON_BAIDU_TOKEN_ID";

  @NonNull
  @PrimaryKey
  private String id = SINGLETON_BAIDU_TOKEN_ID;
  private String apiKey;
  private String token;
  private String userId;
  private String channelId;

  /**
   * With no setter for apiKey, Room can fill it through this constructor, whose parameter name
   * matches the field.
   */
  public EkoBaiduToken(String apiKey) {
    this.apiKey = apiKey;
  }

  @NonNull
  public String getId() {
    return id;
  }

  public void setId(@NonNull String id) {
    this.id = id;
  }

  public String getApiKey() {
    return apiKey;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getChannelId() {
    return channelId;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    EkoBaiduToken that = (EkoBaiduToken) o;
    return Objects.equal(id, that.id)
        && Objects.equal(apiKey, that.apiKey)
        && Objects.equal(token, that.token)
        && Objects.equal(userId, that.userId)
        && Objects.equal(channelId, that.channelId);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal instances always get equal hash
    // codes.
    return Objects.hashCode(id, apiKey, token, userId, channelId);
  }
}
