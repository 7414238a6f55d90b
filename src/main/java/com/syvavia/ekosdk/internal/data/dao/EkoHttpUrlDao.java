/*
 * Room access to the http_url table: an insert replaces any row it clashes with on a key, and both
 * reads take just the first row SQLite returns.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.EkoHttpUrl;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

@Dao
public abstract class EkoHttpUrlDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insert(EkoHttpUrl obj);

  /**
   * The Flowable emits again whenever http_url changes; the Maybe below completes empty when the
   * table has no row.
   */
  @Query("SELECT * from http_url LIMIT 1")
  public abstract Flowable<EkoHttpUrl> getCurrentHttpUrlFlowable();

  @Query("SELECT * from http_url LIMIT 1")
  public abstract Maybe<EkoHttpUrl> getCurrentHttpUrl();
}
