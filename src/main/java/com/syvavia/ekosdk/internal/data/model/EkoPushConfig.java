/*
 * Records one push registration state per user as an immutable Room row keyed by user id, along
 * with a device id. Each State value carries a string form, and fromApiKey turns a string back
 * into a State. equals and hashCode use all three fields, comparing state by identity since it is
 * an enum.
 */
package com.syvavia.ekosdk.internal.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.github.davidmoten.guavamini.Objects;

/**
 * Whether push notifications are wanted for a user on this device.
 */
@Entity(tableName = "push_config")
public class EkoPushConfig {

  @NonNull
  @PrimaryKey
  private final String userId;
  private final String deviceId;
  @NonNull
  private final State state;

  public EkoPushConfig(@NonNull String userId, String deviceId, @NonNull State state) {
    this.userId = userId;
    this.deviceId = deviceId;
    this.state = state;
  }

  @NonNull
  public String getUserId() {
    return userId;
  }

  public String getDeviceId() {
    return deviceId;
  }

  @NonNull
  public State getState() {
    return state;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    EkoPushConfig that = (EkoPushConfig) o;
    return Objects.equal(userId, that.userId)
        && Objects.equal(deviceId, that.deviceId)
        && state == that.state;
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(userId, deviceId, state);
  }

  public enum State {
    REGISTERED("registered"),
    UNREGISTERED("unregistered");

    private final String apiKey;

    State(String apiKey) {
      this.apiKey = apiKey;
    }

    public String getApiKey() {
      return apiKey;
    }

    /**
     * Unknown or null keys read as UNREGISTERED.
     */
    public static State fromApiKey(String apiKey) {
      // Example: fromApiKey("registered") returns REGISTERED, while "Registered" falls through to
      // UNREGISTERED because the match is exact and case-sensitive.
      for (State state : values()) {
        if (Objects.equal(state.apiKey, apiKey)) {
          return state;
        }
      }
      return UNREGISTERED;
    }
  }
}
