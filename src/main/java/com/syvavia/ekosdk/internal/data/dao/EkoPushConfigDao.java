/*
 * Declares Room queries for push configurations. insert replaces on conflict, and getPushConfig
 * streams one user's row. hasRegisteredConfig fixes the state to REGISTERED and asks whether any
 * row, for any user, is in that state.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.EkoPushConfig;

import io.reactivex.Flowable;

@Dao
public abstract class EkoPushConfigDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insert(EkoPushConfig config);

  @Query("SELECT * from push_config where userId = :userId LIMIT 1")
  public abstract Flowable<EkoPushConfig> getPushConfig(String userId);

  public Flowable<Boolean> hasRegisteredConfig() {
    return hasConfigInState(EkoPushConfig.State.REGISTERED);
  }

  @Query("SELECT EXISTS(SELECT 1 from push_config where state = :state)")
  abstract Flowable<Boolean> hasConfigInState(EkoPushConfig.State state);
}
