/*
 * Stores and reads the socket URL: insert replaces any row with the same key, and the read yields
 * at most one row, or none, as a Maybe.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.EkoSocketUrl;

import io.reactivex.Maybe;

@Dao
public abstract class EkoSocketUrlDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insert(EkoSocketUrl socketUrl);

  @Query("SELECT * from socket_url LIMIT 1")
  public abstract Maybe<EkoSocketUrl> getCurrentSocketUrl();
}
