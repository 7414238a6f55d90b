/*
 * Room DAO treating the api_key table as one row: insert replaces a conflicting row, and the reads
 * return the first row as a Flowable that updates on table changes or as a one-shot Maybe.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.EkoApiKey;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

@Dao
public abstract class EkoApiKeyDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insert(EkoApiKey apiKey);

  @Query("SELECT * from api_key LIMIT 1")
  public abstract Flowable<EkoApiKey> getCurrentApiKeyFlowable();

  @Query("SELECT * from api_key LIMIT 1")
  public abstract Maybe<EkoApiKey> getCurrentApiKey();
}
