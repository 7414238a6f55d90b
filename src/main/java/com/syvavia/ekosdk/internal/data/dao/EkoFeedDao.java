/*
 * Reads feed rows from Room by id, either blocking for one id or several ids, or live for a target
 * and feed type. deleteAll empties the whole feed table.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.entity.FeedEntity;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class EkoFeedDao extends EkoObjectDao<FeedEntity> {

  @Override
  @Query("DELETE from feed")
  public abstract void deleteAll();

  @Query("SELECT * from feed where feed.feedId = :feedId LIMIT 1")
  abstract FeedEntity getByIdNowImpl(String feedId);

  @Override
  public FeedEntity getByIdNow(String feedId) {
    return getByIdNowImpl(feedId);
  }

  /**
   * Returns only the listed ids that have stored rows, in no set order.
   */
  @Query("SELECT * from feed where feed.feedId IN (:ids)")
  abstract List<FeedEntity> getByIdsNowImpl(List<String> ids);

  @Override
  public List<FeedEntity> getByIdsNow(List<String> ids) {
    return getByIdsNowImpl(ids);
  }

  /**
   * Room emits again whenever the feed table changes. Because the return type is a single entity,
   * only the first matching row is mapped if several feeds share the target and type.
   */
  @Query("SELECT * from feed where feed.targetId = :targetId and feed.feedType = :feedType")
  abstract Flowable<FeedEntity> getCommunityFeedImpl(String targetId, String feedType);

  public Flowable<FeedEntity> getCommunityFeed(String targetId, String feedType) {
    return getCommunityFeedImpl(targetId, feedType);
  }
}
