/*
 * Stores one flag row per message, keyed by messageId, with a table wipe, a blocking lookup and an
 * observable lookup.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.EkoMessageFlag;

import io.reactivex.Flowable;

@Dao
public abstract class EkoMessageFlagDao extends EkoObjectDao<EkoMessageFlag> {

  @Override
  @Query("DELETE from message_flag")
  abstract public void deleteAll();

  /**
   * Blocking read; returns null when the message has no flag row.
   */
  @Query("SELECT * from message_flag where messageId = :messageId LIMIT 1")
  abstract EkoMessageFlag getByIdNowImpl(String messageId);

  @Override
  public EkoMessageFlag getByIdNow(String messageId) {
    return getByIdNowImpl(messageId);
  }

  /**
   * Re-emits whenever message_flag changes, and emits nothing while no row matches.
   */
  @Query("SELECT * from message_flag where message_flag.messageId = :messageId LIMIT 1")
  abstract Flowable<EkoMessageFlag> getByMessageIdImpl(String messageId);

  public Flowable<EkoMessageFlag> getByMessageId(String messageId) {
    return getByMessageIdImpl(messageId);
  }

}
