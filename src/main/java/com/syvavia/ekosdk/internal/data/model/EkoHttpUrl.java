/*
 * Room entity for the table that holds the HTTP endpoint URL, with updateAt defaulting to creation
 * time. Every instance carries the same constant primary key, so all instances address the same
 * row.
 */
package com.syvavia.ekosdk.internal.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.syvavia.ekosdk.internal.util.EkoPreconditions;

@Entity(tableName = "http_url")
public class EkoHttpUrl {

  private static final String SINGLETON_HTTP_URL_ID = "SINGLETON_HTTP_URL_ID";

  @NonNull
  @PrimaryKey
  private String id = currentHttpUrlId();
  private String httpUrl;
  private long updateAt = System.currentTimeMillis();

  public static String currentHttpUrlId() {
    return SINGLETON_HTTP_URL_ID;
  }

  @NonNull
  public String getId() {
    return currentHttpUrlId();
  }

  /**
   * The passed value is discarded and the constant restored, so the key stays fixed even when Room
   * fills in the entity.
   */
  public void setId(String id) {
    this.id = currentHttpUrlId();
  }

  @NonNull
  public String getHttpUrl() {
    return httpUrl;
  }

  public void setHttpUrl(@NonNull String httpUrl) {
    // The stored value is what EkoPreconditions.checkValidId returns for the argument, checked
    // under the name httpUrl.
    this.httpUrl = EkoPreconditions.checkValidId(httpUrl, "httpUrl");
  }

  public long getUpdateAt() {
    return updateAt;
  }

  public void setUpdateAt(long updateAt) {
    this.updateAt = updateAt;
  }

  /**
   * Creates the singleton http url entry
   *
   * @param url http url
   */
  public static EkoHttpUrl create(@NonNull String url) {
    EkoHttpUrl httpUrl = new EkoHttpUrl();
    httpUrl.setHttpUrl(url);
    return httpUrl;
  }
}
