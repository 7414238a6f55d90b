/*
 * Binds the abstract UserDatabase to a SQLite file of 45 tables. The tables cache channels,
 * messages, users, posts, polls, comments, communities, streams, follows, feeds and page tokens
 * for paged queries. createOpenHelper gives the storage layer a callback whose delegate creates
 * the tables, drops them on a destructive migration, turns foreign keys on at each open, and
 * compares each table on disk with an expected TableInfo. createInvalidationTracker registers the
 * same 45 names so observers learn of writes, and clearAllTables empties them in one transaction.
 * Each DAO getter builds its implementation with this database on the first call and returns that
 * same object afterwards.
 */
package com.syvavia.ekosdk.internal.data;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import co.elvivik.rxremotemediator.AmityQueryTokenDao;
import co.elvivik.rxremotemediator.AmityQueryTokenDao_Impl;

import com.syvavia.ekosdk.internal.data.dao.ChatSettingsDao;
import com.syvavia.ekosdk.internal.data.dao.ChatSettingsDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.CommunityFeedQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.CommunityFeedQueryTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.CommunityMemberQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.CommunityMemberQueryTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelExtraDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelExtraDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipPagingDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipPagingDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipQueryTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelPermissionDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelPermissionDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelQueryTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelRoleDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelRoleDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelTagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelTagDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoCommentDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommentDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoCommentFlagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommentFlagDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityCategoryDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityCategoryDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityMembershipDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityMembershipDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityPermissionDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityPermissionDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityRoleDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityRoleDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityWithCategoryDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityWithCategoryDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoFeedDao;
import com.syvavia.ekosdk.internal.data.dao.EkoFeedDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoFileDao;
import com.syvavia.ekosdk.internal.data.dao.EkoFileDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoFollowCountDao;
import com.syvavia.ekosdk.internal.data.dao.EkoFollowCountDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoFollowDao;
import com.syvavia.ekosdk.internal.data.dao.EkoFollowDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageDao;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageFlagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageFlagDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageQueryTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageTagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageTagDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoPostFlagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoPostFlagDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoReactionDao;
import com.syvavia.ekosdk.internal.data.dao.EkoReactionDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoStreamDao;
import com.syvavia.ekosdk.internal.data.dao.EkoStreamDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoStreamSessionDao;
import com.syvavia.ekosdk.internal.data.dao.EkoStreamSessionDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoUserFlagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoUserFlagDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.FollowerQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.FollowerQueryTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.FollowingQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.FollowingQueryTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.GlobalFeedQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.GlobalFeedQueryTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.GlobalPostDao;
import com.syvavia.ekosdk.internal.data.dao.GlobalPostDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.PollDao;
import com.syvavia.ekosdk.internal.data.dao.PollDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.PostDao;
import com.syvavia.ekosdk.internal.data.dao.PostDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.RecommendedCommunityDao;
import com.syvavia.ekosdk.internal.data.dao.RecommendedCommunityDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.TrendingCommunityDao;
import com.syvavia.ekosdk.internal.data.dao.TrendingCommunityDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.UserDao;
import com.syvavia.ekosdk.internal.data.dao.UserDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.UserFeedQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.UserFeedQueryTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.UserQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.UserQueryTokenDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class is final, so no subclass can add tables. Every schema change has to be made by hand in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * because each holds its own copy of the 45 table names. The annotation only silences compiler
 * warnings and changes nothing at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // Each DAO field starts null and is written once, by its getter, while holding this instance's
  // monitor. volatile makes the fully built object visible to threads that read the field outside
  // the lock. No code in this class sets a DAO field back to null, so once a getter has filled a
  // field it keeps that object for the life of the database instance.
  private volatile EkoChannelDao _ekoChannelDao;

  private volatile EkoChannelTagDao _ekoChannelTagDao;

  private volatile EkoChannelRoleDao _ekoChannelRoleDao;

  private volatile EkoChannelPermissionDao _ekoChannelPermissionDao;

  private volatile EkoCommunityRoleDao _ekoCommunityRoleDao;

  private volatile EkoCommunityPermissionDao _ekoCommunityPermissionDao;

  private volatile EkoChannelMembershipDao _ekoChannelMembershipDao;

  private volatile EkoChannelQueryTokenDao _ekoChannelQueryTokenDao;

  private volatile EkoMessageQueryTokenDao _ekoMessageQueryTokenDao;

  private volatile UserQueryTokenDao _userQueryTokenDao;

  private volatile EkoChannelMembershipQueryTokenDao _ekoChannelMembershipQueryTokenDao;

  private volatile EkoChannelExtraDao _ekoChannelExtraDao;

  private volatile EkoMessageDao _ekoMessageDao;

  private volatile EkoMessageTagDao _ekoMessageTagDao;

  private volatile EkoReactionDao _ekoReactionDao;

  private volatile EkoMessageFlagDao _ekoMessageFlagDao;

  private volatile UserDao _userDao;

  private volatile EkoUserFlagDao _ekoUserFlagDao;

  private volatile PostDao _postDao;

  private volatile PollDao _pollDao;

  private volatile EkoPostFlagDao _ekoPostFlagDao;

  private volatile EkoCommentDao _ekoCommentDao;

  private volatile EkoCommentFlagDao _ekoCommentFlagDao;

  private volatile EkoCommunityDao _ekoCommunityDao;

  private volatile EkoCommunityCategoryDao _ekoCommunityCategoryDao;

  private volatile EkoCommunityMembershipDao _ekoCommunityMembershipDao;

  private volatile EkoFileDao _ekoFileDao;

  private volatile EkoCommunityWithCategoryDao _ekoCommunityWithCategoryDao;

  private volatile RecommendedCommunityDao _recommendedCommunityDao;

  private volatile TrendingCommunityDao _trendingCommunityDao;

  private volatile EkoStreamDao _ekoStreamDao;

  private volatile EkoStreamSessionDao _ekoStreamSessionDao;

  private volatile EkoFollowDao _ekoFollowDao;

  private volatile FollowerQueryTokenDao _followerQueryTokenDao;

  private volatile FollowingQueryTokenDao _followingQueryTokenDao;

  private volatile EkoFollowCountDao _ekoFollowCountDao;

  private volatile EkoFeedDao _ekoFeedDao;

  private volatile UserFeedQueryTokenDao _userFeedQueryTokenDao;

  private volatile CommunityFeedQueryTokenDao _communityFeedQueryTokenDao;

  private volatile GlobalFeedQueryTokenDao _globalFeedQueryTokenDao;

  private volatile CommunityMemberQueryTokenDao _communityMemberQueryTokenDao;

  private volatile GlobalPostDao _globalPostDao;

  private volatile ChatSettingsDao _chatSettingsDao;

  // Unlike the other DAO types, this one comes from the co.elvivik.rxremotemediator package rather
  // than com.syvavia.ekosdk.internal.data.dao. The class therefore only compiles with that library
  // present.
  private volatile AmityQueryTokenDao _amityQueryTokenDao;

  // The getter for this field is named channelMembersPagingDao, which follows neither the field
  // name nor the type name. Searching by field name will not find the getter.
  private volatile EkoChannelMembershipPagingDao _ekoChannelMembershipPagingDao;

  /**
   * Schema binding for UserDatabase. It creates every table on a fresh file, drops them all on a
   * destructive migration, and on each open checks that every table on disk has exactly the expected
   * columns, keys and indices. The schema appears three times: in the create statements, in the drop
   * list and in the validation blocks. A table, column or index added to one of them must be added
   * to the other two in the same form, or opening the database fails.
   */
  // Builds the open helper but does not open the file. SupportSQLiteOpenHelper opens it lazily on
  // the first request for a readable or writable database, and the callbacks below run at that
  // moment. The stored version and identity hash decide the path: tables are created on an empty
  // file, migrations run when the version differs, and the schema is checked before the file is
  // used.
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper is the callback that SQLite's open helper drives. The integer given to the
    // delegate becomes the callback's version, which is compared with the file's stored user
    // version to choose between create, upgrade and downgrade. The two strings passed after the
    // delegate are the identity hash and a second hash that RoomOpenHelper also accepts. At each
    // open it compares them with the hash stored in room_master_table, so the first string must
    // stay equal to the one inserted at the end of createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(50600000) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // channel is the parent of channel_tag, and its 14 columns here must match the 14 expected
        // in the channel block of onValidateSchema. tags is TEXT NOT NULL, while displayName,
        // metadata, lastActivity and both timestamps may be null. messageCount, isRateLimited,
        // isMuted, memberCount and isDeleted are INTEGER NOT NULL, so an insert that binds null to
        // any of them fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`channelId` TEXT NOT NULL, `displayName` TEXT, `metadata` TEXT, `messageCount` INTEGER NOT NULL, `isRateLimited` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `lastActivity` TEXT, `memberCount` INTEGER NOT NULL, `tags` TEXT NOT NULL, `channelType` TEXT, `avatarFileId` TEXT, `isDeleted` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`channelId`))");
        // IF NOT EXISTS lets this run again against a file that already has the index without
        // raising an error. Validation expects exactly one non-unique index on channel, on the
        // single column channelId. Dropping this statement without also removing the expected
        // index makes every later open fail validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_channel_channelId` ON `channel` (`channelId`)");
        // The two-column key allows a tag name to appear once per channel. Tagging channel c1 with
        // "x" twice collides on (c1, x). The foreign key applies only while foreign_keys is ON,
        // which onOpen sets. With it on, a tag row for a channelId that is absent from channel is
        // rejected, and deleting a channel row deletes its tag rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_tag` (`channelId` TEXT NOT NULL, `tagName` TEXT NOT NULL, PRIMARY KEY(`channelId`, `tagName`), FOREIGN KEY(`channelId`) REFERENCES `channel`(`channelId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One row per (channelId, userId) pair, so a user can belong to many channels but appears
        // once in each. The table declares no foreign key to channel or user, so a membership row
        // can exist without either parent row. It is itself the parent that channel_role and
        // channel_permission reference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_membership` (`channelId` TEXT NOT NULL, `userId` TEXT NOT NULL, `readToSegment` INTEGER NOT NULL, `lastMentionedSegment` INTEGER NOT NULL, `membership` TEXT, `isMuted` INTEGER, `isBanned` INTEGER, `roles` TEXT, `permissions` TEXT, `displayName` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`channelId`, `userId`))");
        // The foreign key spans two columns and points at channel_membership's two-column primary
        // key. SQLite requires the referenced columns to form a primary key or unique index, and
        // here they do. Deleting a membership row while foreign keys are on removes every role row
        // for that channel and user.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_role` (`channelId` TEXT NOT NULL, `userId` TEXT NOT NULL, `roleName` TEXT NOT NULL, PRIMARY KEY(`channelId`, `userId`, `roleName`), FOREIGN KEY(`channelId`, `userId`) REFERENCES `channel_membership`(`channelId`, `userId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Same shape as channel_role, with permissionName in place of roleName. A member with
        // three permissions in a channel holds three rows here, and all three cascade away with
        // the membership row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_permission` (`channelId` TEXT NOT NULL, `userId` TEXT NOT NULL, `permissionName` TEXT NOT NULL, PRIMARY KEY(`channelId`, `userId`, `permissionName`), FOREIGN KEY(`channelId`, `userId`) REFERENCES `channel_membership`(`channelId`, `userId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This references community_membership, which is created further down in this method.
        // SQLite does not check that a parent table exists when a child table is created. The
        // reference is resolved only when rows are written, so the statement order here is
        // harmless.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `community_role` (`communityId` TEXT NOT NULL, `userId` TEXT NOT NULL, `roleName` TEXT NOT NULL, PRIMARY KEY(`communityId`, `userId`, `roleName`), FOREIGN KEY(`communityId`, `userId`) REFERENCES `community_membership`(`communityId`, `userId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The parent key is (communityId, userId) in that order. This matches
        // community_membership's PRIMARY KEY clause, even though that table declares userId before
        // communityId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `community_permission` (`communityId` TEXT NOT NULL, `userId` TEXT NOT NULL, `permissionName` TEXT NOT NULL, PRIMARY KEY(`communityId`, `userId`, `permissionName`), FOREIGN KEY(`communityId`, `userId`) REFERENCES `community_membership`(`communityId`, `userId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The five key columns mean each page of one query is its own row. Two pages for the same
        // types, filter, includingTags and excludingTags are two rows that differ only in
        // pageNumber. Writing a second row with an existing key conflicts on the primary key.
        // previous, next and ids are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_query_token` (`types` TEXT NOT NULL, `filter` TEXT NOT NULL, `includingTags` TEXT NOT NULL, `excludingTags` TEXT NOT NULL, `previous` TEXT, `next` TEXT, `pageNumber` INTEGER NOT NULL, `ids` TEXT, `updatedAt` TEXT, PRIMARY KEY(`types`, `filter`, `includingTags`, `excludingTags`, `pageNumber`))");
        // Eight key columns, all declared NOT NULL. This matters in SQLite, where a non-INTEGER
        // primary key column otherwise accepts NULL, and rows with NULL in a key column are not
        // treated as duplicates of each other. The three INTEGER flags are part of the key, so
        // queries that differ only in one flag are stored as separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_query_token` (`channelId` TEXT NOT NULL, `parentId` TEXT NOT NULL, `includingTags` TEXT NOT NULL, `excludingTags` TEXT NOT NULL, `includingIsDeleted` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isFilterByParentId` INTEGER NOT NULL, `previous` TEXT, `next` TEXT, `pageNumber` INTEGER NOT NULL, `ids` TEXT, `updatedAt` TEXT, PRIMARY KEY(`channelId`, `parentId`, `includingTags`, `excludingTags`, `includingIsDeleted`, `isDeleted`, `isFilterByParentId`, `pageNumber`))");
        // Key is keyword, sortBy, pageNumber. keyword is NOT NULL, so a query without a keyword
        // still has to store some non-null value to be saved here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_query_token` (`keyword` TEXT NOT NULL, `sortBy` TEXT NOT NULL, `previous` TEXT, `next` TEXT, `pageNumber` INTEGER NOT NULL, `ids` TEXT, `updatedAt` TEXT, PRIMARY KEY(`keyword`, `sortBy`, `pageNumber`))");
        // Key order is channelId, roles, filter, sortBy, pageNumber. The validation block lists
        // the key positions in this same order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_membership_query_token` (`channelId` TEXT NOT NULL, `roles` TEXT NOT NULL, `filter` TEXT NOT NULL, `sortBy` TEXT NOT NULL, `previous` TEXT, `next` TEXT, `pageNumber` INTEGER NOT NULL, `ids` TEXT, `updatedAt` TEXT, PRIMARY KEY(`channelId`, `roles`, `filter`, `sortBy`, `pageNumber`))");
        // One row per channelId, but with no foreign key to channel. Deleting a channel row leaves
        // its channel_extra row in place. localReadToSegment and localLastMentionedSegment are NOT
        // NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_extra` (`channelId` TEXT NOT NULL, `readStatus` TEXT, `localReadToSegment` INTEGER NOT NULL, `localLastMentionedSegment` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`channelId`))");
        // 21 columns with messageId as the only key. channelId, userId, type, tags, reactions,
        // mentionees and syncState are NOT NULL. No foreign key ties a message to a channel or
        // user, so messages survive the deletion of either parent row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`messageId` TEXT NOT NULL, `channelId` TEXT NOT NULL, `userId` TEXT NOT NULL, `parentId` TEXT, `channelSegment` INTEGER NOT NULL, `childrenNumber` INTEGER NOT NULL, `editedAt` TEXT, `isDeleted` INTEGER NOT NULL, `readByCount` INTEGER NOT NULL, `flagCount` INTEGER NOT NULL, `tags` TEXT NOT NULL, `reactions` TEXT NOT NULL, `reactionCount` INTEGER NOT NULL, `type` TEXT NOT NULL, `data` TEXT, `fileId` TEXT, `metadata` TEXT, `mentionees` TEXT NOT NULL, `syncState` TEXT NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`messageId`))");
        // Validation expects four non-unique indices on message. Each CREATE INDEX here has to
        // appear there with the same columns in the same order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_channelId` ON `message` (`channelId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_syncState` ON `message` (`syncState`)");
        // A two-column index whose leading column is channelId. SQLite can use it to filter by
        // channel and read rows in createdAt order without a separate sort.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_channelId_createdAt` ON `message` (`channelId`, `createdAt`)");
        // Same leading column as the index above, with channelSegment second. It serves lookups by
        // channel and segment range in the same way.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_channelId_channelSegment` ON `message` (`channelId`, `channelSegment`)");
        // Cascades from message, so deleting a message row with foreign keys on removes all of its
        // tags. The pair (messageId, tagName) prevents a duplicate tag on one message.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_tag` (`messageId` TEXT NOT NULL, `tagName` TEXT NOT NULL, PRIMARY KEY(`messageId`, `tagName`), FOREIGN KEY(`messageId`) REFERENCES `message`(`messageId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The key is (userId, reactionName, referenceType, referenceId), so one user can hold a
        // given reaction name at most once per referenced item. reactionId is nullable and not
        // part of the key. With no foreign key, reaction rows remain when the referenced message
        // or post row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reaction` (`reactionId` TEXT, `reactionName` TEXT NOT NULL, `userId` TEXT NOT NULL, `userDisplayName` TEXT, `referenceId` TEXT NOT NULL, `referenceType` TEXT NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`userId`, `reactionName`, `referenceType`, `referenceId`))");
        // messageId is both the sole key and the foreign key, so a message has at most one flag
        // row. That row cascades away with the message.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_flag` (`messageId` TEXT NOT NULL, `flag` TEXT, `localFlag` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`messageId`), FOREIGN KEY(`messageId`) REFERENCES `message`(`messageId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // userId is the key and flagCount is the only other NOT NULL column. This table is the
        // parent of user_flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`userId` TEXT NOT NULL, `displayName` TEXT, `roles` TEXT, `permissions` TEXT, `flagCount` INTEGER NOT NULL, `metadata` TEXT, `avatarFileId` TEXT, `avatarCustomUrl` TEXT, `description` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`userId`))");
        // user_flag cascades from user. Deleting a user row while foreign keys are on removes that
        // user's flag row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_flag` (`userId` TEXT NOT NULL, `flag` TEXT, `localFlag` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`userId`), FOREIGN KEY(`userId`) REFERENCES `user`(`userId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // 20 columns keyed on postId. childPostIds and feedType are NOT NULL TEXT, and five
        // counters and isDeleted are NOT NULL INTEGER. No foreign key links a post to its parent
        // post, its user or its target.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `post` (`postId` TEXT NOT NULL, `parentPostId` TEXT, `postedUserId` TEXT, `sharedUserId` TEXT, `metadata` TEXT, `sharedCount` INTEGER NOT NULL, `reactions` TEXT, `reactionCount` INTEGER NOT NULL, `commentCount` INTEGER NOT NULL, `flagCount` INTEGER NOT NULL, `editedAt` TEXT, `isDeleted` INTEGER NOT NULL, `targetType` TEXT, `targetId` TEXT, `postDataType` TEXT, `data` TEXT, `childPostIds` TEXT NOT NULL, `feedType` TEXT NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`postId`))");
        // Besides the key, userId, question, answers, answerType, status, closedAt, isDeleted and
        // isVoted are NOT NULL. closedAt is NOT NULL here, unlike createdAt and updatedAt, so an
        // insert without a closing value fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poll` (`pollId` TEXT NOT NULL, `userId` TEXT NOT NULL, `question` TEXT NOT NULL, `answers` TEXT NOT NULL, `answerType` TEXT NOT NULL, `status` TEXT NOT NULL, `closedAt` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `isVoted` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`pollId`))");
        // myReactions is declared first and is NOT NULL. Most other columns, including counters
        // such as childrenNumber and flagCount and the isDeleted flag, accept null. reactionCount
        // is the one NOT NULL INTEGER. The key is commentId alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comment` (`myReactions` TEXT NOT NULL, `commentId` TEXT NOT NULL, `referenceType` TEXT, `referenceId` TEXT, `userId` TEXT, `parentId` TEXT, `rootId` TEXT, `dataType` TEXT, `data` TEXT, `metadata` TEXT, `childrenNumber` INTEGER, `flagCount` INTEGER, `reactions` TEXT, `reactionCount` INTEGER NOT NULL, `isDeleted` INTEGER, `editedAt` TEXT, `syncState` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`commentId`))");
        // Cascades from post. Deleting a post row with foreign keys on removes its single flag
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `post_flag` (`postId` TEXT NOT NULL, `flag` TEXT, `localFlag` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`postId`), FOREIGN KEY(`postId`) REFERENCES `post`(`postId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Cascades from comment in the same way. Each comment has at most one flag row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `comment_flag` (`commentId` TEXT NOT NULL, `flag` TEXT, `localFlag` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`commentId`), FOREIGN KEY(`commentId`) REFERENCES `comment`(`commentId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // 20 columns keyed on communityId. tags and categoryIds are the only NOT NULL columns
        // besides the key, and every INTEGER column may hold null. This is the parent of category,
        // through a cascading foreign key declared there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `community` (`communityId` TEXT NOT NULL, `channelId` TEXT, `userId` TEXT, `displayName` TEXT, `description` TEXT, `avatarFileId` TEXT, `isOfficial` INTEGER, `isPublic` INTEGER, `onlyAdminCanPost` INTEGER, `tags` TEXT NOT NULL, `metadata` TEXT, `postsCount` INTEGER, `membersCount` INTEGER, `isJoined` INTEGER, `isDeleted` INTEGER, `needApprovalOnPostCreation` INTEGER, `editedAt` TEXT, `categoryIds` TEXT NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`communityId`))");
        // A non-unique index on the key column. Validation expects it by name and column, so it
        // must stay in step with the community block.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_community_communityId` ON `community` (`communityId`)");
        // name and isDeleted are NOT NULL, and categoryId is the key. No foreign key links this
        // table to category or community.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `community_category` (`categoryId` TEXT NOT NULL, `name` TEXT NOT NULL, `avatarFileId` TEXT, `metadata` TEXT, `isDeleted` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`categoryId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_community_category_categoryId` ON `community_category` (`categoryId`)");
        // id is NOT NULL but is not part of the key and has no unique constraint. Two rows may
        // share an id if their (communityId, userId) keys differ. The key order puts communityId
        // first, which is the order community_role and community_permission use when they
        // reference it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `community_membership` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `communityId` TEXT NOT NULL, `channelId` TEXT, `metadata` TEXT, `communityMembership` TEXT, `isBanned` INTEGER, `roles` TEXT, `permissions` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`communityId`, `userId`))");
        // fileId is the key, and every other column, including fileUrl and filePath, may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file` (`fileId` TEXT NOT NULL, `fileUrl` TEXT, `filePath` TEXT, `type` TEXT, `attributes` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`fileId`))");
        // A non-unique index on the key column fileId, listed again in the file validation block.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_file_fileId` ON `file` (`fileId`)");
        // Links a community to a categoryId and cascades from community, so a community's category
        // rows go with it. The categoryId is not checked against community_category, because no
        // foreign key points there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`communityId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, PRIMARY KEY(`communityId`, `categoryId`), FOREIGN KEY(`communityId`) REFERENCES `community`(`communityId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Holds only a communityId and timestamps. There is no foreign key, so rows may name
        // communities absent from the community table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recommended_community` (`communityId` TEXT NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`communityId`))");
        // Same shape as recommended_community. The two tables are kept separate, and a community
        // id may appear in both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `trending_community` (`communityId` TEXT NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`communityId`))");
        // 15 columns keyed on streamId. isDeleted and isReconnecting are NOT NULL, and all other
        // columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stream` (`streamId` TEXT NOT NULL, `title` TEXT, `description` TEXT, `metadata` TEXT, `isDeleted` INTEGER NOT NULL, `thumbnailFileId` TEXT, `userId` TEXT, `watcherData` TEXT, `broadcasterData` TEXT, `recordings` TEXT, `status` TEXT, `isReconnecting` INTEGER NOT NULL, `resolution` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`streamId`))");
        // sessionId is the key. watchSeconds, syncState and retryCount are NOT NULL, while
        // streamId may be null and is not a foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stream_session` (`sessionId` TEXT NOT NULL, `streamId` TEXT, `title` TEXT, `watchSeconds` INTEGER NOT NULL, `startTime` TEXT, `endTime` TEXT, `resolution` TEXT, `syncState` TEXT NOT NULL, `syncedAt` TEXT, `retryCount` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`sessionId`))");
        // The key (sourceUserId, targetUserId) is directional: A following B and B following A are
        // two separate rows. id is NOT NULL but is not part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_follow` (`id` TEXT NOT NULL, `sourceUserId` TEXT NOT NULL, `targetUserId` TEXT NOT NULL, `status` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`sourceUserId`, `targetUserId`))");
        // Key (userId, filter, pageNumber) stores one row per page of one follower query for one
        // user.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `follower_query_token` (`userId` TEXT NOT NULL, `filter` TEXT NOT NULL, `previous` TEXT, `next` TEXT, `pageNumber` INTEGER NOT NULL, `ids` TEXT, `updatedAt` TEXT, PRIMARY KEY(`userId`, `filter`, `pageNumber`))");
        // Identical shape to follower_query_token. It is a separate table, so follower and
        // following pages never collide.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `following_query_token` (`userId` TEXT NOT NULL, `filter` TEXT NOT NULL, `previous` TEXT, `next` TEXT, `pageNumber` INTEGER NOT NULL, `ids` TEXT, `updatedAt` TEXT, PRIMARY KEY(`userId`, `filter`, `pageNumber`))");
        // One row per userId. The three counts are nullable INTEGER, so a stored NULL is distinct
        // from a stored 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_follow_count` (`userId` TEXT NOT NULL, `followerCount` INTEGER, `followingCount` INTEGER, `pendingCount` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`userId`))");
        // feedId is the key and postCount is the only other NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`feedId` TEXT NOT NULL, `feedType` TEXT, `targetId` TEXT, `targetType` TEXT, `postCount` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`feedId`))");
        // isDeleted is TEXT and is part of the five-column key, which is unlike
        // global_feed_query_token, where isDeleted is INTEGER. Each table has to match its own
        // validation block.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_feed_query_token` (`userId` TEXT NOT NULL, `sortBy` TEXT NOT NULL, `isDeleted` TEXT NOT NULL, `postTypes` TEXT NOT NULL, `previous` TEXT, `next` TEXT, `pageNumber` INTEGER NOT NULL, `ids` TEXT, `updatedAt` TEXT, PRIMARY KEY(`userId`, `sortBy`, `isDeleted`, `postTypes`, `pageNumber`))");
        // Columns are declared with feedType before isDeleted, but the PRIMARY KEY clause lists
        // isDeleted before feedType. Validation therefore expects isDeleted at key position 3 and
        // feedType at 4.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `community_feed_query_token` (`communityId` TEXT NOT NULL, `sortBy` TEXT NOT NULL, `feedType` TEXT NOT NULL, `isDeleted` TEXT NOT NULL, `postTypes` TEXT NOT NULL, `previous` TEXT, `next` TEXT, `pageNumber` INTEGER NOT NULL, `ids` TEXT, `updatedAt` TEXT, PRIMARY KEY(`communityId`, `sortBy`, `isDeleted`, `feedType`, `postTypes`, `pageNumber`))");
        // Key is (isDeleted, pageNumber) with isDeleted as INTEGER, so a global feed query has one
        // row per deleted-flag value and page.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `global_feed_query_token` (`isDeleted` INTEGER NOT NULL, `previous` TEXT, `next` TEXT, `pageNumber` INTEGER NOT NULL, `ids` TEXT, `updatedAt` TEXT, PRIMARY KEY(`isDeleted`, `pageNumber`))");
        // Five-column key: communityId, memberships, roles, sortOption, pageNumber. All five are
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `community_member_query_token` (`communityId` TEXT NOT NULL, `memberships` TEXT NOT NULL, `roles` TEXT NOT NULL, `sortOption` TEXT NOT NULL, `previous` TEXT, `next` TEXT, `pageNumber` INTEGER NOT NULL, `ids` TEXT, `updatedAt` TEXT, PRIMARY KEY(`communityId`, `memberships`, `roles`, `sortOption`, `pageNumber`))");
        // postId alone is the key, so a post can be stored only once, with one pageNumber and one
        // rank. Writing the same post again for another page conflicts on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `global_post` (`postId` TEXT NOT NULL, `pageNumber` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`postId`))");
        // settingId is the key. enabled and isAllowMentionedChannelEnabled are NOT NULL INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_settings` (`settingId` TEXT NOT NULL, `enabled` INTEGER NOT NULL, `isAllowMentionedChannelEnabled` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`settingId`))");
        // Unlike the other token tables, this one keys on INTEGER hash and nonce rather than on
        // text filters, and it has no ids or updatedAt columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `amity_query_token` (`hash` INTEGER NOT NULL, `nonce` INTEGER NOT NULL, `pageNumber` INTEGER NOT NULL, `next` TEXT, `previous` TEXT, PRIMARY KEY(`hash`, `nonce`, `pageNumber`))");
        // Key (hash, nonce, position), so one nullable id is stored per position. Two ids at the
        // same position for the same hash and nonce collide.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `amity_paging_id` (`hash` INTEGER NOT NULL, `nonce` INTEGER NOT NULL, `position` INTEGER NOT NULL, `id` TEXT, PRIMARY KEY(`hash`, `nonce`, `position`))");
        // room_master_table is absent from the drop, delete and tracker lists, so it survives
        // dropAllTables and clearAllTables. IF NOT EXISTS lets this statement run again after a
        // destructive drop without error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id, combined with INSERT OR REPLACE, keeps a single row: a later run
        // overwrites the hash instead of adding a second row. The stored string is what
        // RoomOpenHelper compares with the identity hash passed to it at each open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd94641a1783be2818c97832e63c6127f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run against a file that lacks some of these tables without raising
        // an error. The list is the same 45 tables that createAllTables creates. A new table
        // missing here would survive a destructive migration, and the later CREATE TABLE IF NOT
        // EXISTS would keep its stale definition.
        _db.execSQL("DROP TABLE IF EXISTS `channel`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_membership`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_role`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_permission`");
        _db.execSQL("DROP TABLE IF EXISTS `community_role`");
        _db.execSQL("DROP TABLE IF EXISTS `community_permission`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_query_token`");
        _db.execSQL("DROP TABLE IF EXISTS `message_query_token`");
        _db.execSQL("DROP TABLE IF EXISTS `user_query_token`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_membership_query_token`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_extra`");
        _db.execSQL("DROP TABLE IF EXISTS `message`");
        _db.execSQL("DROP TABLE IF EXISTS `message_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `reaction`");
        _db.execSQL("DROP TABLE IF EXISTS `message_flag`");
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `user_flag`");
        _db.execSQL("DROP TABLE IF EXISTS `post`");
        _db.execSQL("DROP TABLE IF EXISTS `poll`");
        _db.execSQL("DROP TABLE IF EXISTS `comment`");
        _db.execSQL("DROP TABLE IF EXISTS `post_flag`");
        _db.execSQL("DROP TABLE IF EXISTS `comment_flag`");
        _db.execSQL("DROP TABLE IF EXISTS `community`");
        _db.execSQL("DROP TABLE IF EXISTS `community_category`");
        _db.execSQL("DROP TABLE IF EXISTS `community_membership`");
        _db.execSQL("DROP TABLE IF EXISTS `file`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `recommended_community`");
        _db.execSQL("DROP TABLE IF EXISTS `trending_community`");
        _db.execSQL("DROP TABLE IF EXISTS `stream`");
        _db.execSQL("DROP TABLE IF EXISTS `stream_session`");
        _db.execSQL("DROP TABLE IF EXISTS `user_follow`");
        _db.execSQL("DROP TABLE IF EXISTS `follower_query_token`");
        _db.execSQL("DROP TABLE IF EXISTS `following_query_token`");
        _db.execSQL("DROP TABLE IF EXISTS `user_follow_count`");
        _db.execSQL("DROP TABLE IF EXISTS `feed`");
        _db.execSQL("DROP TABLE IF EXISTS `user_feed_query_token`");
        _db.execSQL("DROP TABLE IF EXISTS `community_feed_query_token`");
        _db.execSQL("DROP TABLE IF EXISTS `global_feed_query_token`");
        _db.execSQL("DROP TABLE IF EXISTS `community_member_query_token`");
        _db.execSQL("DROP TABLE IF EXISTS `global_post`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_settings`");
        // The two library tables are dropped together with the rest, so their page tokens and ids
        // do not outlive a destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `amity_query_token`");
        _db.execSQL("DROP TABLE IF EXISTS `amity_paging_id`");
        // mCallbacks is the inherited list of callbacks added on the database builder, and it may
        // be null when none were added. The callbacks run only after every table is gone, so they
        // see an empty file.
        if (mCallbacks != null) {
          // The size is read once and the list is walked by index, so a callback is not visited
          // twice even if one adds entries during the loop.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored in the inherited field first. Base-class methods that use
        // the database can then work during the steps that follow, and inside the callbacks called
        // last.
        mDatabase = _db;
        // SQLite keeps foreign key enforcement off by default and sets it per connection. Without
        // this, the ON DELETE CASCADE clauses above do nothing and child rows can point at missing
        // parents.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection before any callback runs, so writes
        // made from onOpen callbacks are already tracked.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, after foreign keys are on and tracking is ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step. It drops the library's content-sync triggers for
        // full-text tables so a migration that rebuilds such tables does not hit stale triggers.
        // createInvalidationTracker declares no shadow tables, so none of this schema's tables
        // rely on those triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 14 is only a sizing hint, equal to the number of columns put below. The
        // map is keyed by column name, so the order of the puts does not matter, and a repeated
        // name would replace the earlier entry and shrink the expected set.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(14);
        // Column arguments are, in order: name, declared type, not-null flag, 1-based position in
        // the primary key (0 when the column is outside the key), expected default value, and
        // where the definition comes from. channelId is TEXT, NOT NULL, key position 1, matching
        // PRIMARY KEY(`channelId`). The null default matches the absence of a DEFAULT clause.
        _columnsChannel.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // A nullable column is given false. If the create statement gained NOT NULL on displayName
        // while this flag stayed false, the comparison below would fail.
        _columnsChannel.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("messageCount", new TableInfo.Column("messageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isRateLimited", new TableInfo.Column("isRateLimited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isMuted", new TableInfo.Column("isMuted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("lastActivity", new TableInfo.Column("lastActivity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("memberCount", new TableInfo.Column("memberCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("channelType", new TableInfo.Column("channelType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("avatarFileId", new TableInfo.Column("avatarFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannel.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // channel declares no foreign key, and the empty set still has to match. Adding a
        // REFERENCES clause to channel's create statement requires adding the same ForeignKey
        // here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag and ordered column list. false matches the plain
        // CREATE INDEX, without UNIQUE, issued for channel.
        _indicesChannel.add(new TableInfo.Index("index_channel_channelId", false, Arrays.asList("channelId")));
        final TableInfo _infoChannel = new TableInfo("channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        // TableInfo.read asks the live file for this table's columns, foreign keys and indices and
        // builds an object of the same shape. A table missing from the file reads back with no
        // columns, so the comparison fails.
        final TableInfo _existingChannel = TableInfo.read(_db, "channel");
        // On a mismatch the method returns at once. Tables checked after this one are not examined
        // in that run, so a single failed open reports one table.
        if (! _infoChannel.equals(_existingChannel)) {
          // The message gives the table name, the entity class string recorded for it, and dumps
          // of the expected and found definitions. RoomOpenHelper turns a false result into an
          // exception that carries this text.
          return new RoomOpenHelper.ValidationResult(false, "channel(com.syvavia.ekosdk.internal.EkoChannelEntity).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        // Two columns, both in the key: channelId at position 1 and tagName at position 2,
        // following PRIMARY KEY(`channelId`, `tagName`).
        final HashMap<String, TableInfo.Column> _columnsChannelTag = new HashMap<String, TableInfo.Column>(2);
        _columnsChannelTag.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelTag.put("tagName", new TableInfo.Column("tagName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelTag = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are, in order: referenced table, ON DELETE action, ON UPDATE
        // action, local columns, referenced columns. CASCADE and NO ACTION mirror the clauses in
        // the create statement, and changing either action on one side only makes validation fail.
        _foreignKeysChannelTag.add(new TableInfo.ForeignKey("channel", "CASCADE", "NO ACTION",Arrays.asList("channelId"), Arrays.asList("channelId")));
        final HashSet<TableInfo.Index> _indicesChannelTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelTag = new TableInfo("channel_tag", _columnsChannelTag, _foreignKeysChannelTag, _indicesChannelTag);
        final TableInfo _existingChannelTag = TableInfo.read(_db, "channel_tag");
        if (! _infoChannelTag.equals(_existingChannelTag)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_tag(com.syvavia.ekosdk.internal.data.model.EkoChannelTag).\n"
                  + " Expected:\n" + _infoChannelTag + "\n"
                  + " Found:\n" + _existingChannelTag);
        }
        // Twelve columns with a two-part key: channelId at position 1 and userId at position 2.
        // readToSegment and lastMentionedSegment are the NOT NULL columns outside the key.
        final HashMap<String, TableInfo.Column> _columnsChannelMembership = new HashMap<String, TableInfo.Column>(12);
        _columnsChannelMembership.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembership.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembership.put("readToSegment", new TableInfo.Column("readToSegment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembership.put("lastMentionedSegment", new TableInfo.Column("lastMentionedSegment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembership.put("membership", new TableInfo.Column("membership", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembership.put("isMuted", new TableInfo.Column("isMuted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembership.put("isBanned", new TableInfo.Column("isBanned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembership.put("roles", new TableInfo.Column("roles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembership.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembership.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembership.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembership.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The set is empty because channel_membership references no table, even though
        // channel_role and channel_permission reference it.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelMembership = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelMembership = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelMembership = new TableInfo("channel_membership", _columnsChannelMembership, _foreignKeysChannelMembership, _indicesChannelMembership);
        final TableInfo _existingChannelMembership = TableInfo.read(_db, "channel_membership");
        if (! _infoChannelMembership.equals(_existingChannelMembership)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_membership(com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity).\n"
                  + " Expected:\n" + _infoChannelMembership + "\n"
                  + " Found:\n" + _existingChannelMembership);
        }
        // All three columns are key columns, at positions 1 to 3. The table is a set of (channel,
        // user, role) triples with no other data.
        final HashMap<String, TableInfo.Column> _columnsChannelRole = new HashMap<String, TableInfo.Column>(3);
        _columnsChannelRole.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRole.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelRole.put("roleName", new TableInfo.Column("roleName", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelRole = new HashSet<TableInfo.ForeignKey>(1);
        // The two column lists pair by position, channelId with channelId and userId with userId.
        // Reordering one list without the other describes a different key mapping and fails the
        // comparison.
        _foreignKeysChannelRole.add(new TableInfo.ForeignKey("channel_membership", "CASCADE", "NO ACTION",Arrays.asList("channelId", "userId"), Arrays.asList("channelId", "userId")));
        final HashSet<TableInfo.Index> _indicesChannelRole = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelRole = new TableInfo("channel_role", _columnsChannelRole, _foreignKeysChannelRole, _indicesChannelRole);
        final TableInfo _existingChannelRole = TableInfo.read(_db, "channel_role");
        if (! _infoChannelRole.equals(_existingChannelRole)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_role(com.syvavia.ekosdk.internal.data.model.ChannelMembershipRoleEntity).\n"
                  + " Expected:\n" + _infoChannelRole + "\n"
                  + " Found:\n" + _existingChannelRole);
        }
        // Same triple shape as channel_role, with permissionName at key position 3 and the same
        // two-column foreign key to channel_membership.
        final HashMap<String, TableInfo.Column> _columnsChannelPermission = new HashMap<String, TableInfo.Column>(3);
        _columnsChannelPermission.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelPermission.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelPermission.put("permissionName", new TableInfo.Column("permissionName", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelPermission = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysChannelPermission.add(new TableInfo.ForeignKey("channel_membership", "CASCADE", "NO ACTION",Arrays.asList("channelId", "userId"), Arrays.asList("channelId", "userId")));
        final HashSet<TableInfo.Index> _indicesChannelPermission = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelPermission = new TableInfo("channel_permission", _columnsChannelPermission, _foreignKeysChannelPermission, _indicesChannelPermission);
        final TableInfo _existingChannelPermission = TableInfo.read(_db, "channel_permission");
        if (! _infoChannelPermission.equals(_existingChannelPermission)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_permission(com.syvavia.ekosdk.internal.data.model.ChannelMembershipPermissionEntity).\n"
                  + " Expected:\n" + _infoChannelPermission + "\n"
                  + " Found:\n" + _existingChannelPermission);
        }
        // Mirrors channel_role but keys on communityId. Validation checks only the shape of the
        // foreign key, not whether any referenced membership rows exist.
        final HashMap<String, TableInfo.Column> _columnsCommunityRole = new HashMap<String, TableInfo.Column>(3);
        _columnsCommunityRole.put("communityId", new TableInfo.Column("communityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityRole.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityRole.put("roleName", new TableInfo.Column("roleName", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunityRole = new HashSet<TableInfo.ForeignKey>(1);
        // The referenced columns list communityId first, matching community_membership's key
        // positions (communityId 1, userId 2), although that table declares userId before
        // communityId.
        _foreignKeysCommunityRole.add(new TableInfo.ForeignKey("community_membership", "CASCADE", "NO ACTION",Arrays.asList("communityId", "userId"), Arrays.asList("communityId", "userId")));
        final HashSet<TableInfo.Index> _indicesCommunityRole = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunityRole = new TableInfo("community_role", _columnsCommunityRole, _foreignKeysCommunityRole, _indicesCommunityRole);
        final TableInfo _existingCommunityRole = TableInfo.read(_db, "community_role");
        if (! _infoCommunityRole.equals(_existingCommunityRole)) {
          return new RoomOpenHelper.ValidationResult(false, "community_role(com.syvavia.ekosdk.internal.data.model.CommunityMembershipRoleEntity).\n"
                  + " Expected:\n" + _infoCommunityRole + "\n"
                  + " Found:\n" + _existingCommunityRole);
        }
        // Three-column key. Each permission a member holds in a community is its own row, and
        // those rows cascade away when the member's community_membership row is deleted.
        final HashMap<String, TableInfo.Column> _columnsCommunityPermission = new HashMap<String, TableInfo.Column>(3);
        _columnsCommunityPermission.put("communityId", new TableInfo.Column("communityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPermission.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityPermission.put("permissionName", new TableInfo.Column("permissionName", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunityPermission = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCommunityPermission.add(new TableInfo.ForeignKey("community_membership", "CASCADE", "NO ACTION",Arrays.asList("communityId", "userId"), Arrays.asList("communityId", "userId")));
        final HashSet<TableInfo.Index> _indicesCommunityPermission = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunityPermission = new TableInfo("community_permission", _columnsCommunityPermission, _foreignKeysCommunityPermission, _indicesCommunityPermission);
        final TableInfo _existingCommunityPermission = TableInfo.read(_db, "community_permission");
        if (! _infoCommunityPermission.equals(_existingCommunityPermission)) {
          return new RoomOpenHelper.ValidationResult(false, "community_permission(com.syvavia.ekosdk.internal.data.model.CommunityMembershipPermissionEntity).\n"
                  + " Expected:\n" + _infoCommunityPermission + "\n"
                  + " Found:\n" + _existingCommunityPermission);
        }
        // Nine columns, five of them in the key. pageNumber is declared seventh but sits at key
        // position 5, because positions follow the PRIMARY KEY clause and not the column order:
        // types 1, filter 2, includingTags 3, excludingTags 4, pageNumber 5.
        final HashMap<String, TableInfo.Column> _columnsChannelQueryToken = new HashMap<String, TableInfo.Column>(9);
        _columnsChannelQueryToken.put("types", new TableInfo.Column("types", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelQueryToken.put("filter", new TableInfo.Column("filter", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelQueryToken.put("includingTags", new TableInfo.Column("includingTags", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelQueryToken.put("excludingTags", new TableInfo.Column("excludingTags", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelQueryToken.put("previous", new TableInfo.Column("previous", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelQueryToken.put("next", new TableInfo.Column("next", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelQueryToken.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelQueryToken.put("ids", new TableInfo.Column("ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelQueryToken.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelQueryToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelQueryToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelQueryToken = new TableInfo("channel_query_token", _columnsChannelQueryToken, _foreignKeysChannelQueryToken, _indicesChannelQueryToken);
        final TableInfo _existingChannelQueryToken = TableInfo.read(_db, "channel_query_token");
        if (! _infoChannelQueryToken.equals(_existingChannelQueryToken)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_query_token(com.syvavia.ekosdk.internal.data.model.EkoChannelQueryToken).\n"
                  + " Expected:\n" + _infoChannelQueryToken + "\n"
                  + " Found:\n" + _existingChannelQueryToken);
        }
        // Eight key positions. The three INTEGER key columns sit at positions 5, 6 and 7, and
        // pageNumber at 8. The declared type is part of the comparison, so those columns must stay
        // INTEGER in both places.
        final HashMap<String, TableInfo.Column> _columnsMessageQueryToken = new HashMap<String, TableInfo.Column>(12);
        _columnsMessageQueryToken.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageQueryToken.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageQueryToken.put("includingTags", new TableInfo.Column("includingTags", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageQueryToken.put("excludingTags", new TableInfo.Column("excludingTags", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageQueryToken.put("includingIsDeleted", new TableInfo.Column("includingIsDeleted", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageQueryToken.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageQueryToken.put("isFilterByParentId", new TableInfo.Column("isFilterByParentId", "INTEGER", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageQueryToken.put("previous", new TableInfo.Column("previous", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageQueryToken.put("next", new TableInfo.Column("next", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageQueryToken.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 8, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageQueryToken.put("ids", new TableInfo.Column("ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageQueryToken.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageQueryToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageQueryToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageQueryToken = new TableInfo("message_query_token", _columnsMessageQueryToken, _foreignKeysMessageQueryToken, _indicesMessageQueryToken);
        final TableInfo _existingMessageQueryToken = TableInfo.read(_db, "message_query_token");
        if (! _infoMessageQueryToken.equals(_existingMessageQueryToken)) {
          return new RoomOpenHelper.ValidationResult(false, "message_query_token(com.syvavia.ekosdk.internal.data.model.EkoMessageQueryToken).\n"
                  + " Expected:\n" + _infoMessageQueryToken + "\n"
                  + " Found:\n" + _existingMessageQueryToken);
        }
        // Key positions are keyword 1, sortBy 2, pageNumber 3. previous, next, ids and updatedAt
        // are nullable and outside the key.
        final HashMap<String, TableInfo.Column> _columnsUserQueryToken = new HashMap<String, TableInfo.Column>(7);
        _columnsUserQueryToken.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserQueryToken.put("sortBy", new TableInfo.Column("sortBy", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserQueryToken.put("previous", new TableInfo.Column("previous", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserQueryToken.put("next", new TableInfo.Column("next", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserQueryToken.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserQueryToken.put("ids", new TableInfo.Column("ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserQueryToken.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserQueryToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserQueryToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserQueryToken = new TableInfo("user_query_token", _columnsUserQueryToken, _foreignKeysUserQueryToken, _indicesUserQueryToken);
        final TableInfo _existingUserQueryToken = TableInfo.read(_db, "user_query_token");
        if (! _infoUserQueryToken.equals(_existingUserQueryToken)) {
          return new RoomOpenHelper.ValidationResult(false, "user_query_token(com.syvavia.ekosdk.internal.data.model.UserQueryTokenEntity).\n"
                  + " Expected:\n" + _infoUserQueryToken + "\n"
                  + " Found:\n" + _existingUserQueryToken);
        }
        // Key positions are channelId 1, roles 2, filter 3, sortBy 4, pageNumber 5. They follow
        // the PRIMARY KEY clause of channel_membership_query_token.
        final HashMap<String, TableInfo.Column> _columnsChannelMembershipQueryToken = new HashMap<String, TableInfo.Column>(9);
        _columnsChannelMembershipQueryToken.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembershipQueryToken.put("roles", new TableInfo.Column("roles", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembershipQueryToken.put("filter", new TableInfo.Column("filter", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembershipQueryToken.put("sortBy", new TableInfo.Column("sortBy", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembershipQueryToken.put("previous", new TableInfo.Column("previous", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembershipQueryToken.put("next", new TableInfo.Column("next", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembershipQueryToken.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembershipQueryToken.put("ids", new TableInfo.Column("ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelMembershipQueryToken.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelMembershipQueryToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelMembershipQueryToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelMembershipQueryToken = new TableInfo("channel_membership_query_token", _columnsChannelMembershipQueryToken, _foreignKeysChannelMembershipQueryToken, _indicesChannelMembershipQueryToken);
        final TableInfo _existingChannelMembershipQueryToken = TableInfo.read(_db, "channel_membership_query_token");
        if (! _infoChannelMembershipQueryToken.equals(_existingChannelMembershipQueryToken)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_membership_query_token(com.syvavia.ekosdk.internal.data.model.EkoChannelMembershipQueryToken).\n"
                  + " Expected:\n" + _infoChannelMembershipQueryToken + "\n"
                  + " Found:\n" + _existingChannelMembershipQueryToken);
        }
        // Keyed on channelId alone with an empty foreign key set, so validation expects no link
        // from channel_extra to channel.
        final HashMap<String, TableInfo.Column> _columnsChannelExtra = new HashMap<String, TableInfo.Column>(6);
        _columnsChannelExtra.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelExtra.put("readStatus", new TableInfo.Column("readStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelExtra.put("localReadToSegment", new TableInfo.Column("localReadToSegment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelExtra.put("localLastMentionedSegment", new TableInfo.Column("localLastMentionedSegment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelExtra.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelExtra.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelExtra = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelExtra = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelExtra = new TableInfo("channel_extra", _columnsChannelExtra, _foreignKeysChannelExtra, _indicesChannelExtra);
        final TableInfo _existingChannelExtra = TableInfo.read(_db, "channel_extra");
        if (! _infoChannelExtra.equals(_existingChannelExtra)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_extra(com.syvavia.ekosdk.EkoChannelExtra).\n"
                  + " Expected:\n" + _infoChannelExtra + "\n"
                  + " Found:\n" + _existingChannelExtra);
        }
        // The widest table so far, with capacity 21 for 21 columns. Only messageId is in the key,
        // so channelId and userId carry position 0 even though they are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(21);
        _columnsMessage.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("channelSegment", new TableInfo.Column("channelSegment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("childrenNumber", new TableInfo.Column("childrenNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("editedAt", new TableInfo.Column("editedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("readByCount", new TableInfo.Column("readByCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("flagCount", new TableInfo.Column("flagCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("reactions", new TableInfo.Column("reactions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("reactionCount", new TableInfo.Column("reactionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("mentionees", new TableInfo.Column("mentionees", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("syncState", new TableInfo.Column("syncState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessage.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        // Four indices are expected. An extra index created on the file, or one of these missing,
        // makes the two sets unequal and fails validation.
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(4);
        _indicesMessage.add(new TableInfo.Index("index_message_channelId", false, Arrays.asList("channelId")));
        _indicesMessage.add(new TableInfo.Index("index_message_syncState", false, Arrays.asList("syncState")));
        // Column order inside an index matters. (channelId, createdAt) is a different index from
        // (createdAt, channelId), so this list must follow the create statement exactly.
        _indicesMessage.add(new TableInfo.Index("index_message_channelId_createdAt", false, Arrays.asList("channelId","createdAt")));
        _indicesMessage.add(new TableInfo.Index("index_message_channelId_channelSegment", false, Arrays.asList("channelId","channelSegment")));
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "message");
        if (! _infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "message(com.syvavia.ekosdk.internal.EkoMessageEntity).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // Same shape as channel_tag but attached to message. Its two key columns are also its only
        // columns.
        final HashMap<String, TableInfo.Column> _columnsMessageTag = new HashMap<String, TableInfo.Column>(2);
        _columnsMessageTag.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTag.put("tagName", new TableInfo.Column("tagName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTag = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMessageTag.add(new TableInfo.ForeignKey("message", "CASCADE", "NO ACTION",Arrays.asList("messageId"), Arrays.asList("messageId")));
        final HashSet<TableInfo.Index> _indicesMessageTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageTag = new TableInfo("message_tag", _columnsMessageTag, _foreignKeysMessageTag, _indicesMessageTag);
        final TableInfo _existingMessageTag = TableInfo.read(_db, "message_tag");
        if (! _infoMessageTag.equals(_existingMessageTag)) {
          return new RoomOpenHelper.ValidationResult(false, "message_tag(com.syvavia.ekosdk.internal.data.model.EkoMessageTag).\n"
                  + " Expected:\n" + _infoMessageTag + "\n"
                  + " Found:\n" + _existingMessageTag);
        }
        // The puts are not in key order. Positions come from PRIMARY KEY(`userId`, `reactionName`,
        // `referenceType`, `referenceId`): userId 1, reactionName 2, referenceType 3, referenceId
        // 4. reactionId is nullable with position 0.
        final HashMap<String, TableInfo.Column> _columnsReaction = new HashMap<String, TableInfo.Column>(8);
        _columnsReaction.put("reactionId", new TableInfo.Column("reactionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaction.put("reactionName", new TableInfo.Column("reactionName", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaction.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaction.put("userDisplayName", new TableInfo.Column("userDisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaction.put("referenceId", new TableInfo.Column("referenceId", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaction.put("referenceType", new TableInfo.Column("referenceType", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaction.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReaction.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReaction = new TableInfo("reaction", _columnsReaction, _foreignKeysReaction, _indicesReaction);
        final TableInfo _existingReaction = TableInfo.read(_db, "reaction");
        if (! _infoReaction.equals(_existingReaction)) {
          return new RoomOpenHelper.ValidationResult(false, "reaction(com.syvavia.ekosdk.internal.data.model.EkoReactionEntity).\n"
                  + " Expected:\n" + _infoReaction + "\n"
                  + " Found:\n" + _existingReaction);
        }
        // messageId is both the only key column and the foreign key column, so each message has at
        // most one flag row.
        final HashMap<String, TableInfo.Column> _columnsMessageFlag = new HashMap<String, TableInfo.Column>(5);
        _columnsMessageFlag.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageFlag.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageFlag.put("localFlag", new TableInfo.Column("localFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageFlag.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageFlag.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageFlag = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMessageFlag.add(new TableInfo.ForeignKey("message", "CASCADE", "NO ACTION",Arrays.asList("messageId"), Arrays.asList("messageId")));
        final HashSet<TableInfo.Index> _indicesMessageFlag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageFlag = new TableInfo("message_flag", _columnsMessageFlag, _foreignKeysMessageFlag, _indicesMessageFlag);
        final TableInfo _existingMessageFlag = TableInfo.read(_db, "message_flag");
        if (! _infoMessageFlag.equals(_existingMessageFlag)) {
          return new RoomOpenHelper.ValidationResult(false, "message_flag(com.syvavia.ekosdk.internal.data.model.EkoMessageFlag).\n"
                  + " Expected:\n" + _infoMessageFlag + "\n"
                  + " Found:\n" + _existingMessageFlag);
        }
        // Eleven columns with userId as the key. Only userId and flagCount are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(11);
        _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("roles", new TableInfo.Column("roles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("flagCount", new TableInfo.Column("flagCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avatarFileId", new TableInfo.Column("avatarFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avatarCustomUrl", new TableInfo.Column("avatarCustomUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.syvavia.ekosdk.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Same flag-table shape as message_flag (key, flag, localFlag, timestamps), with a
        // cascading foreign key to user.
        final HashMap<String, TableInfo.Column> _columnsUserFlag = new HashMap<String, TableInfo.Column>(5);
        _columnsUserFlag.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFlag.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFlag.put("localFlag", new TableInfo.Column("localFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFlag.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFlag.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFlag = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserFlag.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION",Arrays.asList("userId"), Arrays.asList("userId")));
        final HashSet<TableInfo.Index> _indicesUserFlag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFlag = new TableInfo("user_flag", _columnsUserFlag, _foreignKeysUserFlag, _indicesUserFlag);
        final TableInfo _existingUserFlag = TableInfo.read(_db, "user_flag");
        if (! _infoUserFlag.equals(_existingUserFlag)) {
          return new RoomOpenHelper.ValidationResult(false, "user_flag(com.syvavia.ekosdk.internal.data.model.EkoUserFlag).\n"
                  + " Expected:\n" + _infoUserFlag + "\n"
                  + " Found:\n" + _existingUserFlag);
        }
        // Twenty columns. sharedCount, reactionCount, commentCount, flagCount and isDeleted are
        // NOT NULL integers, and childPostIds and feedType are NOT NULL text. postId is the only
        // key column.
        final HashMap<String, TableInfo.Column> _columnsPost = new HashMap<String, TableInfo.Column>(20);
        _columnsPost.put("postId", new TableInfo.Column("postId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("parentPostId", new TableInfo.Column("parentPostId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("postedUserId", new TableInfo.Column("postedUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("sharedUserId", new TableInfo.Column("sharedUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("sharedCount", new TableInfo.Column("sharedCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("reactions", new TableInfo.Column("reactions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("reactionCount", new TableInfo.Column("reactionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("commentCount", new TableInfo.Column("commentCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("flagCount", new TableInfo.Column("flagCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("editedAt", new TableInfo.Column("editedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("targetType", new TableInfo.Column("targetType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("postDataType", new TableInfo.Column("postDataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("childPostIds", new TableInfo.Column("childPostIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("feedType", new TableInfo.Column("feedType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPost = new TableInfo("post", _columnsPost, _foreignKeysPost, _indicesPost);
        final TableInfo _existingPost = TableInfo.read(_db, "post");
        if (! _infoPost.equals(_existingPost)) {
          return new RoomOpenHelper.ValidationResult(false, "post(com.syvavia.ekosdk.internal.PostEntity).\n"
                  + " Expected:\n" + _infoPost + "\n"
                  + " Found:\n" + _existingPost);
        }
        // closedAt is expected to be NOT NULL, unlike the two timestamps. The create statement
        // declares it the same way, so both sides agree.
        final HashMap<String, TableInfo.Column> _columnsPoll = new HashMap<String, TableInfo.Column>(11);
        _columnsPoll.put("pollId", new TableInfo.Column("pollId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("question", new TableInfo.Column("question", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("answers", new TableInfo.Column("answers", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("answerType", new TableInfo.Column("answerType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("closedAt", new TableInfo.Column("closedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("isVoted", new TableInfo.Column("isVoted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoll.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoll = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPoll = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPoll = new TableInfo("poll", _columnsPoll, _foreignKeysPoll, _indicesPoll);
        final TableInfo _existingPoll = TableInfo.read(_db, "poll");
        if (! _infoPoll.equals(_existingPoll)) {
          return new RoomOpenHelper.ValidationResult(false, "poll(com.syvavia.ekosdk.internal.entity.PollEntity).\n"
                  + " Expected:\n" + _infoPoll + "\n"
                  + " Found:\n" + _existingPoll);
        }
        // myReactions is put first and is NOT NULL, matching its first place in the create
        // statement. childrenNumber, flagCount and isDeleted are expected nullable, while
        // reactionCount is not.
        final HashMap<String, TableInfo.Column> _columnsComment = new HashMap<String, TableInfo.Column>(19);
        _columnsComment.put("myReactions", new TableInfo.Column("myReactions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("commentId", new TableInfo.Column("commentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("referenceType", new TableInfo.Column("referenceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("referenceId", new TableInfo.Column("referenceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("rootId", new TableInfo.Column("rootId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("dataType", new TableInfo.Column("dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("childrenNumber", new TableInfo.Column("childrenNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("flagCount", new TableInfo.Column("flagCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("reactions", new TableInfo.Column("reactions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("reactionCount", new TableInfo.Column("reactionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("editedAt", new TableInfo.Column("editedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("syncState", new TableInfo.Column("syncState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsComment.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoComment = new TableInfo("comment", _columnsComment, _foreignKeysComment, _indicesComment);
        final TableInfo _existingComment = TableInfo.read(_db, "comment");
        if (! _infoComment.equals(_existingComment)) {
          return new RoomOpenHelper.ValidationResult(false, "comment(com.syvavia.ekosdk.internal.entity.CommentEntity).\n"
                  + " Expected:\n" + _infoComment + "\n"
                  + " Found:\n" + _existingComment);
        }
        // post_flag's foreign key to post must stay CASCADE on delete on both sides. With it,
        // deleting a post row with foreign keys on also removes its flag row.
        final HashMap<String, TableInfo.Column> _columnsPostFlag = new HashMap<String, TableInfo.Column>(5);
        _columnsPostFlag.put("postId", new TableInfo.Column("postId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostFlag.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostFlag.put("localFlag", new TableInfo.Column("localFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostFlag.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPostFlag.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPostFlag = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPostFlag.add(new TableInfo.ForeignKey("post", "CASCADE", "NO ACTION",Arrays.asList("postId"), Arrays.asList("postId")));
        final HashSet<TableInfo.Index> _indicesPostFlag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPostFlag = new TableInfo("post_flag", _columnsPostFlag, _foreignKeysPostFlag, _indicesPostFlag);
        final TableInfo _existingPostFlag = TableInfo.read(_db, "post_flag");
        if (! _infoPostFlag.equals(_existingPostFlag)) {
          return new RoomOpenHelper.ValidationResult(false, "post_flag(com.syvavia.ekosdk.internal.data.model.EkoPostFlag).\n"
                  + " Expected:\n" + _infoPostFlag + "\n"
                  + " Found:\n" + _existingPostFlag);
        }
        // comment_flag keys on commentId and cascades from comment, with the same five columns as
        // the other flag tables.
        final HashMap<String, TableInfo.Column> _columnsCommentFlag = new HashMap<String, TableInfo.Column>(5);
        _columnsCommentFlag.put("commentId", new TableInfo.Column("commentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentFlag.put("flag", new TableInfo.Column("flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentFlag.put("localFlag", new TableInfo.Column("localFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentFlag.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommentFlag.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommentFlag = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCommentFlag.add(new TableInfo.ForeignKey("comment", "CASCADE", "NO ACTION",Arrays.asList("commentId"), Arrays.asList("commentId")));
        final HashSet<TableInfo.Index> _indicesCommentFlag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommentFlag = new TableInfo("comment_flag", _columnsCommentFlag, _foreignKeysCommentFlag, _indicesCommentFlag);
        final TableInfo _existingCommentFlag = TableInfo.read(_db, "comment_flag");
        if (! _infoCommentFlag.equals(_existingCommentFlag)) {
          return new RoomOpenHelper.ValidationResult(false, "comment_flag(com.syvavia.ekosdk.internal.data.model.EkoCommentFlagEntity).\n"
                  + " Expected:\n" + _infoCommentFlag + "\n"
                  + " Found:\n" + _existingCommentFlag);
        }
        // Twenty columns. tags and categoryIds are NOT NULL, and every INTEGER column, from
        // isOfficial to needApprovalOnPostCreation, is expected nullable.
        final HashMap<String, TableInfo.Column> _columnsCommunity = new HashMap<String, TableInfo.Column>(20);
        _columnsCommunity.put("communityId", new TableInfo.Column("communityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("avatarFileId", new TableInfo.Column("avatarFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("isOfficial", new TableInfo.Column("isOfficial", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("onlyAdminCanPost", new TableInfo.Column("onlyAdminCanPost", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("postsCount", new TableInfo.Column("postsCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("membersCount", new TableInfo.Column("membersCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("isJoined", new TableInfo.Column("isJoined", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("needApprovalOnPostCreation", new TableInfo.Column("needApprovalOnPostCreation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("editedAt", new TableInfo.Column("editedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("categoryIds", new TableInfo.Column("categoryIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunity.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunity = new HashSet<TableInfo.Index>(1);
        // The expected index is on the key column communityId. Removing its CREATE INDEX without
        // removing this line, or the reverse, fails validation.
        _indicesCommunity.add(new TableInfo.Index("index_community_communityId", false, Arrays.asList("communityId")));
        final TableInfo _infoCommunity = new TableInfo("community", _columnsCommunity, _foreignKeysCommunity, _indicesCommunity);
        final TableInfo _existingCommunity = TableInfo.read(_db, "community");
        if (! _infoCommunity.equals(_existingCommunity)) {
          return new RoomOpenHelper.ValidationResult(false, "community(com.syvavia.ekosdk.internal.entity.CommunityEntity).\n"
                  + " Expected:\n" + _infoCommunity + "\n"
                  + " Found:\n" + _existingCommunity);
        }
        // name and isDeleted are NOT NULL. One non-unique index on categoryId is expected.
        final HashMap<String, TableInfo.Column> _columnsCommunityCategory = new HashMap<String, TableInfo.Column>(7);
        _columnsCommunityCategory.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityCategory.put("avatarFileId", new TableInfo.Column("avatarFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityCategory.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityCategory.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityCategory.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityCategory.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunityCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunityCategory = new HashSet<TableInfo.Index>(1);
        _indicesCommunityCategory.add(new TableInfo.Index("index_community_category_categoryId", false, Arrays.asList("categoryId")));
        final TableInfo _infoCommunityCategory = new TableInfo("community_category", _columnsCommunityCategory, _foreignKeysCommunityCategory, _indicesCommunityCategory);
        final TableInfo _existingCommunityCategory = TableInfo.read(_db, "community_category");
        if (! _infoCommunityCategory.equals(_existingCommunityCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "community_category(com.syvavia.ekosdk.community.category.CommunityCategoryEntity).\n"
                  + " Expected:\n" + _infoCommunityCategory + "\n"
                  + " Found:\n" + _existingCommunityCategory);
        }
        // id is NOT NULL at position 0, outside the key. The key is communityId at 1, then userId
        // at 2, and that pair is what community_role and community_permission reference.
        final HashMap<String, TableInfo.Column> _columnsCommunityMembership = new HashMap<String, TableInfo.Column>(11);
        _columnsCommunityMembership.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMembership.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMembership.put("communityId", new TableInfo.Column("communityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMembership.put("channelId", new TableInfo.Column("channelId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMembership.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMembership.put("communityMembership", new TableInfo.Column("communityMembership", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMembership.put("isBanned", new TableInfo.Column("isBanned", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMembership.put("roles", new TableInfo.Column("roles", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMembership.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMembership.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMembership.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunityMembership = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunityMembership = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunityMembership = new TableInfo("community_membership", _columnsCommunityMembership, _foreignKeysCommunityMembership, _indicesCommunityMembership);
        final TableInfo _existingCommunityMembership = TableInfo.read(_db, "community_membership");
        if (! _infoCommunityMembership.equals(_existingCommunityMembership)) {
          return new RoomOpenHelper.ValidationResult(false, "community_membership(com.syvavia.ekosdk.internal.entity.CommunityMembershipEntity).\n"
                  + " Expected:\n" + _infoCommunityMembership + "\n"
                  + " Found:\n" + _existingCommunityMembership);
        }
        // Keyed on fileId, with one non-unique index on that same column.
        final HashMap<String, TableInfo.Column> _columnsFile = new HashMap<String, TableInfo.Column>(7);
        _columnsFile.put("fileId", new TableInfo.Column("fileId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFile.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFile = new HashSet<TableInfo.Index>(1);
        _indicesFile.add(new TableInfo.Index("index_file_fileId", false, Arrays.asList("fileId")));
        final TableInfo _infoFile = new TableInfo("file", _columnsFile, _foreignKeysFile, _indicesFile);
        final TableInfo _existingFile = TableInfo.read(_db, "file");
        if (! _infoFile.equals(_existingFile)) {
          return new RoomOpenHelper.ValidationResult(false, "file(com.syvavia.ekosdk.internal.EkoFileEntity).\n"
                  + " Expected:\n" + _infoFile + "\n"
                  + " Found:\n" + _existingFile);
        }
        // Both columns are key columns. The single foreign key goes to community, and no link to
        // community_category is expected.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsCategory.put("communityId", new TableInfo.Column("communityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCategory.add(new TableInfo.ForeignKey("community", "CASCADE", "NO ACTION",Arrays.asList("communityId"), Arrays.asList("communityId")));
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (! _infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(com.syvavia.ekosdk.internal.data.model.EkoCategoryEntity).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // recommended_community has only the key communityId and two nullable timestamps, with no
        // foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsRecommendedCommunity = new HashMap<String, TableInfo.Column>(3);
        _columnsRecommendedCommunity.put("communityId", new TableInfo.Column("communityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedCommunity.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecommendedCommunity.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendedCommunity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendedCommunity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendedCommunity = new TableInfo("recommended_community", _columnsRecommendedCommunity, _foreignKeysRecommendedCommunity, _indicesRecommendedCommunity);
        final TableInfo _existingRecommendedCommunity = TableInfo.read(_db, "recommended_community");
        if (! _infoRecommendedCommunity.equals(_existingRecommendedCommunity)) {
          return new RoomOpenHelper.ValidationResult(false, "recommended_community(com.syvavia.ekosdk.internal.data.model.RecommendedCommunityEntity).\n"
                  + " Expected:\n" + _infoRecommendedCommunity + "\n"
                  + " Found:\n" + _existingRecommendedCommunity);
        }
        // trending_community has the same three columns as recommended_community and is validated
        // separately.
        final HashMap<String, TableInfo.Column> _columnsTrendingCommunity = new HashMap<String, TableInfo.Column>(3);
        _columnsTrendingCommunity.put("communityId", new TableInfo.Column("communityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrendingCommunity.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrendingCommunity.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrendingCommunity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrendingCommunity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrendingCommunity = new TableInfo("trending_community", _columnsTrendingCommunity, _foreignKeysTrendingCommunity, _indicesTrendingCommunity);
        final TableInfo _existingTrendingCommunity = TableInfo.read(_db, "trending_community");
        if (! _infoTrendingCommunity.equals(_existingTrendingCommunity)) {
          return new RoomOpenHelper.ValidationResult(false, "trending_community(com.syvavia.ekosdk.internal.data.model.TrendingCommunityEntity).\n"
                  + " Expected:\n" + _infoTrendingCommunity + "\n"
                  + " Found:\n" + _existingTrendingCommunity);
        }
        // Fifteen columns. isDeleted and isReconnecting are the NOT NULL columns besides streamId.
        final HashMap<String, TableInfo.Column> _columnsStream = new HashMap<String, TableInfo.Column>(15);
        _columnsStream.put("streamId", new TableInfo.Column("streamId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("thumbnailFileId", new TableInfo.Column("thumbnailFileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("watcherData", new TableInfo.Column("watcherData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("broadcasterData", new TableInfo.Column("broadcasterData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("recordings", new TableInfo.Column("recordings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("isReconnecting", new TableInfo.Column("isReconnecting", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStream.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStream = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStream = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStream = new TableInfo("stream", _columnsStream, _foreignKeysStream, _indicesStream);
        final TableInfo _existingStream = TableInfo.read(_db, "stream");
        if (! _infoStream.equals(_existingStream)) {
          return new RoomOpenHelper.ValidationResult(false, "stream(com.syvavia.ekosdk.internal.entity.EkoStreamEntity).\n"
                  + " Expected:\n" + _infoStream + "\n"
                  + " Found:\n" + _existingStream);
        }
        // sessionId is the only key column. watchSeconds, syncState and retryCount are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsStreamSession = new HashMap<String, TableInfo.Column>(12);
        _columnsStreamSession.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamSession.put("streamId", new TableInfo.Column("streamId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamSession.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamSession.put("watchSeconds", new TableInfo.Column("watchSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamSession.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamSession.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamSession.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamSession.put("syncState", new TableInfo.Column("syncState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamSession.put("syncedAt", new TableInfo.Column("syncedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamSession.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamSession.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamSession.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStreamSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStreamSession = new TableInfo("stream_session", _columnsStreamSession, _foreignKeysStreamSession, _indicesStreamSession);
        final TableInfo _existingStreamSession = TableInfo.read(_db, "stream_session");
        if (! _infoStreamSession.equals(_existingStreamSession)) {
          return new RoomOpenHelper.ValidationResult(false, "stream_session(com.syvavia.ekosdk.stream.entity.EkoStreamSessionEntity).\n"
                  + " Expected:\n" + _infoStreamSession + "\n"
                  + " Found:\n" + _existingStreamSession);
        }
        // id is NOT NULL at position 0. The key is sourceUserId 1, targetUserId 2, so the
        // direction of a follow is part of its identity.
        final HashMap<String, TableInfo.Column> _columnsUserFollow = new HashMap<String, TableInfo.Column>(6);
        _columnsUserFollow.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFollow.put("sourceUserId", new TableInfo.Column("sourceUserId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFollow.put("targetUserId", new TableInfo.Column("targetUserId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFollow.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFollow.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFollow.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFollow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserFollow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFollow = new TableInfo("user_follow", _columnsUserFollow, _foreignKeysUserFollow, _indicesUserFollow);
        final TableInfo _existingUserFollow = TableInfo.read(_db, "user_follow");
        if (! _infoUserFollow.equals(_existingUserFollow)) {
          return new RoomOpenHelper.ValidationResult(false, "user_follow(com.syvavia.ekosdk.internal.data.model.EkoUserFollowStatusEntity).\n"
                  + " Expected:\n" + _infoUserFollow + "\n"
                  + " Found:\n" + _existingUserFollow);
        }
        // Key positions are userId 1, filter 2, pageNumber 3.
        final HashMap<String, TableInfo.Column> _columnsFollowerQueryToken = new HashMap<String, TableInfo.Column>(7);
        _columnsFollowerQueryToken.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowerQueryToken.put("filter", new TableInfo.Column("filter", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowerQueryToken.put("previous", new TableInfo.Column("previous", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowerQueryToken.put("next", new TableInfo.Column("next", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowerQueryToken.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowerQueryToken.put("ids", new TableInfo.Column("ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowerQueryToken.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowerQueryToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollowerQueryToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFollowerQueryToken = new TableInfo("follower_query_token", _columnsFollowerQueryToken, _foreignKeysFollowerQueryToken, _indicesFollowerQueryToken);
        final TableInfo _existingFollowerQueryToken = TableInfo.read(_db, "follower_query_token");
        if (! _infoFollowerQueryToken.equals(_existingFollowerQueryToken)) {
          return new RoomOpenHelper.ValidationResult(false, "follower_query_token(com.syvavia.ekosdk.internal.data.model.FollowerQueryToken).\n"
                  + " Expected:\n" + _infoFollowerQueryToken + "\n"
                  + " Found:\n" + _existingFollowerQueryToken);
        }
        // Same columns and key positions as follower_query_token, checked against the
        // following_query_token table.
        final HashMap<String, TableInfo.Column> _columnsFollowingQueryToken = new HashMap<String, TableInfo.Column>(7);
        _columnsFollowingQueryToken.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowingQueryToken.put("filter", new TableInfo.Column("filter", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowingQueryToken.put("previous", new TableInfo.Column("previous", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowingQueryToken.put("next", new TableInfo.Column("next", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowingQueryToken.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowingQueryToken.put("ids", new TableInfo.Column("ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowingQueryToken.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowingQueryToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollowingQueryToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFollowingQueryToken = new TableInfo("following_query_token", _columnsFollowingQueryToken, _foreignKeysFollowingQueryToken, _indicesFollowingQueryToken);
        final TableInfo _existingFollowingQueryToken = TableInfo.read(_db, "following_query_token");
        if (! _infoFollowingQueryToken.equals(_existingFollowingQueryToken)) {
          return new RoomOpenHelper.ValidationResult(false, "following_query_token(com.syvavia.ekosdk.internal.data.model.FollowingQueryToken).\n"
                  + " Expected:\n" + _infoFollowingQueryToken + "\n"
                  + " Found:\n" + _existingFollowingQueryToken);
        }
        // All three counts are nullable INTEGER, and only userId is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsUserFollowCount = new HashMap<String, TableInfo.Column>(6);
        _columnsUserFollowCount.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFollowCount.put("followerCount", new TableInfo.Column("followerCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFollowCount.put("followingCount", new TableInfo.Column("followingCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFollowCount.put("pendingCount", new TableInfo.Column("pendingCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFollowCount.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFollowCount.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFollowCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserFollowCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFollowCount = new TableInfo("user_follow_count", _columnsUserFollowCount, _foreignKeysUserFollowCount, _indicesUserFollowCount);
        final TableInfo _existingUserFollowCount = TableInfo.read(_db, "user_follow_count");
        if (! _infoUserFollowCount.equals(_existingUserFollowCount)) {
          return new RoomOpenHelper.ValidationResult(false, "user_follow_count(com.syvavia.ekosdk.internal.data.model.EkoFollowCountEntity).\n"
                  + " Expected:\n" + _infoUserFollowCount + "\n"
                  + " Found:\n" + _existingUserFollowCount);
        }
        // Only feedId and postCount are NOT NULL. No index or foreign key is expected.
        final HashMap<String, TableInfo.Column> _columnsFeed = new HashMap<String, TableInfo.Column>(7);
        _columnsFeed.put("feedId", new TableInfo.Column("feedId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("feedType", new TableInfo.Column("feedType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("targetType", new TableInfo.Column("targetType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("postCount", new TableInfo.Column("postCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeed.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeed = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeed = new TableInfo("feed", _columnsFeed, _foreignKeysFeed, _indicesFeed);
        final TableInfo _existingFeed = TableInfo.read(_db, "feed");
        if (! _infoFeed.equals(_existingFeed)) {
          return new RoomOpenHelper.ValidationResult(false, "feed(com.syvavia.ekosdk.internal.entity.FeedEntity).\n"
                  + " Expected:\n" + _infoFeed + "\n"
                  + " Found:\n" + _existingFeed);
        }
        // isDeleted is TEXT here, at key position 3. Changing it to INTEGER on one side only makes
        // the types differ and fails the comparison.
        final HashMap<String, TableInfo.Column> _columnsUserFeedQueryToken = new HashMap<String, TableInfo.Column>(9);
        _columnsUserFeedQueryToken.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFeedQueryToken.put("sortBy", new TableInfo.Column("sortBy", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFeedQueryToken.put("isDeleted", new TableInfo.Column("isDeleted", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFeedQueryToken.put("postTypes", new TableInfo.Column("postTypes", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFeedQueryToken.put("previous", new TableInfo.Column("previous", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFeedQueryToken.put("next", new TableInfo.Column("next", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFeedQueryToken.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFeedQueryToken.put("ids", new TableInfo.Column("ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFeedQueryToken.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFeedQueryToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserFeedQueryToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFeedQueryToken = new TableInfo("user_feed_query_token", _columnsUserFeedQueryToken, _foreignKeysUserFeedQueryToken, _indicesUserFeedQueryToken);
        final TableInfo _existingUserFeedQueryToken = TableInfo.read(_db, "user_feed_query_token");
        if (! _infoUserFeedQueryToken.equals(_existingUserFeedQueryToken)) {
          return new RoomOpenHelper.ValidationResult(false, "user_feed_query_token(com.syvavia.ekosdk.internal.data.model.UserFeedQueryTokenEntity).\n"
                  + " Expected:\n" + _infoUserFeedQueryToken + "\n"
                  + " Found:\n" + _existingUserFeedQueryToken);
        }
        // Worked key order: the PRIMARY KEY clause lists communityId, sortBy, isDeleted, feedType,
        // postTypes, pageNumber. So isDeleted is position 3 and feedType 4, even though feedType
        // is put first here, and pageNumber is 6.
        final HashMap<String, TableInfo.Column> _columnsCommunityFeedQueryToken = new HashMap<String, TableInfo.Column>(10);
        _columnsCommunityFeedQueryToken.put("communityId", new TableInfo.Column("communityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityFeedQueryToken.put("sortBy", new TableInfo.Column("sortBy", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityFeedQueryToken.put("feedType", new TableInfo.Column("feedType", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityFeedQueryToken.put("isDeleted", new TableInfo.Column("isDeleted", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityFeedQueryToken.put("postTypes", new TableInfo.Column("postTypes", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityFeedQueryToken.put("previous", new TableInfo.Column("previous", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityFeedQueryToken.put("next", new TableInfo.Column("next", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityFeedQueryToken.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityFeedQueryToken.put("ids", new TableInfo.Column("ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityFeedQueryToken.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunityFeedQueryToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunityFeedQueryToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunityFeedQueryToken = new TableInfo("community_feed_query_token", _columnsCommunityFeedQueryToken, _foreignKeysCommunityFeedQueryToken, _indicesCommunityFeedQueryToken);
        final TableInfo _existingCommunityFeedQueryToken = TableInfo.read(_db, "community_feed_query_token");
        if (! _infoCommunityFeedQueryToken.equals(_existingCommunityFeedQueryToken)) {
          return new RoomOpenHelper.ValidationResult(false, "community_feed_query_token(com.syvavia.ekosdk.internal.data.model.CommunityFeedQueryTokenEntity).\n"
                  + " Expected:\n" + _infoCommunityFeedQueryToken + "\n"
                  + " Found:\n" + _existingCommunityFeedQueryToken);
        }
        // Six columns with key positions isDeleted 1 (INTEGER) and pageNumber 2.
        final HashMap<String, TableInfo.Column> _columnsGlobalFeedQueryToken = new HashMap<String, TableInfo.Column>(6);
        _columnsGlobalFeedQueryToken.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalFeedQueryToken.put("previous", new TableInfo.Column("previous", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalFeedQueryToken.put("next", new TableInfo.Column("next", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalFeedQueryToken.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalFeedQueryToken.put("ids", new TableInfo.Column("ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalFeedQueryToken.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalFeedQueryToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlobalFeedQueryToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalFeedQueryToken = new TableInfo("global_feed_query_token", _columnsGlobalFeedQueryToken, _foreignKeysGlobalFeedQueryToken, _indicesGlobalFeedQueryToken);
        final TableInfo _existingGlobalFeedQueryToken = TableInfo.read(_db, "global_feed_query_token");
        if (! _infoGlobalFeedQueryToken.equals(_existingGlobalFeedQueryToken)) {
          return new RoomOpenHelper.ValidationResult(false, "global_feed_query_token(com.syvavia.ekosdk.internal.data.model.GlobalFeedQueryTokenEntity).\n"
                  + " Expected:\n" + _infoGlobalFeedQueryToken + "\n"
                  + " Found:\n" + _existingGlobalFeedQueryToken);
        }
        // Key positions are communityId 1, memberships 2, roles 3, sortOption 4, pageNumber 5.
        final HashMap<String, TableInfo.Column> _columnsCommunityMemberQueryToken = new HashMap<String, TableInfo.Column>(9);
        _columnsCommunityMemberQueryToken.put("communityId", new TableInfo.Column("communityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMemberQueryToken.put("memberships", new TableInfo.Column("memberships", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMemberQueryToken.put("roles", new TableInfo.Column("roles", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMemberQueryToken.put("sortOption", new TableInfo.Column("sortOption", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMemberQueryToken.put("previous", new TableInfo.Column("previous", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMemberQueryToken.put("next", new TableInfo.Column("next", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMemberQueryToken.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMemberQueryToken.put("ids", new TableInfo.Column("ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityMemberQueryToken.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunityMemberQueryToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunityMemberQueryToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunityMemberQueryToken = new TableInfo("community_member_query_token", _columnsCommunityMemberQueryToken, _foreignKeysCommunityMemberQueryToken, _indicesCommunityMemberQueryToken);
        final TableInfo _existingCommunityMemberQueryToken = TableInfo.read(_db, "community_member_query_token");
        if (! _infoCommunityMemberQueryToken.equals(_existingCommunityMemberQueryToken)) {
          return new RoomOpenHelper.ValidationResult(false, "community_member_query_token(com.syvavia.ekosdk.internal.data.model.CommunityMemberQueryTokenEntity).\n"
                  + " Expected:\n" + _infoCommunityMemberQueryToken + "\n"
                  + " Found:\n" + _existingCommunityMemberQueryToken);
        }
        // pageNumber and rank are NOT NULL at position 0. Only postId identifies a row.
        final HashMap<String, TableInfo.Column> _columnsGlobalPost = new HashMap<String, TableInfo.Column>(5);
        _columnsGlobalPost.put("postId", new TableInfo.Column("postId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalPost.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalPost.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalPost.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlobalPost.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlobalPost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGlobalPost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGlobalPost = new TableInfo("global_post", _columnsGlobalPost, _foreignKeysGlobalPost, _indicesGlobalPost);
        final TableInfo _existingGlobalPost = TableInfo.read(_db, "global_post");
        if (! _infoGlobalPost.equals(_existingGlobalPost)) {
          return new RoomOpenHelper.ValidationResult(false, "global_post(com.syvavia.ekosdk.internal.entity.GlobalPostEntity).\n"
                  + " Expected:\n" + _infoGlobalPost + "\n"
                  + " Found:\n" + _existingGlobalPost);
        }
        // enabled and isAllowMentionedChannelEnabled are NOT NULL INTEGER, and settingId is the
        // key.
        final HashMap<String, TableInfo.Column> _columnsChatSettings = new HashMap<String, TableInfo.Column>(5);
        _columnsChatSettings.put("settingId", new TableInfo.Column("settingId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSettings.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSettings.put("isAllowMentionedChannelEnabled", new TableInfo.Column("isAllowMentionedChannelEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSettings.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSettings.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatSettings = new TableInfo("chat_settings", _columnsChatSettings, _foreignKeysChatSettings, _indicesChatSettings);
        final TableInfo _existingChatSettings = TableInfo.read(_db, "chat_settings");
        if (! _infoChatSettings.equals(_existingChatSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_settings(com.syvavia.ekosdk.internal.ChatSettingsEntity).\n"
                  + " Expected:\n" + _infoChatSettings + "\n"
                  + " Found:\n" + _existingChatSettings);
        }
        // The library's tables are checked like the others. amity_query_token keys on hash 1,
        // nonce 2, pageNumber 3, with nullable next and previous.
        final HashMap<String, TableInfo.Column> _columnsAmityQueryToken = new HashMap<String, TableInfo.Column>(5);
        _columnsAmityQueryToken.put("hash", new TableInfo.Column("hash", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmityQueryToken.put("nonce", new TableInfo.Column("nonce", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmityQueryToken.put("pageNumber", new TableInfo.Column("pageNumber", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmityQueryToken.put("next", new TableInfo.Column("next", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmityQueryToken.put("previous", new TableInfo.Column("previous", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAmityQueryToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAmityQueryToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAmityQueryToken = new TableInfo("amity_query_token", _columnsAmityQueryToken, _foreignKeysAmityQueryToken, _indicesAmityQueryToken);
        final TableInfo _existingAmityQueryToken = TableInfo.read(_db, "amity_query_token");
        if (! _infoAmityQueryToken.equals(_existingAmityQueryToken)) {
          return new RoomOpenHelper.ValidationResult(false, "amity_query_token(co.elvivik.rxremotemediator.AmityQueryToken).\n"
                  + " Expected:\n" + _infoAmityQueryToken + "\n"
                  + " Found:\n" + _existingAmityQueryToken);
        }
        // amity_paging_id keys on hash 1, nonce 2, position 3, and stores one nullable id per
        // position.
        final HashMap<String, TableInfo.Column> _columnsAmityPagingId = new HashMap<String, TableInfo.Column>(4);
        _columnsAmityPagingId.put("hash", new TableInfo.Column("hash", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmityPagingId.put("nonce", new TableInfo.Column("nonce", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmityPagingId.put("position", new TableInfo.Column("position", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmityPagingId.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAmityPagingId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAmityPagingId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAmityPagingId = new TableInfo("amity_paging_id", _columnsAmityPagingId, _foreignKeysAmityPagingId, _indicesAmityPagingId);
        final TableInfo _existingAmityPagingId = TableInfo.read(_db, "amity_paging_id");
        if (! _infoAmityPagingId.equals(_existingAmityPagingId)) {
          return new RoomOpenHelper.ValidationResult(false, "amity_paging_id(co.elvivik.rxremotemediator.AmityPagingId).\n"
                  + " Expected:\n" + _infoAmityPagingId + "\n"
                  + " Found:\n" + _existingAmityPagingId);
        }
        // Reached only when all 45 tables matched. The open then goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d94641a1783be2818c97832e63c6127f", "cdcb5bfe07ca8c69276896e7864a1771");
    // The configuration carries only the app context, the file name from the builder and the
    // callback built above. When the builder gave no name, SupportSQLiteOpenHelper uses an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the concrete SQLite implementation is
    // chosen outside this class. This method only returns the helper, without opening the
    // database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @SuppressWarnings("unchecked")
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has full-text shadow tables to map to a content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because this schema declares no views.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches only the tables named here. A table created in createAllTables but left
    // out of this list would change without any observer being told.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channel","channel_tag","channel_membership","channel_role","channel_permission","community_role","community_permission","channel_query_token","message_query_token","user_query_token","channel_membership_query_token","channel_extra","message","message_tag","reaction","message_flag","user","user_flag","post","poll","comment","post_flag","comment_flag","community","community_category","community_membership","file","category","recommended_community","trending_community","stream","stream_session","user_follow","follower_query_token","following_query_token","user_follow_count","feed","user_feed_query_token","community_feed_query_token","global_feed_query_token","community_member_query_token","global_post","chat_settings","amity_query_token","amity_paging_id");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs a long transaction and a VACUUM. The base class rejects the call on the main
    // thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // API 21 marks the split. On newer devices foreign keys stay on and their checks are deferred
    // to commit. On older ones enforcement is turned off for the whole clear.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // SQLite ignores a change to foreign_keys inside an open transaction, so this must come
        // before beginTransaction. The finally block turns enforcement back on.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Goes through the base class rather than the raw connection, so the invalidation tracker
      // brings its triggers up to date before the deletes start.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // With foreign keys on, deleting channel rows cascades into channel_tag, so the later DELETE
      // there may find nothing left. The explicit statement still matters on older devices, where
      // enforcement is off and no cascade happens.
      _db.execSQL("DELETE FROM `channel`");
      _db.execSQL("DELETE FROM `channel_tag`");
      _db.execSQL("DELETE FROM `channel_membership`");
      _db.execSQL("DELETE FROM `channel_role`");
      _db.execSQL("DELETE FROM `channel_permission`");
      _db.execSQL("DELETE FROM `community_role`");
      _db.execSQL("DELETE FROM `community_permission`");
      _db.execSQL("DELETE FROM `channel_query_token`");
      _db.execSQL("DELETE FROM `message_query_token`");
      _db.execSQL("DELETE FROM `user_query_token`");
      _db.execSQL("DELETE FROM `channel_membership_query_token`");
      _db.execSQL("DELETE FROM `channel_extra`");
      _db.execSQL("DELETE FROM `message`");
      _db.execSQL("DELETE FROM `message_tag`");
      _db.execSQL("DELETE FROM `reaction`");
      _db.execSQL("DELETE FROM `message_flag`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `user_flag`");
      _db.execSQL("DELETE FROM `post`");
      _db.execSQL("DELETE FROM `poll`");
      _db.execSQL("DELETE FROM `comment`");
      _db.execSQL("DELETE FROM `post_flag`");
      _db.execSQL("DELETE FROM `comment_flag`");
      _db.execSQL("DELETE FROM `community`");
      _db.execSQL("DELETE FROM `community_category`");
      _db.execSQL("DELETE FROM `community_membership`");
      _db.execSQL("DELETE FROM `file`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `recommended_community`");
      _db.execSQL("DELETE FROM `trending_community`");
      _db.execSQL("DELETE FROM `stream`");
      _db.execSQL("DELETE FROM `stream_session`");
      _db.execSQL("DELETE FROM `user_follow`");
      _db.execSQL("DELETE FROM `follower_query_token`");
      _db.execSQL("DELETE FROM `following_query_token`");
      _db.execSQL("DELETE FROM `user_follow_count`");
      _db.execSQL("DELETE FROM `feed`");
      _db.execSQL("DELETE FROM `user_feed_query_token`");
      _db.execSQL("DELETE FROM `community_feed_query_token`");
      _db.execSQL("DELETE FROM `global_feed_query_token`");
      _db.execSQL("DELETE FROM `community_member_query_token`");
      _db.execSQL("DELETE FROM `global_post`");
      _db.execSQL("DELETE FROM `chat_settings`");
      _db.execSQL("DELETE FROM `amity_query_token`");
      _db.execSQL("DELETE FROM `amity_paging_id`");
      // Reached only if all 45 DELETE statements succeeded. If one throws, endTransaction in the
      // finally block rolls every delete back and all rows remain.
      super.setTransactionSuccessful();
    } finally {
      // Ending through the base class also lets the invalidation tracker check which tables
      // changed, so observers of these tables hear about the clear.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Restores enforcement on older devices, where it was turned off before the transaction
        // began. It runs even when a DELETE threw.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still has one
      // open, for example when clearing from inside an outer transaction. The rows are still gone
      // in that case; only the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The base class reads this map during initialisation. It checks that every converter class a
    // DAO needs was supplied through the database builder, so a missing converter fails there
    // rather than on a later query.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry is keyed by a DAO interface and filled from its implementation's static
    // getRequiredConverters. Adding a DAO getter therefore means adding its entry here as well.
    _typeConvertersMap.put(EkoChannelDao.class, EkoChannelDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoChannelTagDao.class, EkoChannelTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoChannelRoleDao.class, EkoChannelRoleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoChannelPermissionDao.class, EkoChannelPermissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoCommunityRoleDao.class, EkoCommunityRoleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoCommunityPermissionDao.class, EkoCommunityPermissionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoChannelMembershipDao.class, EkoChannelMembershipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoChannelQueryTokenDao.class, EkoChannelQueryTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoMessageQueryTokenDao.class, EkoMessageQueryTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserQueryTokenDao.class, UserQueryTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoChannelMembershipQueryTokenDao.class, EkoChannelMembershipQueryTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoChannelExtraDao.class, EkoChannelExtraDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoMessageDao.class, EkoMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoMessageTagDao.class, EkoMessageTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoReactionDao.class, EkoReactionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoMessageFlagDao.class, EkoMessageFlagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoUserFlagDao.class, EkoUserFlagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PostDao.class, PostDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PollDao.class, PollDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoPostFlagDao.class, EkoPostFlagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoCommentDao.class, EkoCommentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoCommentFlagDao.class, EkoCommentFlagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoCommunityDao.class, EkoCommunityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoCommunityCategoryDao.class, EkoCommunityCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoCommunityMembershipDao.class, EkoCommunityMembershipDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoFileDao.class, EkoFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoCommunityWithCategoryDao.class, EkoCommunityWithCategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecommendedCommunityDao.class, RecommendedCommunityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrendingCommunityDao.class, TrendingCommunityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoStreamDao.class, EkoStreamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoStreamSessionDao.class, EkoStreamSessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoFollowDao.class, EkoFollowDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FollowerQueryTokenDao.class, FollowerQueryTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FollowingQueryTokenDao.class, FollowingQueryTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoFollowCountDao.class, EkoFollowCountDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoFeedDao.class, EkoFeedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserFeedQueryTokenDao.class, UserFeedQueryTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommunityFeedQueryTokenDao.class, CommunityFeedQueryTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GlobalFeedQueryTokenDao.class, GlobalFeedQueryTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommunityMemberQueryTokenDao.class, CommunityMemberQueryTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GlobalPostDao.class, GlobalPostDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatSettingsDao.class, ChatSettingsDao_Impl.getRequiredConverters());
    // The library DAO gets an entry like the rest, using the converter list from its library
    // implementation class.
    _typeConvertersMap.put(AmityQueryTokenDao.class, AmityQueryTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EkoChannelMembershipPagingDao.class, EkoChannelMembershipPagingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Lazily creates and caches the data access objects of the user database, each one built
   * on first request and then reused, with double-checked locking on the database instance.
   */
  @Override
  public EkoChannelDao channelDao() {
    // The check and the return each read the volatile field. It only ever changes from null to a
    // built instance and is never reset in this class, so once it is non-null both reads see the
    // same object.
    if (_ekoChannelDao != null) {
      return _ekoChannelDao;
    } else {
      // Locking on this means all 45 DAO getters share one monitor, along with any other code that
      // synchronizes on the database object. First-time creation of two different DAOs from two
      // threads is serialized, though each creation happens only once.
      synchronized(this) {
        // The second check inside the lock stops two threads that both saw null from each building
        // an instance. The thread that enters second finds the field filled and returns the first
        // thread's object.
        if(_ekoChannelDao == null) {
          // The implementation receives this database as its only constructor argument, and it is
          // assigned to the volatile field before the lock is released.
          _ekoChannelDao = new EkoChannelDao_Impl(this);
        }
        return _ekoChannelDao;
      }
    }
  }

  @Override
  public EkoChannelTagDao channelTagDao() {
    if (_ekoChannelTagDao != null) {
      return _ekoChannelTagDao;
    } else {
      synchronized(this) {
        if(_ekoChannelTagDao == null) {
          _ekoChannelTagDao = new EkoChannelTagDao_Impl(this);
        }
        return _ekoChannelTagDao;
      }
    }
  }

  @Override
  public EkoChannelRoleDao channelRoleDao() {
    if (_ekoChannelRoleDao != null) {
      return _ekoChannelRoleDao;
    } else {
      synchronized(this) {
        if(_ekoChannelRoleDao == null) {
          _ekoChannelRoleDao = new EkoChannelRoleDao_Impl(this);
        }
        return _ekoChannelRoleDao;
      }
    }
  }

  @Override
  public EkoChannelPermissionDao channelPermissionDao() {
    if (_ekoChannelPermissionDao != null) {
      return _ekoChannelPermissionDao;
    } else {
      synchronized(this) {
        if(_ekoChannelPermissionDao == null) {
          _ekoChannelPermissionDao = new EkoChannelPermissionDao_Impl(this);
        }
        return _ekoChannelPermissionDao;
      }
    }
  }

  @Override
  public EkoCommunityRoleDao communityRoleDao() {
    if (_ekoCommunityRoleDao != null) {
      return _ekoCommunityRoleDao;
    } else {
      synchronized(this) {
        if(_ekoCommunityRoleDao == null) {
          _ekoCommunityRoleDao = new EkoCommunityRoleDao_Impl(this);
        }
        return _ekoCommunityRoleDao;
      }
    }
  }

  @Override
  public EkoChannelMembershipDao channelMembershipDao() {
    if (_ekoChannelMembershipDao != null) {
      return _ekoChannelMembershipDao;
    } else {
      synchronized(this) {
        if(_ekoChannelMembershipDao == null) {
          _ekoChannelMembershipDao = new EkoChannelMembershipDao_Impl(this);
        }
        return _ekoChannelMembershipDao;
      }
    }
  }

  @Override
  public EkoChannelQueryTokenDao channelQueryTokenDao() {
    if (_ekoChannelQueryTokenDao != null) {
      return _ekoChannelQueryTokenDao;
    } else {
      synchronized(this) {
        if(_ekoChannelQueryTokenDao == null) {
          _ekoChannelQueryTokenDao = new EkoChannelQueryTokenDao_Impl(this);
        }
        return _ekoChannelQueryTokenDao;
      }
    }
  }

  @Override
  public EkoMessageQueryTokenDao messageQueryTokenDao() {
    if (_ekoMessageQueryTokenDao != null) {
      return _ekoMessageQueryTokenDao;
    } else {
      synchronized(this) {
        if(_ekoMessageQueryTokenDao == null) {
          _ekoMessageQueryTokenDao = new EkoMessageQueryTokenDao_Impl(this);
        }
        return _ekoMessageQueryTokenDao;
      }
    }
  }

  @Override
  public UserQueryTokenDao userQueryTokenDao() {
    if (_userQueryTokenDao != null) {
      return _userQueryTokenDao;
    } else {
      synchronized(this) {
        if(_userQueryTokenDao == null) {
          _userQueryTokenDao = new UserQueryTokenDao_Impl(this);
        }
        return _userQueryTokenDao;
      }
    }
  }

  @Override
  public EkoChannelMembershipQueryTokenDao channelMembershipQueryTokenDao() {
    if (_ekoChannelMembershipQueryTokenDao != null) {
      return _ekoChannelMembershipQueryTokenDao;
    } else {
      synchronized(this) {
        if(_ekoChannelMembershipQueryTokenDao == null) {
          _ekoChannelMembershipQueryTokenDao = new EkoChannelMembershipQueryTokenDao_Impl(this);
        }
        return _ekoChannelMembershipQueryTokenDao;
      }
    }
  }

  @Override
  public EkoChannelExtraDao channelExtraDao() {
    if (_ekoChannelExtraDao != null) {
      return _ekoChannelExtraDao;
    } else {
      synchronized(this) {
        if(_ekoChannelExtraDao == null) {
          _ekoChannelExtraDao = new EkoChannelExtraDao_Impl(this);
        }
        return _ekoChannelExtraDao;
      }
    }
  }

  @Override
  public EkoMessageDao messageDao() {
    if (_ekoMessageDao != null) {
      return _ekoMessageDao;
    } else {
      synchronized(this) {
        if(_ekoMessageDao == null) {
          _ekoMessageDao = new EkoMessageDao_Impl(this);
        }
        return _ekoMessageDao;
      }
    }
  }

  @Override
  public EkoMessageTagDao messageTagDao() {
    if (_ekoMessageTagDao != null) {
      return _ekoMessageTagDao;
    } else {
      synchronized(this) {
        if(_ekoMessageTagDao == null) {
          _ekoMessageTagDao = new EkoMessageTagDao_Impl(this);
        }
        return _ekoMessageTagDao;
      }
    }
  }

  @Override
  public EkoReactionDao reactionDao() {
    if (_ekoReactionDao != null) {
      return _ekoReactionDao;
    } else {
      synchronized(this) {
        if(_ekoReactionDao == null) {
          _ekoReactionDao = new EkoReactionDao_Impl(this);
        }
        return _ekoReactionDao;
      }
    }
  }

  @Override
  public EkoMessageFlagDao messageFlagDao() {
    if (_ekoMessageFlagDao != null) {
      return _ekoMessageFlagDao;
    } else {
      synchronized(this) {
        if(_ekoMessageFlagDao == null) {
          _ekoMessageFlagDao = new EkoMessageFlagDao_Impl(this);
        }
        return _ekoMessageFlagDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public EkoUserFlagDao userFlagDao() {
    if (_ekoUserFlagDao != null) {
      return _ekoUserFlagDao;
    } else {
      synchronized(this) {
        if(_ekoUserFlagDao == null) {
          _ekoUserFlagDao = new EkoUserFlagDao_Impl(this);
        }
        return _ekoUserFlagDao;
      }
    }
  }

  @Override
  public PostDao postDao() {
    if (_postDao != null) {
      return _postDao;
    } else {
      synchronized(this) {
        if(_postDao == null) {
          _postDao = new PostDao_Impl(this);
        }
        return _postDao;
      }
    }
  }

  @Override
  public PollDao pollDao() {
    if (_pollDao != null) {
      return _pollDao;
    } else {
      synchronized(this) {
        if(_pollDao == null) {
          _pollDao = new PollDao_Impl(this);
        }
        return _pollDao;
      }
    }
  }

  @Override
  public EkoPostFlagDao postFlagDao() {
    if (_ekoPostFlagDao != null) {
      return _ekoPostFlagDao;
    } else {
      synchronized(this) {
        if(_ekoPostFlagDao == null) {
          _ekoPostFlagDao = new EkoPostFlagDao_Impl(this);
        }
        return _ekoPostFlagDao;
      }
    }
  }

  @Override
  public EkoCommentDao commentDao() {
    if (_ekoCommentDao != null) {
      return _ekoCommentDao;
    } else {
      synchronized(this) {
        if(_ekoCommentDao == null) {
          _ekoCommentDao = new EkoCommentDao_Impl(this);
        }
        return _ekoCommentDao;
      }
    }
  }

  @Override
  public EkoCommentFlagDao commentFlagDao() {
    if (_ekoCommentFlagDao != null) {
      return _ekoCommentFlagDao;
    } else {
      synchronized(this) {
        if(_ekoCommentFlagDao == null) {
          _ekoCommentFlagDao = new EkoCommentFlagDao_Impl(this);
        }
        return _ekoCommentFlagDao;
      }
    }
  }

  @Override
  public EkoCommunityDao communityDao() {
    if (_ekoCommunityDao != null) {
      return _ekoCommunityDao;
    } else {
      synchronized(this) {
        if(_ekoCommunityDao == null) {
          _ekoCommunityDao = new EkoCommunityDao_Impl(this);
        }
        return _ekoCommunityDao;
      }
    }
  }

  @Override
  public EkoCommunityCategoryDao communityCategoryDao() {
    if (_ekoCommunityCategoryDao != null) {
      return _ekoCommunityCategoryDao;
    } else {
      synchronized(this) {
        if(_ekoCommunityCategoryDao == null) {
          _ekoCommunityCategoryDao = new EkoCommunityCategoryDao_Impl(this);
        }
        return _ekoCommunityCategoryDao;
      }
    }
  }

  @Override
  public EkoCommunityPermissionDao communityPermissionDao() {
    if (_ekoCommunityPermissionDao != null) {
      return _ekoCommunityPermissionDao;
    } else {
      synchronized(this) {
        if(_ekoCommunityPermissionDao == null) {
          _ekoCommunityPermissionDao = new EkoCommunityPermissionDao_Impl(this);
        }
        return _ekoCommunityPermissionDao;
      }
    }
  }

  @Override
  public EkoCommunityMembershipDao communityMembershipDao() {
    if (_ekoCommunityMembershipDao != null) {
      return _ekoCommunityMembershipDao;
    } else {
      synchronized(this) {
        if(_ekoCommunityMembershipDao == null) {
          _ekoCommunityMembershipDao = new EkoCommunityMembershipDao_Impl(this);
        }
        return _ekoCommunityMembershipDao;
      }
    }
  }

  @Override
  public EkoFileDao fileDao() {
    if (_ekoFileDao != null) {
      return _ekoFileDao;
    } else {
      synchronized(this) {
        if(_ekoFileDao == null) {
          _ekoFileDao = new EkoFileDao_Impl(this);
        }
        return _ekoFileDao;
      }
    }
  }

  @Override
  public EkoCommunityWithCategoryDao communityWithCategoryDao() {
    if (_ekoCommunityWithCategoryDao != null) {
      return _ekoCommunityWithCategoryDao;
    } else {
      synchronized(this) {
        if(_ekoCommunityWithCategoryDao == null) {
          _ekoCommunityWithCategoryDao = new EkoCommunityWithCategoryDao_Impl(this);
        }
        return _ekoCommunityWithCategoryDao;
      }
    }
  }

  @Override
  public RecommendedCommunityDao recommendedCommunityDao() {
    if (_recommendedCommunityDao != null) {
      return _recommendedCommunityDao;
    } else {
      synchronized(this) {
        if(_recommendedCommunityDao == null) {
          _recommendedCommunityDao = new RecommendedCommunityDao_Impl(this);
        }
        return _recommendedCommunityDao;
      }
    }
  }

  @Override
  public TrendingCommunityDao trendingCommunityDao() {
    if (_trendingCommunityDao != null) {
      return _trendingCommunityDao;
    } else {
      synchronized(this) {
        if(_trendingCommunityDao == null) {
          _trendingCommunityDao = new TrendingCommunityDao_Impl(this);
        }
        return _trendingCommunityDao;
      }
    }
  }

  @Override
  public EkoStreamDao streamDao() {
    if (_ekoStreamDao != null) {
      return _ekoStreamDao;
    } else {
      synchronized(this) {
        if(_ekoStreamDao == null) {
          _ekoStreamDao = new EkoStreamDao_Impl(this);
        }
        return _ekoStreamDao;
      }
    }
  }

  @Override
  public EkoStreamSessionDao streamSessionDao() {
    if (_ekoStreamSessionDao != null) {
      return _ekoStreamSessionDao;
    } else {
      synchronized(this) {
        if(_ekoStreamSessionDao == null) {
          _ekoStreamSessionDao = new EkoStreamSessionDao_Impl(this);
        }
        return _ekoStreamSessionDao;
      }
    }
  }

  @Override
  public EkoFollowDao followDao() {
    if (_ekoFollowDao != null) {
      return _ekoFollowDao;
    } else {
      synchronized(this) {
        if(_ekoFollowDao == null) {
          _ekoFollowDao = new EkoFollowDao_Impl(this);
        }
        return _ekoFollowDao;
      }
    }
  }

  @Override
  public FollowerQueryTokenDao followerQueryTokenDao() {
    if (_followerQueryTokenDao != null) {
      return _followerQueryTokenDao;
    } else {
      synchronized(this) {
        if(_followerQueryTokenDao == null) {
          _followerQueryTokenDao = new FollowerQueryTokenDao_Impl(this);
        }
        return _followerQueryTokenDao;
      }
    }
  }

  @Override
  public FollowingQueryTokenDao followingQueryTokenDao() {
    if (_followingQueryTokenDao != null) {
      return _followingQueryTokenDao;
    } else {
      synchronized(this) {
        if(_followingQueryTokenDao == null) {
          _followingQueryTokenDao = new FollowingQueryTokenDao_Impl(this);
        }
        return _followingQueryTokenDao;
      }
    }
  }

  @Override
  public EkoFollowCountDao followCountDao() {
    if (_ekoFollowCountDao != null) {
      return _ekoFollowCountDao;
    } else {
      synchronized(this) {
        if(_ekoFollowCountDao == null) {
          _ekoFollowCountDao = new EkoFollowCountDao_Impl(this);
        }
        return _ekoFollowCountDao;
      }
    }
  }

  @Override
  public EkoFeedDao feedDao() {
    if (_ekoFeedDao != null) {
      return _ekoFeedDao;
    } else {
      synchronized(this) {
        if(_ekoFeedDao == null) {
          _ekoFeedDao = new EkoFeedDao_Impl(this);
        }
        return _ekoFeedDao;
      }
    }
  }

  @Override
  public UserFeedQueryTokenDao userFeedQueryTokenDao() {
    if (_userFeedQueryTokenDao != null) {
      return _userFeedQueryTokenDao;
    } else {
      synchronized(this) {
        if(_userFeedQueryTokenDao == null) {
          _userFeedQueryTokenDao = new UserFeedQueryTokenDao_Impl(this);
        }
        return _userFeedQueryTokenDao;
      }
    }
  }

  @Override
  public CommunityFeedQueryTokenDao communityFeedQueryTokenDao() {
    if (_communityFeedQueryTokenDao != null) {
      return _communityFeedQueryTokenDao;
    } else {
      synchronized(this) {
        if(_communityFeedQueryTokenDao == null) {
          _communityFeedQueryTokenDao = new CommunityFeedQueryTokenDao_Impl(this);
        }
        return _communityFeedQueryTokenDao;
      }
    }
  }

  @Override
  public GlobalFeedQueryTokenDao globalFeedQueryTokenDao() {
    if (_globalFeedQueryTokenDao != null) {
      return _globalFeedQueryTokenDao;
    } else {
      synchronized(this) {
        if(_globalFeedQueryTokenDao == null) {
          _globalFeedQueryTokenDao = new GlobalFeedQueryTokenDao_Impl(this);
        }
        return _globalFeedQueryTokenDao;
      }
    }
  }

  @Override
  public CommunityMemberQueryTokenDao communityMemberQueryTokenDao() {
    if (_communityMemberQueryTokenDao != null) {
      return _communityMemberQueryTokenDao;
    } else {
      synchronized(this) {
        if(_communityMemberQueryTokenDao == null) {
          _communityMemberQueryTokenDao = new CommunityMemberQueryTokenDao_Impl(this);
        }
        return _communityMemberQueryTokenDao;
      }
    }
  }

  @Override
  public GlobalPostDao globalPostDao() {
    if (_globalPostDao != null) {
      return _globalPostDao;
    } else {
      synchronized(this) {
        if(_globalPostDao == null) {
          _globalPostDao = new GlobalPostDao_Impl(this);
        }
        return _globalPostDao;
      }
    }
  }

  @Override
  public ChatSettingsDao chatSettingsDao() {
    if (_chatSettingsDao != null) {
      return _chatSettingsDao;
    } else {
      synchronized(this) {
        if(_chatSettingsDao == null) {
          _chatSettingsDao = new ChatSettingsDao_Impl(this);
        }
        return _chatSettingsDao;
      }
    }
  }

  // The getter is named queryTokenDao but returns the library's AmityQueryTokenDao type. Its
  // implementation class also comes from that library and is built with this database like the
  // others.
  @Override
  public AmityQueryTokenDao queryTokenDao() {
    if (_amityQueryTokenDao != null) {
      return _amityQueryTokenDao;
    } else {
      synchronized(this) {
        if(_amityQueryTokenDao == null) {
          _amityQueryTokenDao = new AmityQueryTokenDao_Impl(this);
        }
        return _amityQueryTokenDao;
      }
    }
  }

  // The method name must match the abstract method in UserDatabase that @Override binds it to.
  // Renaming the field alone leaves callers unaffected, but renaming this method does not.
  @Override
  public EkoChannelMembershipPagingDao channelMembersPagingDao() {
    if (_ekoChannelMembershipPagingDao != null) {
      return _ekoChannelMembershipPagingDao;
    } else {
      synchronized(this) {
        if(_ekoChannelMembershipPagingDao == null) {
          _ekoChannelMembershipPagingDao = new EkoChannelMembershipPagingDao_Impl(this);
        }
        return _ekoChannelMembershipPagingDao;
      }
    }
  }
}
