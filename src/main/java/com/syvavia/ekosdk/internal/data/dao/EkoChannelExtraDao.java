/*
 * Declares the queries on channel_extra, the per-channel table holding this device's read status
 * and local read and mention positions. Channel writes create the rows with insertIfAbsent, and
 * later calls change single columns or reset the status of all of a user's member channels.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syvavia.ekosdk.EkoChannelExtra;
import com.syvavia.ekosdk.EkoChannelReadStatus;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Local per-channel state: whether this device is reading the channel and how far it has read.
 */
@Dao
public abstract class EkoChannelExtraDao extends EkoObjectDao<EkoChannelExtra> {

  @Override
  @Query("DELETE from channel_extra")
  public abstract void deleteAll();

  /**
   * IGNORE on conflict: an existing row for the channelId stays unchanged.
   */
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  abstract void insertIfAbsent(EkoChannelExtra extra);

  @Query("SELECT * from channel_extra where channelId = :channelId LIMIT 1")
  abstract EkoChannelExtra getByIdNowImpl(String channelId);

  @Override
  public EkoChannelExtra getByIdNow(String channelId) {
    // Delegates to the LIMIT 1 query and returns null when no row exists.
    return getByIdNowImpl(channelId);
  }

  @Query("SELECT * from channel_extra where channelId = :channelId LIMIT 1")
  public abstract Flowable<EkoChannelExtra> getById(String channelId);

  /**
   * Overwrites the value unconditionally, so it can also move the position backwards.
   */
  @Query("UPDATE channel_extra set localReadToSegment = :localReadToSegment where channelId = :channelId")
  public abstract void updateLocalReadToSegment(String channelId, int localReadToSegment);

  @Query("UPDATE channel_extra set readStatus = :readStatus where channelId = :channelId")
  public abstract void updateReadStatus(String channelId, EkoChannelReadStatus readStatus);

  /**
   * Reaches only the extra rows of channels where this user has a 'member' membership row.
   */
  @Query("UPDATE channel_extra set readStatus = :readStatus where channelId in (SELECT channelId from channel_membership where membership = 'member' and userId = :userId)")
  abstract void updateReadStatusOfActiveChannels(String userId, EkoChannelReadStatus readStatus);

  // A Single, so that it completes after one read.
  @Query("SELECT channelId from channel_extra where readStatus = :readStatus")
  public abstract Single<List<String>> getAllIdsByReadStatus(EkoChannelReadStatus readStatus);
}
