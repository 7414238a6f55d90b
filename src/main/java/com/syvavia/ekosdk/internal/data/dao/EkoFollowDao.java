/*
 * Stores and reads follow relationships in the user_follow table: lookups by row id, an observable
 * lookup of one source/target pair, paged follower and following lists, bulk status rewrites and a
 * table wipe. Each public method forwards to an annotated abstract query. The paged methods first
 * split an AmityFollowStatusFilter into the statuses it matches and the key stored on query
 * tokens. Paged lists join user_follow against a per-user token table, so rows appear only once a
 * token row exists for that user and that filter key.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatusFilter;
import com.syvavia.ekosdk.internal.data.model.EkoUserFollowStatusEntity;

import io.reactivex.Flowable;

import java.util.List;

@Dao
@SuppressWarnings({"unchecked"})
public abstract class EkoFollowDao extends EkoObjectDao<EkoUserFollowStatusEntity> implements AmityPagingDao<EkoUserFollowStatusEntity> {

  @Override
  @Query("DELETE from user_follow")
  abstract public void deleteAll();

  // LIMIT 1 returns a single entity, or null when no row has this id.
  @Query("SELECT * from user_follow where id = :id LIMIT 1")
  abstract EkoUserFollowStatusEntity getByIdNowImpl(String id);

  @Override
  public EkoUserFollowStatusEntity getByIdNow(String id) {
    return getByIdNowImpl(id);
  }

  // Ids with no stored row are left out, so the result can be shorter than the input list.
  @Query("SELECT * from user_follow where id IN (:ids)")
  abstract List<EkoUserFollowStatusEntity> getByIdsNowImpl(List<String> ids);

  @Override
  public List<EkoUserFollowStatusEntity> getByIdsNow(List<String> ids) {
    return getByIdsNowImpl(ids);
  }

  // The Flowable re-runs the query whenever user_follow changes, and emits nothing while no row
  // matches the pair.
  @Query("SELECT * from user_follow "
      + "where sourceUserId = :sourceUserId "
      + "and targetUserId = :targetUserId LIMIT 1")
  abstract Flowable<EkoUserFollowStatusEntity> getAllByIdImpl(
      String sourceUserId,
      String targetUserId
  );

  public Flowable<EkoUserFollowStatusEntity> getUserFollowById(
      String sourceUserId,
      String targetUserId
  ) {
    return getAllByIdImpl(sourceUserId, targetUserId);
  }

  // Only the first token page is joined. A follow is kept when its id occurs inside the token's
  // ids text, or when it was updated after the token was written. For example, a follow updated
  // after the token's updatedAt is listed even though the token's ids never named it. Besides the
  // token filter key, the follow's own status must be in the statuses list.
  @Query("SELECT * from user_follow, follower_query_token "
      + "where user_follow.targetUserId = :userId "
      + "and user_follow.status in (:statuses) "
      + "and follower_query_token.userId = :userId "
      + "and follower_query_token.filter = :statusFilter "
      + "and follower_query_token.pageNumber = 1 "
      + "and ((follower_query_token.ids like '%' || user_follow.id || '%')"
      + " or (user_follow.updatedAt > follower_query_token.updatedAt)) ")
  abstract DataSource.Factory<Integer, EkoUserFollowStatusEntity> getFollowersDataSourceImpl(
      String userId,
      List<String> statuses,
      String statusFilter
  );

  public DataSource.Factory<Integer, EkoUserFollowStatusEntity> getFollowersDataSource(
      String userId,
      AmityFollowStatusFilter statusFilter
  ) {
    // statusFilter must be non-null: its statuses feed the IN list and its API key must equal the
    // token's filter column.
    return getFollowersDataSourceImpl(userId, statusFilter.getStatuses(), statusFilter.getApiKey());
  }

  // Unlike the DataSource query, this joins every token page for the user and filter, so one
  // follow can match several token rows. DISTINCT collapses these back to one row per follow.
  @Query("SELECT DISTINCT user_follow.* from user_follow, follower_query_token "
      + "where user_follow.targetUserId = :userId "
      + "and user_follow.status in (:statuses) "
      + "and follower_query_token.userId = :userId "
      + "and follower_query_token.filter = :statusFilter "
      + "and ((follower_query_token.ids like '%' || user_follow.id || '%')"
      + " or (user_follow.updatedAt > follower_query_token.updatedAt)) ")
  abstract PagingSource<Integer, EkoUserFollowStatusEntity> getFollowersPagingSourceImpl(
      String userId,
      List<String> statuses,
      String statusFilter
  );

  public PagingSource<Integer, EkoUserFollowStatusEntity> getFollowersPagingSource(
      String userId,
      AmityFollowStatusFilter statusFilter
  ) {
    return getFollowersPagingSourceImpl(userId, statusFilter.getStatuses(), statusFilter.getApiKey());
  }

  // Same matching as the followers query, but keyed on sourceUserId, so it lists the follows the
  // user has made.
  @Query("SELECT * from user_follow, following_query_token "
      + "where user_follow.sourceUserId = :userId "
      + "and user_follow.status in (:statuses) "
      + "and following_query_token.userId = :userId "
      + "and following_query_token.filter = :statusFilter "
      + "and following_query_token.pageNumber = 1 "
      + "and ((following_query_token.ids like '%' || user_follow.id || '%')"
      + " or (user_follow.updatedAt > following_query_token.updatedAt)) ")
  abstract DataSource.Factory<Integer, EkoUserFollowStatusEntity> getFollowingsDataSourceImpl(
      String userId,
      List<String> statuses,
      String statusFilter
  );

  public DataSource.Factory<Integer, EkoUserFollowStatusEntity> getFollowingsDataSource(
      String userId,
      AmityFollowStatusFilter statusFilter
  ) {
    return getFollowingsDataSourceImpl(userId, statusFilter.getStatuses(), statusFilter.getApiKey());
  }

  // All token pages are joined here too, so DISTINCT is needed to keep one row per follow.
  @Query("SELECT DISTINCT user_follow.* from user_follow, following_query_token "
      + "where user_follow.sourceUserId = :userId "
      + "and user_follow.status in (:statuses) "
      + "and following_query_token.userId = :userId "
      + "and following_query_token.filter = :statusFilter "
      + "and ((following_query_token.ids like '%' || user_follow.id || '%')"
      + " or (user_follow.updatedAt > following_query_token.updatedAt)) ")
  abstract PagingSource<Integer, EkoUserFollowStatusEntity> getFollowingsPagingSourceImpl(
      String userId,
      List<String> statuses,
      String statusFilter
  );
  public PagingSource<Integer, EkoUserFollowStatusEntity> getFollowingsPagingSource(
      String userId,
      AmityFollowStatusFilter statusFilter
  ) {
    return getFollowingsPagingSourceImpl(userId, statusFilter.getStatuses(), statusFilter.getApiKey());
  }

  // Rewrites the status of every row whose targetUserId is userId, whatever its source user.
  @Query("UPDATE user_follow set status = :status where targetUserId = :userId ")
  abstract public void updateFollowing(String userId, String status);

  // Rewrites the status of every row whose sourceUserId is userId.
  @Query("UPDATE user_follow set status = :status where sourceUserId = :userId ")
  abstract public void updateFollower(String userId, String status);


}
