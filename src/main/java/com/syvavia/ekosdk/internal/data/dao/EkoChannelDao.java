/*
 * Stores channels and reads them back joined with a channel_membership row and the local
 * channel_extra row. Every channel write goes through insert or update, which also add the extra
 * row if missing and sync the tag rows. The DTO entry points map API objects and store memberships
 * in the same transaction. The paged queries filter on the user's own membership row in SQL.
 * Single-id and id-list reads take whatever membership row the join yields, then swap in the
 * user's own row through withOwnMembership and drop channels without one.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.elvivik.socialcloud.sdk.AmityCoreClient;
import com.elvivik.socialcloud.sdk.core.AmityTags;
import com.elvivik.socialcloud.sdk.core.user.AmityMembershipType;
import com.syvavia.ekosdk.EkoChannelExtra;
import com.syvavia.ekosdk.EkoChannelReadStatus;
import com.syvavia.ekosdk.EkoChannelWithMembershipAndExtra;
import com.syvavia.ekosdk.internal.EkoChannelEntity;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelDto;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelMembershipDto;
import com.syvavia.ekosdk.internal.api.dto.OldEkoChannelAndChannelMembershipDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoChannelMapper;
import com.syvavia.ekosdk.internal.api.mapper.EkoChannelMembershipMapper;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.model.EkoChannelTag;
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity;

import io.reactivex.Flowable;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Channel rows are read joined with the current user's channel_membership row and the local
 * channel_extra row, so every write of a channel also writes its extra row and its tag rows.
 */
@Dao
public abstract class EkoChannelDao extends EkoObjectDao<EkoChannelEntity> {

  /** A channel row joined with a channel_membership row and its channel_extra row. */
  static final String CHANNEL_WITH_MEMBERSHIP_AND_EXTRA = "SELECT channel.*, "
      + "channel_membership.readToSegment as membership_readToSegment, "
      + "channel_extra.localReadToSegment as extra_localReadToSegment, "
      + "channel_membership.lastMentionedSegment as membership_lastMentionedSegment, "
      + "channel_extra.localLastMentionedSegment as extra_localLastMentionedSegment "
      + "from channel, channel_membership, channel_extra "
      + "where channel.channelId = channel_membership.channelId "
      + "and channel.channelId = channel_extra.channelId ";

  /** The user's channels of a query, by type, tags, memberships and deleted flag. */
  static final String QUERIED_CHANNELS = CHANNEL_WITH_MEMBERSHIP_AND_EXTRA
      + "and channel_membership.userId = :userId "
      + "and channel.channelType in (:channelTypes) "
      + "and case when :isFilterByTags then channel.channelId in (SELECT channelId from channel_tag where tagName in (:includingTags)) else channel.channelId is not null end "
      + "and case when :isFilterByMemberships then channel.channelId in (SELECT channelId from channel_membership where membership in (:memberships) and userId = :userId) else channel.channelId is not null end "
      + "and channel.channelId not in (SELECT channelId from channel_tag where tagName in (:excludingTags)) "
      + "and case when :isDeleted is not null then channel.isDeleted = :isDeleted else channel.channelId is not null end "
      + "order by channel.lastActivity DESC";

  @Query("UPDATE channel set lastActivity = :lastActivity where channelId = :channelId")
  public abstract void updateLastActivity(String channelId, DateTime lastActivity);

  @Query("UPDATE channel set memberCount = :memberCount where channelId = :channelId")
  public abstract void updateMemberCount(String channelId, int memberCount);

  /**
   * Only raises the stored count. With 10 stored, a call with 8 changes nothing and a call with 12
   * stores 12.
   */
  @Query("UPDATE channel set messageCount = :messageCount where channelId = :channelId and messageCount < :messageCount")
  public abstract void updateMessageCount(String channelId, int messageCount);

  @Override
  @Query("DELETE from channel")
  public abstract void deleteAll();

  /**
   * Deletes only the channel row; deleteById wraps this with the message and membership deletes.
   */
  @Query("DELETE from channel where channelId = :channelId")
  abstract void deleteByIdImpl(String channelId);

  // Removes the channel with its messages and memberships.
  @Transaction
  public void deleteById(String channelId) {
    // The three deletes share one Room transaction, so a failure in any of them rolls back all
    // three.
    deleteByIdImpl(channelId);
    UserDatabase.get().messageDao().deleteAllFromChannel(channelId);
    UserDatabase.get().channelMembershipDao().deleteAllFromChannel(channelId);
  }

  // Run when the socket is built: no channel is being read yet in this process.
  @Transaction
  public void deleteAllLocallyInactiveChannelsAndUpdateAllActiveChannelsToNotReading() {
    // The user id is read once, and getInactiveIds lists the channels where this user's membership
    // is 'none' or 'banned'.
    String userId = AmityCoreClient.INSTANCE.getUserId();
    for (String channelId : getInactiveIds(userId)) {
      deleteById(channelId);
    }
    // By this point the membership rows of the deleted channels are gone. The status update
    // therefore reaches only extra rows of channels where the user still has a 'member' row.
    UserDatabase.get().channelExtraDao().updateReadStatusOfActiveChannels(userId, EkoChannelReadStatus.NOT_READING);
  }

  @Transaction
  public void insertDto(List<EkoChannelDto> channelDtoList, List<EkoChannelMembershipDto> channelMembershipDtoList) {
    // Channels go through the overriding insert(List), which also writes extra and tag rows;
    // membership rows follow inside the same transaction.
    insert(EkoChannelMapper.MAPPER.map(channelDtoList));
    UserDatabase.get().channelMembershipDao().insert(EkoChannelMembershipMapper.MAPPER.map(channelMembershipDtoList));
  }

  @Transaction
  public void insertDto(List<OldEkoChannelAndChannelMembershipDto> channelAndChannelMembership) {
    // Two parallel lists are built, so the i-th channel and the i-th membership come from the same
    // pair.
    List<EkoChannelDto> channelDtoList = new ArrayList<>();
    List<EkoChannelMembershipDto> channelMembershipDtoList = new ArrayList<>();
    for (OldEkoChannelAndChannelMembershipDto dto : channelAndChannelMembership) {
      channelDtoList.add(dto.getChannelDto());
      channelMembershipDtoList.add(dto.getChannelMembershipDto());
    }
    insertDto(channelDtoList, channelMembershipDtoList);
  }

  @Override
  @Transaction
  public void insert(EkoChannelEntity channel) {
    // The channel row is written before its related rows, which are keyed by the same channelId.
    super.insert(channel);
    insertRelated(channel);
  }

  @Override
  @Transaction
  public void insert(List<EkoChannelEntity> channels) {
    // All channel rows are written in one call, then the extra and tag rows are added channel by
    // channel.
    super.insert(channels);
    for (EkoChannelEntity channel : channels) {
      insertRelated(channel);
    }
  }

  @Override
  @Transaction
  public void update(EkoChannelEntity channel) {
    // An update also re-syncs the tag rows and makes sure an extra row exists.
    super.update(channel);
    insertRelated(channel);
  }

  // The extra row is only added when missing, so the local read state is kept.
  private void insertRelated(EkoChannelEntity channel) {
    UserDatabase db = UserDatabase.get();
    // insertIfAbsent ignores conflicts, so an existing row's readStatus and local segments are not
    // reset to the defaults of a new EkoChannelExtra.
    db.channelExtraDao().insertIfAbsent(new EkoChannelExtra(channel.getChannelId()));
    // Tag rows are synced through EkoTagDao, with EkoChannelTag::create building each row.
    EkoTagDao.update(channel, db.channelTagDao(), EkoChannelTag::create);
  }

  @Query(CHANNEL_WITH_MEMBERSHIP_AND_EXTRA
      + "and channel.channelId in (SELECT channelId from channel_membership where membership = :membership) "
      + "and channel_membership.userId = :userId")
  abstract Flowable<List<EkoChannelWithMembershipAndExtra>> getTotalUnreadCountImpl(String userId, String membership);

  // The query's subquery takes channels where any stored row is a member's: only those where the
  // current user's own row is are counted.
  public Flowable<Integer> getTotalUnreadCount() {
    String userId = AmityCoreClient.INSTANCE.getUserId();
    String member = AmityMembershipType.MEMBER.getApiKey();
    // The Flowable emits again whenever Room sees a queried table change, and map sums each
    // emitted list. Example: channel A (3 unread, user is a member) and channel B (5 unread, user
    // banned, another user a member) both pass the subquery, but only A passes the check below, so
    // the total is 3.
    return getTotalUnreadCountImpl(userId, member)
        .map(channels -> {
          int total = 0;
          for (EkoChannelWithMembershipAndExtra channel : channels) {
            // withOwnMembership first replaces the joined row with the user's own one, so the
            // membership check reads the user's own status.
            if (withOwnMembership(channel, userId) && member.equals(channel.getChannelMembership().getMembership())) {
              total += channel.getUnreadCount();
            }
          }
          return total;
        });
  }

  // getChannelImpl, getByIdNowImpl and getByIdsNowImpl join any member's row: the current user's
  // own row takes its place, and a channel where the user has none is left out.
  private boolean withOwnMembership(EkoChannelWithMembershipAndExtra channel, String userId) {
    // One blocking lookup per channel on each emission.
    ChannelMembershipEntity own = UserDatabase.get().channelMembershipDao()
        .getByChannelIdAndUserIdNow(channel.getChannelId(), userId);
    // Set before the null test, so a channel without an own row ends with a null membership.
    channel.setChannelMembership(own);
    return own != null;
  }

  @Query(QUERIED_CHANNELS)
  abstract DataSource.Factory<Integer, EkoChannelWithMembershipAndExtra> getDataSourceImpl(String userId,
      String[] channelTypes, boolean isFilterByTags, String[] includingTags, String[] excludingTags,
      boolean isFilterByMemberships, String[] memberships, Boolean isDeleted);

  // An empty includingTags or memberships switches that filter off.
  public DataSource.Factory<Integer, EkoChannelEntity> getDataSource(String userId, String[] channelTypes,
      AmityTags includingTags, AmityTags excludingTags, List<String> memberships, Boolean isDeleted) {
    // An empty includingTags or memberships sets its flag false, and the CASE falls back to
    // channelId is not null, which every joined row meets. A null isDeleted disables the deleted
    // filter the same way. Each row is cast down to EkoChannelEntity, and no own-row swap is
    // needed because the query already requires channel_membership.userId = :userId.
    return getDataSourceImpl(userId, channelTypes, !includingTags.isEmpty(), includingTags.toArray(new String[0]),
        excludingTags.toArray(new String[0]), !memberships.isEmpty(), memberships.toArray(new String[0]), isDeleted)
        .map(EkoChannelEntity.class::cast);
  }

  @Query(QUERIED_CHANNELS)
  abstract PagingSource<Integer, EkoChannelWithMembershipAndExtra> getPagingSourceImpl(String userId,
      String[] channelTypes, boolean isFilterByTags, String[] includingTags, String[] excludingTags,
      boolean isFilterByMemberships, String[] memberships, Boolean isDeleted);

  public PagingSource<Integer, EkoChannelWithMembershipAndExtra> getPagingSource(String userId, String[] channelTypes,
      AmityTags includingTags, AmityTags excludingTags, List<String> memberships, Boolean isDeleted) {
    // Uses the same flag rules as getDataSource, but keeps rows as
    // EkoChannelWithMembershipAndExtra.
    return getPagingSourceImpl(userId, channelTypes, !includingTags.isEmpty(), includingTags.toArray(new String[0]),
        excludingTags.toArray(new String[0]), !memberships.isEmpty(), memberships.toArray(new String[0]), isDeleted);
  }

  /**
   * LIMIT 1 keeps the first joined row, whose membership may belong to any user.
   */
  @Query(CHANNEL_WITH_MEMBERSHIP_AND_EXTRA
      + "and channel.channelId = :channelId LIMIT 1")
  abstract Flowable<EkoChannelWithMembershipAndExtra> getChannelImpl(String channelId);

  public Flowable<EkoChannelEntity> getChannel(String channelId) {
    String userId = AmityCoreClient.INSTANCE.getUserId();
    // Emissions where the user has no own membership row are dropped rather than passed on.
    return getChannelImpl(channelId).filter(channel -> withOwnMembership(channel, userId)).cast(EkoChannelEntity.class);
  }

  @Query(CHANNEL_WITH_MEMBERSHIP_AND_EXTRA
      + "and channel.channelId = :channelId LIMIT 1")
  abstract EkoChannelWithMembershipAndExtra getByIdNowImpl(String channelId);

  @Override
  public EkoChannelEntity getByIdNow(String channelId) {
    EkoChannelWithMembershipAndExtra channel = getByIdNowImpl(channelId);
    // Returns null when there is no joined row (no channel, extra or membership row) or no own
    // membership row for the current user.
    return channel != null && withOwnMembership(channel, AmityCoreClient.INSTANCE.getUserId()) ? channel : null;
  }

  @Query(CHANNEL_WITH_MEMBERSHIP_AND_EXTRA
      + "and channel.channelId  IN (:ids)")
  abstract List<EkoChannelWithMembershipAndExtra> getByIdsNowImpl(List<String> ids);

  @Override
  public List<EkoChannelEntity> getByIdsNow(List<String> ids) {
    String userId = AmityCoreClient.INSTANCE.getUserId();
    Set<String> seen = new HashSet<>();
    List<EkoChannelEntity> channels = new ArrayList<>();
    // The join yields one row per stored membership of a channel, and seen keeps only the first. A
    // channel with three members gives three rows and one result. The own-row lookup does not
    // depend on which row came first.
    for (EkoChannelWithMembershipAndExtra channel : getByIdsNowImpl(ids)) {
      if (seen.add(channel.getChannelId()) && withOwnMembership(channel, userId)) {
        channels.add(channel);
      }
    }
    return channels;
  }

  /**
   * Emits the ids of channels where this user's membership is 'member', again on each change of
   * the queried tables.
   */
  @Query("SELECT channelId from channel where channelId in (SELECT channelId from channel_membership where membership = 'member' and userId = :userId)")
  public abstract Flowable<List<String>> getActiveIds(String userId);

  /**
   * Read once, without observing; used at socket setup to pick channels to delete.
   */
  @Query("SELECT channelId from channel where channelId in (SELECT channelId from channel_membership where (membership = 'none' or membership = 'banned') and userId = :userId)")
  abstract List<String> getInactiveIds(String userId);
}
