/*
 * Declares the Room database over the entity classes listed below, with the listed converters
 * applied to all of them, and keeps one process-wide instance of it. init builds that instance
 * from the application context and get hands it out, so init must run before any code that calls
 * get and then a DAO accessor; until then get yields null. Each abstract accessor returns a DAO
 * whose implementation Room generates. All the DAOs come from the same instance and work on the
 * same database file, so a row written through one DAO is seen by queries through another.
 */
package com.syvavia.ekosdk.internal.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import co.elvivik.rxremotemediator.AmityPagingId;
import co.elvivik.rxremotemediator.AmityQueryToken;
import co.elvivik.rxremotemediator.AmityQueryTokenDao;

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.EkoChannelExtra;
import com.syvavia.ekosdk.UserEntity;
import com.syvavia.ekosdk.community.category.CommunityCategoryEntity;
import com.syvavia.ekosdk.internal.ChatSettingsEntity;
import com.syvavia.ekosdk.internal.EkoChannelEntity;
import com.syvavia.ekosdk.internal.EkoFileEntity;
import com.syvavia.ekosdk.internal.EkoMessageEntity;
import com.syvavia.ekosdk.internal.PostEntity;
import com.syvavia.ekosdk.internal.data.converter.AmityChannelTypesConverter;
import com.syvavia.ekosdk.internal.data.converter.AmityPollAnswerListTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoCategoryIdsTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoChannelMembershipQueryFilterTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoChannelQueryFilterTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoChannelReadStatusTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoMentioneesTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoPermissionsTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoReactionMapConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoRolesTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoTagsTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.FollowStatusFilterConverter;
import com.syvavia.ekosdk.internal.data.converter.JsonObjectTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.StringListConverter;
import com.syvavia.ekosdk.internal.data.dao.ChatSettingsDao;
import com.syvavia.ekosdk.internal.data.dao.CommunityFeedQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.CommunityMemberQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelExtraDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipPagingDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelPermissionDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelRoleDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelTagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommentDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommentFlagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityCategoryDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityMembershipDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityPermissionDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityRoleDao;
import com.syvavia.ekosdk.internal.data.dao.EkoCommunityWithCategoryDao;
import com.syvavia.ekosdk.internal.data.dao.EkoFeedDao;
import com.syvavia.ekosdk.internal.data.dao.EkoFileDao;
import com.syvavia.ekosdk.internal.data.dao.EkoFollowCountDao;
import com.syvavia.ekosdk.internal.data.dao.EkoFollowDao;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageDao;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageFlagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageTagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoPostFlagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoReactionDao;
import com.syvavia.ekosdk.internal.data.dao.EkoStreamDao;
import com.syvavia.ekosdk.internal.data.dao.EkoStreamSessionDao;
import com.syvavia.ekosdk.internal.data.dao.EkoUserFlagDao;
import com.syvavia.ekosdk.internal.data.dao.FollowerQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.FollowingQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.GlobalFeedQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.GlobalPostDao;
import com.syvavia.ekosdk.internal.data.dao.PollDao;
import com.syvavia.ekosdk.internal.data.dao.PostDao;
import com.syvavia.ekosdk.internal.data.dao.RecommendedCommunityDao;
import com.syvavia.ekosdk.internal.data.dao.TrendingCommunityDao;
import com.syvavia.ekosdk.internal.data.dao.UserDao;
import com.syvavia.ekosdk.internal.data.dao.UserFeedQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.UserQueryTokenDao;
import com.syvavia.ekosdk.internal.data.model.ChannelMembershipPermissionEntity;
import com.syvavia.ekosdk.internal.data.model.ChannelMembershipRoleEntity;
import com.syvavia.ekosdk.internal.data.model.CommunityFeedQueryTokenEntity;
import com.syvavia.ekosdk.internal.data.model.CommunityMemberQueryTokenEntity;
import com.syvavia.ekosdk.internal.data.model.CommunityMembershipPermissionEntity;
import com.syvavia.ekosdk.internal.data.model.CommunityMembershipRoleEntity;
import com.syvavia.ekosdk.internal.data.model.EkoCategoryEntity;
import com.syvavia.ekosdk.internal.data.model.EkoChannelMembershipQueryToken;
import com.syvavia.ekosdk.internal.data.model.EkoChannelQueryToken;
import com.syvavia.ekosdk.internal.data.model.EkoChannelTag;
import com.syvavia.ekosdk.internal.data.model.EkoCommentFlagEntity;
import com.syvavia.ekosdk.internal.data.model.EkoFollowCountEntity;
import com.syvavia.ekosdk.internal.data.model.EkoMessageFlag;
import com.syvavia.ekosdk.internal.data.model.EkoMessageQueryToken;
import com.syvavia.ekosdk.internal.data.model.EkoMessageTag;
import com.syvavia.ekosdk.internal.data.model.EkoPostFlag;
import com.syvavia.ekosdk.internal.data.model.EkoReactionEntity;
import com.syvavia.ekosdk.internal.data.model.EkoUserFlag;
import com.syvavia.ekosdk.internal.data.model.EkoUserFollowStatusEntity;
import com.syvavia.ekosdk.internal.data.model.FollowerQueryToken;
import com.syvavia.ekosdk.internal.data.model.FollowingQueryToken;
import com.syvavia.ekosdk.internal.data.model.GlobalFeedQueryTokenEntity;
import com.syvavia.ekosdk.internal.data.model.RecommendedCommunityEntity;
import com.syvavia.ekosdk.internal.data.model.TrendingCommunityEntity;
import com.syvavia.ekosdk.internal.data.model.UserFeedQueryTokenEntity;
import com.syvavia.ekosdk.internal.data.model.UserQueryTokenEntity;
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity;
import com.syvavia.ekosdk.internal.entity.CommentEntity;
import com.syvavia.ekosdk.internal.entity.CommunityEntity;
import com.syvavia.ekosdk.internal.entity.CommunityMembershipEntity;
import com.syvavia.ekosdk.internal.entity.EkoStreamEntity;
import com.syvavia.ekosdk.internal.entity.FeedEntity;
import com.syvavia.ekosdk.internal.entity.GlobalPostEntity;
import com.syvavia.ekosdk.internal.entity.PollEntity;
import com.syvavia.ekosdk.stream.entity.EkoStreamSessionEntity;

/**
 * The logged-in user's cache of everything the server sends. Cleared when another account is
 * activated. UserDatabase_Impl is the Room implementation that Room looks up by name.
 */
@Database(entities = {
    EkoChannelEntity.class,
    EkoChannelTag.class,
    ChannelMembershipEntity.class,
    ChannelMembershipRoleEntity.class,
    ChannelMembershipPermissionEntity.class,
    CommunityMembershipRoleEntity.class,
    CommunityMembershipPermissionEntity.class,
    EkoChannelQueryToken.class,
    EkoMessageQueryToken.class,
    UserQueryTokenEntity.class,
    EkoChannelMembershipQueryToken.class,
    EkoChannelExtra.class,
    EkoMessageEntity.class,
    EkoMessageTag.class,
    EkoReactionEntity.class,
    EkoMessageFlag.class,
    UserEntity.class,
    EkoUserFlag.class,
    PostEntity.class,
    PollEntity.class,
    CommentEntity.class,
    EkoPostFlag.class,
    EkoCommentFlagEntity.class,
    CommunityEntity.class,
    CommunityCategoryEntity.class,
    CommunityMembershipEntity.class,
    EkoFileEntity.class,
    EkoCategoryEntity.class,
    RecommendedCommunityEntity.class,
    TrendingCommunityEntity.class,
    EkoStreamEntity.class,
    EkoStreamSessionEntity.class,
    EkoUserFollowStatusEntity.class,
    FollowerQueryToken.class,
    FollowingQueryToken.class,
    EkoFollowCountEntity.class,
    FeedEntity.class,
    UserFeedQueryTokenEntity.class,
    CommunityFeedQueryTokenEntity.class,
    GlobalFeedQueryTokenEntity.class,
    CommunityMemberQueryTokenEntity.class,
    GlobalPostEntity.class,
    ChatSettingsEntity.class,
    AmityQueryToken.class,
    AmityPagingId.class
}, version = 50600000)
@TypeConverters({
    // Converters listed on the database class are in scope for every entity and DAO here. Room
    // applies them wherever a field or query parameter has a type SQLite cannot store directly. A
    // new field of such a type needs a matching converter in this list, or Room's annotation
    // processing fails at build time.
    DateTimeTypeConverter.class,
    AmityChannelTypesConverter.class,
    AmityPollAnswerListTypeConverter.class,
    EkoCategoryIdsTypeConverter.class,
    EkoChannelMembershipQueryFilterTypeConverter.class,
    EkoChannelQueryFilterTypeConverter.class,
    EkoChannelReadStatusTypeConverter.class,
    EkoMentioneesTypeConverter.class,
    EkoPermissionsTypeConverter.class,
    EkoReactionMapConverter.class,
    EkoRolesTypeConverter.class,
    EkoTagsTypeConverter.class,
    FollowStatusFilterConverter.class,
    JsonObjectTypeConverter.class,
    StringListConverter.class
})
public abstract class UserDatabase extends RoomDatabase {

  // Null until init runs. It is written only inside the synchronized init but read by get without
  // a lock, so volatile is what makes the built instance visible to a thread that calls get after
  // init has returned on another thread.
  private static volatile UserDatabase INSTANCE;

  /**
   * Builds the database once per process; later calls keep the first instance. Room creates no
   * DAO here, so the instance is in place before any DAO constructor calls get().
   */
  public static synchronized void init(Context context) {
    // This check makes init idempotent. A second call, even with a different context, returns
    // without touching the instance, so the database stays built from the first call's context.
    // The synchronized modifier keeps two threads calling init at once from both seeing null and
    // building two instances over the same file.
    if (INSTANCE == null) {
      // Taking the application context keeps the database from holding on to an Activity or other
      // short-lived context that was passed in. The builder registers no migrations, so Room
      // refuses to open a file whose stored version differs from the annotation's version. A
      // change to any entity's columns therefore needs a version change paired with a migration.
      // build() does not open the file; Room opens it on the first query.
      INSTANCE = Room.databaseBuilder(context.getApplicationContext(), UserDatabase.class, "user_database")
          .build();
    }
  }

  // get does no check and returns null before init. A caller that chains a DAO accessor on the
  // result, as CommunityFeedBoundaryCallback does in its superclass argument, then fails with a
  // NullPointerException while it is being constructed.
  public static UserDatabase get() {
    return INSTANCE;
  }

  // Room generates the body of this accessor and every accessor below in the implementing class.
  // Each DAO's queries are checked at build time against the tables of the entity list above, so a
  // query on a table whose entity is not listed there fails compilation rather than failing at run
  // time.
  public abstract EkoChannelDao channelDao();

  public abstract EkoChannelTagDao channelTagDao();

  public abstract EkoChannelRoleDao channelRoleDao();

  public abstract EkoChannelPermissionDao channelPermissionDao();

  public abstract EkoCommunityRoleDao communityRoleDao();

  public abstract EkoChannelMembershipDao channelMembershipDao();

  public abstract EkoChannelQueryTokenDao channelQueryTokenDao();

  public abstract EkoMessageQueryTokenDao messageQueryTokenDao();

  public abstract UserQueryTokenDao userQueryTokenDao();

  public abstract EkoChannelMembershipQueryTokenDao channelMembershipQueryTokenDao();

  public abstract EkoChannelExtraDao channelExtraDao();

  public abstract EkoMessageDao messageDao();

  public abstract EkoMessageTagDao messageTagDao();

  public abstract EkoReactionDao reactionDao();

  public abstract EkoMessageFlagDao messageFlagDao();

  public abstract UserDao userDao();

  public abstract EkoUserFlagDao userFlagDao();

  public abstract PostDao postDao();

  public abstract PollDao pollDao();

  public abstract EkoPostFlagDao postFlagDao();

  public abstract EkoCommentDao commentDao();

  public abstract EkoCommentFlagDao commentFlagDao();

  public abstract EkoCommunityDao communityDao();

  public abstract EkoCommunityCategoryDao communityCategoryDao();

  public abstract EkoCommunityPermissionDao communityPermissionDao();

  public abstract EkoCommunityMembershipDao communityMembershipDao();

  public abstract EkoFileDao fileDao();

  public abstract EkoCommunityWithCategoryDao communityWithCategoryDao();

  public abstract RecommendedCommunityDao recommendedCommunityDao();

  public abstract TrendingCommunityDao trendingCommunityDao();

  public abstract EkoStreamDao streamDao();

  public abstract EkoStreamSessionDao streamSessionDao();

  public abstract EkoFollowDao followDao();

  public abstract FollowerQueryTokenDao followerQueryTokenDao();

  public abstract FollowingQueryTokenDao followingQueryTokenDao();

  public abstract EkoFollowCountDao followCountDao();

  public abstract EkoFeedDao feedDao();

  public abstract UserFeedQueryTokenDao userFeedQueryTokenDao();

  // CommunityFeedBoundaryCallback passes this DAO to FeedTokenBoundaryCallback as its token DAO,
  // so its type must keep satisfying AmityPagingTokenDao for CommunityFeedQueryTokenEntity. The
  // feed base reads the page-1 row for a community's keys through it and rewrites that row after
  // each page.
  public abstract CommunityFeedQueryTokenDao communityFeedQueryTokenDao();

  public abstract GlobalFeedQueryTokenDao globalFeedQueryTokenDao();

  public abstract CommunityMemberQueryTokenDao communityMemberQueryTokenDao();

  public abstract GlobalPostDao globalPostDao();

  public abstract ChatSettingsDao chatSettingsDao();

  // Returns a DAO type from the co.elvivik.rxremotemediator package, the same package as the
  // AmityQueryToken and AmityPagingId entities in the list above. Room generates it here like this
  // module's own DAOs, so it shares this database's file and single instance.
  public abstract AmityQueryTokenDao queryTokenDao();

  public abstract EkoChannelMembershipPagingDao channelMembersPagingDao();
}
