/*
 * Declares the Room queries for the user_flag table, keyed by userId. deleteAll clears it,
 * getByIdNow reads one row synchronously and getById observes one row as a Flowable, with each
 * public lookup delegating to a package-private query.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.EkoUserFlag;

import io.reactivex.Flowable;

@Dao
public abstract class EkoUserFlagDao extends EkoObjectDao<EkoUserFlag> {

  @Override
  @Query("DELETE from user_flag")
  public abstract void deleteAll();

  @Query("SELECT * from user_flag where userId = :userId LIMIT 1")
  abstract EkoUserFlag getByIdNowImpl(String userId);

  @Override
  public EkoUserFlag getByIdNow(String userId) {
    return getByIdNowImpl(userId);
  }

  @Query("SELECT * from user_flag where user_flag.userId = :userId LIMIT 1")
  abstract Flowable<EkoUserFlag> getByIdImpl(String userId);

  public Flowable<EkoUserFlag> getById(String userId) {
    return getByIdImpl(userId);
  }
}
