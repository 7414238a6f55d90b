package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.github.davidmoten.guavamini.Objects;
import com.syvavia.ekosdk.internal.data.model.EkoBaiduToken;

import io.reactivex.Flowable;

@Dao
public abstract class EkoBaiduTokenDao {

  @Query("SELECT * from baidu_token LIMIT 1")
  public abstract Flowable<EkoBaiduToken> getBaiduToken();

  @Query("SELECT * from baidu_token LIMIT 1")
  abstract EkoBaiduToken getBaiduTokenNow();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract void insert(EkoBaiduToken token);

  /**
   * Stores the api key. The token Baidu gave for the same api key is kept; a different api key
   * replaces the row, dropping the old token.
   */
  @Transaction
  public void insertOrUpdate(EkoBaiduToken token) {
    EkoBaiduToken current = getBaiduTokenNow();
    if (current == null || !Objects.equal(current.getApiKey(), token.getApiKey())) {
      insert(token);
    }
  }

  @Query("UPDATE baidu_token SET token = :token, userId = :userId, channelId = :channelId")
  public abstract void updateToken(String token, String userId, String channelId);
}
