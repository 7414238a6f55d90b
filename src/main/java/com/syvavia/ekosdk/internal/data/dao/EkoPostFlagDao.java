/*
 * Reads and clears post_flag rows keyed by postId. getByIdNow returns at most one flag
 * synchronously, getByPostId delivers it as a Flowable, and deleteAll empties the table.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.EkoPostFlag;

import io.reactivex.Flowable;

@Dao
public abstract class EkoPostFlagDao extends EkoObjectDao<EkoPostFlag> {

  @Override
  public EkoPostFlag getByIdNow(String postId) {
    return getByIdNowImpl(postId);
  }

  @Query("SELECT * from post_flag where postId = :postId LIMIT 1")
  abstract EkoPostFlag getByIdNowImpl(String postId);

  public Flowable<EkoPostFlag> getByPostId(String postId) {
    return getByPostIdImpl(postId);
  }

  /**
   * Room's Flowable runs this query again whenever post_flag changes.
   */
  @Query("SELECT * from post_flag where post_flag.postId = :postId LIMIT 1")
  abstract Flowable<EkoPostFlag> getByPostIdImpl(String postId);

  @Override
  @Query("DELETE from post_flag")
  public abstract void deleteAll();

}
