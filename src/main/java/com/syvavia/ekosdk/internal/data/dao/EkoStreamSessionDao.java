/*
 * Declares the Room queries for stored stream sessions: clearing the table, observing the sessions
 * whose sync state is in a given set, observing one session by sessionId, and moving every session
 * from one sync state to another. Inserts, updates and deletes come from the EkoObjectDao base.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.stream.entity.EkoStreamSessionEntity;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class EkoStreamSessionDao extends EkoObjectDao<EkoStreamSessionEntity> {

  @Override
  @Query("DELETE from stream_session")
  public abstract void deleteAll();

  @Query("SELECT * from stream_session where syncState in (:syncStates)")
  public abstract Flowable<List<EkoStreamSessionEntity>> getAll(String[] syncStates);

  @Query("SELECT * from stream_session where sessionId = :sessionId LIMIT 1")
  public abstract Flowable<EkoStreamSessionEntity> getById(String sessionId);

  /**
   * Moves every session in state fromState to toState; both are StreamSessionSyncState keys.
   */
  @Query("UPDATE stream_session set syncState = :toState where syncState = :fromState")
  public abstract void updateSyncState(String fromState, String toState);
}
