package com.syvavia.ekosdk.internal.data;

import android.os.Build;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over every SDK table. It exposes change tracking for all of them, a full clear and
 * the per-DAO converter requirements.
 */
@SuppressWarnings("unchecked")
public final class UserDatabase_Impl extends UserDatabase {

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has FTS shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because no database views are tracked.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified only for the table names in this list, so every table cleared below
    // and every table read through a DAO must appear here. A name left out means its observers
    // never see changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channel","channel_tag","channel_membership","channel_role","channel_permission","community_role","community_permission","channel_query_token","message_query_token","user_query_token","channel_membership_query_token","channel_extra","message","message_tag","reaction","message_flag","user","user_flag","post","poll","comment","post_flag","comment_flag","community","community_category","community_membership","file","category","recommended_community","trending_community","stream","stream_session","user_follow","follower_query_token","following_query_token","user_follow_count","feed","user_feed_query_token","community_feed_query_token","global_feed_query_token","community_member_query_token","global_post","chat_settings","amity_query_token","amity_paging_id");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed when the
    // database was built, since clearing many tables and running VACUUM can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // This must run before beginTransaction; inside a transaction SQLite treats it as a no-op
        // and the deletes below could fail on references between tables.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // This must come after beginTransaction, because SQLite resets defer_foreign_keys at the
        // end of every transaction. References are then checked only at commit, when every listed
        // table is already empty, so the DELETE order below does not have to follow the
        // references.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // This list must match the tracker list above. A table left out here keeps its rows after a
      // clear, and cached query tokens or paging ids would then point at deleted data.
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
      // The query-token and paging-id tables are cleared in the same transaction, so paging state
      // cannot outlive the rows it pages over.
      _db.execSQL("DELETE FROM `amity_query_token`");
      _db.execSQL("DELETE FROM `amity_paging_id`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back, so the tables
      // are either all cleared or all left as they were.
      super.setTransactionSuccessful();
    } finally {
      // Kept in the finally block so the transaction is closed and foreign keys are switched back
      // on even when a DELETE fails.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log into the main file so the VACUUM below can
      // reclaim the freed pages. The returned cursor is closed at once because only the side
      // effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller already holds an outer
      // transaction, endTransaction above leaves it open, so the file is not compacted on that
      // call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its queries need. Room uses this map to
    // check that each required converter instance was supplied when the database was built. A DAO
    // missing from the map gets no such check.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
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
    _typeConvertersMap.put(AmityQueryTokenDao.class, AmityQueryTokenDao_Impl.getRequiredConverters());
    // This DAO appears in no DELETE above. Only its converter requirement is listed here.
    _typeConvertersMap.put(EkoChannelMembershipPagingDao.class, EkoChannelMembershipPagingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
