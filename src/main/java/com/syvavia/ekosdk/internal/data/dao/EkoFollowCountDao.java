/*
 * Declares the Room queries for per-user follow counts in user_follow_count, keyed by userId. They
 * cover a bulk lookup by ids, an observable single-row lookup, a table wipe and three
 * single-column count updates. The public lookups delegate to package-private abstract ones, which
 * EkoFollowCountDao_Impl implements.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.EkoFollowCountEntity;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class EkoFollowCountDao extends EkoObjectDao<EkoFollowCountEntity> {

  @Override
  @Query("DELETE from user_follow_count")
  public abstract void deleteAll();

  @Query("SELECT * from user_follow_count where userId IN (:ids)")
  abstract List<EkoFollowCountEntity> getByIdsNowImpl(List<String> ids);

  @Override
  public List<EkoFollowCountEntity> getByIdsNow(List<String> ids) {
    return getByIdsNowImpl(ids);
  }

  /**
   * Emits nothing while the user has no count row.
   */
  @Query("SELECT * from user_follow_count where userId = :userId LIMIT 1")
  abstract Flowable<EkoFollowCountEntity> getByIdImpl(String userId);

  public Flowable<EkoFollowCountEntity> getById(String userId) {
    return getByIdImpl(userId);
  }

  /**
   * Each update changes one column of the matching row only. With no row for userId, nothing is
   * written and no row is created.
   */
  @Query("UPDATE user_follow_count set followerCount = :count where userId = :userId")
  public abstract void updateFollowerCount(String userId, int count);

  @Query("UPDATE user_follow_count set followingCount = :count where userId = :userId")
  public abstract void updateFollowingCount(String userId, int count);

  @Query("UPDATE user_follow_count set pendingCount = :count where userId = :userId")
  public abstract void updatePendingCount(String userId, int count);
}
