package com.syvavia.ekosdk.internal.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Single-row table: the id is always the same constant, so a new key replaces the stored one.
 */
@Entity(tableName = "api_key")
public class EkoApiKey {

  private static final String SINGLETON_API_KEY_ID = "SINGLETON_API_KEY_ID";

  @NonNull
  @PrimaryKey
  private String id = SINGLETON_API_KEY_ID;
  private String apiKey;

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

  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  public static EkoApiKey create(@NonNull String apiKey) {
    EkoApiKey key = new EkoApiKey();
    key.setApiKey(apiKey);
    return key;
  }
}
