/*
 * Declares Room queries on the reaction table, keyed by reference, reference type, user and
 * reaction name. The paged reads list a reference's reactions newest first, optionally for one
 * reaction name, and skip rows whose reactionId is null. The non-paged reads are fixed to the
 * signed-in user by public wrappers that fetch the user id from AmityCoreClient at call time.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.elvivik.socialcloud.sdk.AmityCoreClient;
import com.syvavia.ekosdk.internal.data.model.EkoReactionEntity;

import io.reactivex.Maybe;

import java.util.List;

/**
 * Reactions of users on messages, posts and comments; "my" reactions are those of the signed-in
 * user.
 */
@Dao
public abstract class EkoReactionDao extends EkoObjectDao<EkoReactionEntity> {

  @Override
  @Query("DELETE from reaction")
  public abstract void deleteAll();

  /**
   * Removes one user's single reaction; unlike the paged reads, this also matches a row whose
   * reactionId is null.
   */
  @Query("DELETE from reaction where referenceId = :referenceId and referenceType = :referenceType and userId = :userId and reactionName = :reactionName")
  public abstract void deleteByPrimaryKey(String referenceId, String referenceType, String userId, String reactionName);

  /**
   * Removes every reaction the user has on the reference, whatever its name.
   */
  @Query("DELETE from reaction where referenceId = :referenceId and referenceType = :referenceType and userId = :userId")
  public abstract void deleteByReferenceIdAndUserId(String referenceId, String referenceType, String userId);

  @Query("SELECT * from reaction where referenceId = :referenceId and referenceType = :referenceType and reactionId is not null order by createdAt DESC")
  public abstract DataSource.Factory<Integer, EkoReactionEntity> getAllByReferenceId(String referenceId, String referenceType);

  @Query("SELECT * from reaction where referenceId = :referenceId and referenceType = :referenceType and reactionName = :reactionName and reactionId is not null order by createdAt DESC")
  public abstract DataSource.Factory<Integer, EkoReactionEntity> getAllByReferenceIdAndReactionName(String referenceId, String referenceType, String reactionName);

  @Query("SELECT * from reaction where referenceType = :referenceType and referenceId = :referenceId and userId = :userId")
  abstract List<EkoReactionEntity> getAllByUserIdNow(String referenceType, String referenceId, String userId);

  public List<EkoReactionEntity> getAllMyReactionsByReferenceTypeAndReferenceIdNow(String referenceType, String referenceId) {
    // The arguments pass straight through in the same order; only the user id is added.
    return getAllByUserIdNow(referenceType, referenceId, AmityCoreClient.INSTANCE.getUserId());
  }

  @Query("SELECT * from reaction where referenceId = :referenceId and referenceType = :referenceType and reactionName = :reactionName and userId = :userId LIMIT 1")
  abstract Maybe<EkoReactionEntity> getByPrimaryKey(String referenceId, String referenceType, String reactionName, String userId);

  public Maybe<EkoReactionEntity> getMyReactionByReferenceIdAndReactionName(String referenceId, String referenceType, String reactionName) {
    // The wrapper's argument order is referenceId, referenceType, reactionName, and
    // getByPrimaryKey takes the user id last.
    return getByPrimaryKey(referenceId, referenceType, reactionName, AmityCoreClient.INSTANCE.getUserId());
  }
}
