/*
 * Reads and writes stored messages. Every entity-returning read joins message with message_flag,
 * so each message carries its flag columns under the flag_ prefix, and a message with no flag row
 * is not returned. The paged lists filter by channel, optional parent, included and excluded tags
 * from message_tag, and deletion state, and are ordered by channelSegment, then createdAt. insert
 * and update also refresh the message's tag rows through messageTagDao in the same transaction.
 * Other queries trim a channel's history, soft-delete by user and mark stuck sync states as
 * failed.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.elvivik.socialcloud.sdk.core.AmityTags;
import com.syvavia.ekosdk.internal.EkoMessageEntity;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.model.EkoMessageTag;

import io.reactivex.Flowable;

import java.util.List;

@Dao
@SuppressWarnings({"unchecked", "SameParameterValue"})
public abstract class EkoMessageDao extends EkoObjectDao<EkoMessageEntity> implements AmityPagingDao<EkoMessageEntity> {

  // Package-private, so instances can be created only from within this package.
  EkoMessageDao() {

  }

  // Taken from UserDatabase when this DAO is constructed, so UserDatabase.get() must already work
  // at that point.
  private final EkoMessageTagDao messageTagDao = UserDatabase.get().messageTagDao();

  @Deprecated
  @Query("SELECT count(*) from message")
  abstract public Flowable<Integer> getCount();

  @Deprecated
  @Query("SELECT count(*) from message where channelId = :channelId")
  abstract public Flowable<Integer> getCount(String channelId);

  // The parent filter has three cases. With isFilterByParentId false, any parent matches. With it
  // true and parentId null, only messages with a null parentId match. With it true and parentId
  // set, only that parent's replies match. The exclude subquery always applies; an empty
  // excludingTags list gives NOT IN (), which removes nothing. A null isDeleted turns the deletion
  // filter off.
  @Deprecated
  @Query(""
      + "SELECT message.*, "
      + "message_flag.messageId as flag_messageId, "
      + "message_flag.flag as flag_flag, "
      + "message_flag.localFlag as flag_localFlag from message, message_flag "
      + "where message.channelId = :channelId "
      + "and message.messageId = message_flag.messageId "
      + "and case when :isFilterByParentId and :parentId is not null then "
      + "message.parentId = :parentId "
      + " when :isFilterByParentId and :parentId is null then "
      + "message.parentId is null "
      + " else message.messageId is not null end "
      + "and case when :isFilterByTags then "
      + "message.messageId in (SELECT messageId from message_tag where tagName in (:includingTags))"
      + " else message.messageId is not null end "
      + "and message.messageId not in (SELECT messageId from message_tag where tagName in (:excludingTags)) "
      + "and case when :isDeleted is not null then "
      + "message.isDeleted = :isDeleted"
      + " else message.messageId is not null end "
      + "order by channelSegment, createdAt ASC")
  abstract DataSource.Factory<Integer, EkoMessageEntity> getDataSourceImpl(
      String channelId,
      boolean isFilterByParentId,
      String parentId,
      boolean isFilterByTags,
      String[] includingTags,
      String[] excludingTags,
      Boolean isDeleted);

  public DataSource.Factory<Integer, EkoMessageEntity> getDataSource(
      String channelId,
      boolean isFilterByParentId,
      String parentId,
      AmityTags includingTags,
      AmityTags excludingTags,
      Boolean isDeleted) {
    // isFilterByTags is true only when includingTags is non-empty, so an empty include set means
    // no tag restriction rather than no results. Both tag sets must be non-null.
    return getDataSourceImpl(
        channelId,
        isFilterByParentId,
        parentId,
        !includingTags.isEmpty(),
        includingTags.toArray(new String[0]),
        excludingTags.toArray(new String[0]),
        isDeleted
    );
  }

  // Uses the same filters and order as getDataSourceImpl, but returns a Paging 3 PagingSource.
  @Query(""
      + "SELECT message.*, "
      + "message_flag.messageId as flag_messageId, "
      + "message_flag.flag as flag_flag, "
      + "message_flag.localFlag as flag_localFlag from message, message_flag "
      + "where message.channelId = :channelId "
      + "and message.messageId = message_flag.messageId "
      + "and case when :isFilterByParentId and :parentId is not null then "
      + "message.parentId = :parentId "
      + " when :isFilterByParentId and :parentId is null then "
      + "message.parentId is null "
      + " else message.messageId is not null end "
      + "and case when :isFilterByTags then "
      + "message.messageId in (SELECT messageId from message_tag where tagName in (:includingTags))"
      + " else message.messageId is not null end "
      + "and message.messageId not in (SELECT messageId from message_tag where tagName in (:excludingTags)) "
      + "and case when :isDeleted is not null then "
      + "message.isDeleted = :isDeleted"
      + " else message.messageId is not null end "
      + "order by channelSegment, createdAt ASC")
  abstract PagingSource<Integer, EkoMessageEntity> getPagingSourceImpl(
      String channelId,
      boolean isFilterByParentId,
      String parentId,
      boolean isFilterByTags,
      String[] includingTags,
      String[] excludingTags,
      Boolean isDeleted
  );

  public PagingSource<Integer, EkoMessageEntity> getPagingSource(
      String channelId,
      boolean isFilterByParentId,
      String parentId,
      AmityTags includingTags,
      AmityTags excludingTags,
      Boolean isDeleted) {
    return getPagingSourceImpl(
        channelId,
        isFilterByParentId,
        parentId,
        !includingTags.isEmpty(),
        includingTags.toArray(new String[0]),
        excludingTags.toArray(new String[0]),
        isDeleted
    );
  }


  // With isDeleted null, the CASE compares the column with itself, which keeps every row whose
  // isDeleted is not NULL. The single row with the highest channelSegment wins.
  @Query(""
      + "SELECT message.*, "
      + "message_flag.messageId as flag_messageId, "
      + "message_flag.flag as flag_flag, "
      + "message_flag.localFlag as flag_localFlag from message, message_flag "
      + "where message.channelId = :channelId "
      + "and message.messageId = message_flag.messageId "
      + "and message.isDeleted = case when :isDeleted is not null then :isDeleted" +
      " else isDeleted end"
      + " order by channelSegment DESC LIMIT 1")
  abstract Flowable<EkoMessageEntity> getLatestMessageImpl(String channelId, Boolean isDeleted);

  public Flowable<EkoMessageEntity> getLatestMessage(String channelId) {
    return getLatestMessageImpl(channelId, null);
  }

  public Flowable<EkoMessageEntity> getLatestMessage(String channelId, Boolean isDeleted) {
    return getLatestMessageImpl(channelId, isDeleted);
  }

  // Only synced messages count, so pending or failed local messages never raise the returned
  // segment.
  @Query("SELECT channelSegment from message "
      + "where channelId = :channelId "
      + "and syncState = 'synced' "
      + "order by channelSegment DESC LIMIT 1")
  abstract public int getHighestChannelSegment(String channelId);

  // Every message still marked syncing becomes failed, so none is left in the syncing state after
  // this runs.
  @Query("UPDATE message set syncState = 'failed' where syncState = 'syncing'")
  abstract public void cleanUpSyncingStateOnStartup();

  // Same as above for uploading: each such message becomes failed.
  @Query("UPDATE message set syncState = 'failed' where syncState = 'uploading'")
  abstract public void cleanUpUploadingStateOnStartup();

  @Override
  @Query("DELETE from message")
  abstract public void deleteAll();

  @Query("DELETE from message where channelId = :channelId")
  abstract public void deleteAllFromChannel(String channelId);

  // In SQLite, LIMIT -1 means no limit, so this skips the newest offset messages and returns all
  // the older ones. For example, with 120 messages and offset 50, it returns the 70 oldest.
  @Query("SELECT * from message where channelId = :channelId "
      + "order by createdAt DESC LIMIT -1 OFFSET :offset")
  abstract List<EkoMessageEntity> getOldMessages(String channelId, int offset);

  // The older messages are read and passed to the inherited delete inside one transaction, so the
  // rows deleted are the rows that were read.
  @Transaction
  public void retainLatestFromChannel(String channelId, int offset) {
    List<EkoMessageEntity> oldMessages = getOldMessages(channelId, offset);
    delete(oldMessages);
  }

  @Query("DELETE from message where channelId = :channelId")
  abstract public void hardDeleteAllFromChannel(String channelId);

  // The rows are kept but flagged deleted, and their data is cleared to null.
  @Query("UPDATE message set isDeleted = 1, data = null where channelId = :channelId "
      + "and userId = :userId")
  abstract void softDeleteFromChannelByUserIdImpl(String channelId, String userId);

  @Transaction
  public void softDeleteFromChannelByUserId(String channelId, String userId) {
    softDeleteFromChannelByUserIdImpl(channelId, userId);
  }

  @Query("UPDATE message set userId = :userId where userId = :userId")
  abstract void updateUserImpl(String userId);

  @Transaction
  public void updateUser(String userId) {
    updateUserImpl(userId);
  }

  // The message row is written first, then its tags are synced through messageTagDao with
  // EkoMessageTag::create building each tag row. @Transaction makes both steps commit together or
  // not at all.
  @Override
  @Transaction
  public void insert(EkoMessageEntity entity) {
    super.insert(entity);
    EkoTagDao.update(entity, messageTagDao, EkoMessageTag::create);
  }

  // Same as the single insert: the tags of every entity in the list are synced in the same
  // transaction.
  @Override
  @Transaction
  public void insert(List<EkoMessageEntity> obj) {
    super.insert(obj);
    EkoTagDao.update(obj, messageTagDao, EkoMessageTag::create);
  }

  // Updating a message re-syncs its tags, so tag rows follow its current tags.
  @Override
  @Transaction
  public void update(EkoMessageEntity obj) {
    super.update(obj);
    EkoTagDao.update(obj, messageTagDao, EkoMessageTag::create);
  }

  // This is an inner join with message_flag, so a message with no flag row is never emitted.
  @Query("SELECT message.*, "
      + "message_flag.messageId as flag_messageId, "
      + "message_flag.flag as flag_flag, "
      + "message_flag.localFlag as flag_localFlag "
      + "from message, message_flag "
      + "where message.messageId = :messageId "
      + "and message.messageId = message_flag.messageId LIMIT 1")
  abstract Flowable<EkoMessageEntity> getByIdImpl(String messageId);

  public Flowable<EkoMessageEntity> getById(String messageId) {
    return getByIdImpl(messageId);
  }

  @Query("SELECT message.*, "
      + "message_flag.messageId as flag_messageId, "
      + "message_flag.flag as flag_flag, "
      + "message_flag.localFlag as flag_localFlag "
      + "from message, message_flag "
      + "where message.messageId = :messageId "
      + "and message.messageId = message_flag.messageId LIMIT 1")
  abstract EkoMessageEntity getByIdNowImpl(String messageId);

  // Returns null when the message is absent or has no message_flag row.
  @Override
  public EkoMessageEntity getByIdNow(String messageId) {
    return getByIdNowImpl(messageId);
  }

  // There is no ORDER BY, so the result order need not follow messageIds, and missing ids are
  // skipped.
  @Query("SELECT message.*, "
      + "message_flag.messageId as flag_messageId, "
      + "message_flag.flag as flag_flag, "
      + "message_flag.localFlag as flag_localFlag "
      + "from message, message_flag "
      + "where message.messageId IN (:messageIds) "
      + "and message.messageId = message_flag.messageId")
  abstract List<EkoMessageEntity> getByIdsNowImpl(List<String> messageIds);

  @Override
  public List<EkoMessageEntity> getByIdsNow(List<String> messageIds) {
    return getByIdsNowImpl(messageIds);
  }

}
