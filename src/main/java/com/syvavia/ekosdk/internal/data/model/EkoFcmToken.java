/*
 * Keeps the FCM token as a Room row whose id defaults to one constant; the token is set only
 * through the constructor, and equals and hashCode compare id and token together.
 */
package com.syvavia.ekosdk.internal.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.github.davidmoten.guavamini.Objects;

/**
 * Single-row table holding the device's current FCM token.
 */
@Entity(tableName = "fcm_token")
public class EkoFcmToken {

  private static final String SINGLETON_FCM_TOKEN_ID = "SINGLETON_FCM_TOKEN_ID";

  @NonNull
  @PrimaryKey
  private String id = SINGLETON_FCM_TOKEN_ID;
  private String token;

  /**
   * With no setter for token, Room fills it through this constructor, whose parameter name matches
   * the field.
   */
  public EkoFcmToken(String token) {
    this.token = token;
  }

  @NonNull
  public String getId() {
    return id;
  }

  public void setId(@NonNull String id) {
    this.id = id;
  }

  public String getToken() {
    return token;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    EkoFcmToken that = (EkoFcmToken) o;
    return Objects.equal(id, that.id) && Objects.equal(token, that.token);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(id, token);
  }
}
