/*
 * Room DAO for the file table that fulfils the EkoObjectDao lookups: the public getByIdNow and
 * getByIdsNow forward to annotated queries, and deleteAll clears the table.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.EkoFileEntity;

import java.util.List;

@Dao
public abstract class EkoFileDao extends EkoObjectDao<EkoFileEntity> {

  @Override
  @Query("DELETE from file")
  public abstract void deleteAll();

  /**
   * Returns null when no file has this id, or when fileId is null.
   */
  @Query("SELECT * from file where fileId = :fileId LIMIT 1")
  abstract EkoFileEntity getByIdNowImpl(String fileId);

  @Override
  public EkoFileEntity getByIdNow(String fileId) {
    return getByIdNowImpl(fileId);
  }

  /**
   * An empty ids list matches nothing, and ids with no stored file are absent from the result.
   */
  @Query("SELECT * from file where fileId IN (:ids)")
  abstract List<EkoFileEntity> getByIdsNowImpl(List<String> ids);

  @Override
  public List<EkoFileEntity> getByIdsNow(List<String> ids) {
    return getByIdsNowImpl(ids);
  }
}
