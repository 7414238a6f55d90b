/*
 * Room DAO for the stored FCM token: insert upserts a token row, and getFcmToken observes the
 * table.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.EkoFcmToken;

import io.reactivex.Flowable;

@Dao
public abstract class EkoFcmTokenDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insert(EkoFcmToken token);

  /**
   * Without ORDER BY, the row that LIMIT 1 picks is unspecified when several rows exist.
   */
  @Query("SELECT * from fcm_token LIMIT 1")
  public abstract Flowable<EkoFcmToken> getFcmToken();
}
