package com.syvavia.ekosdk.internal.data;

import co.elvivik.rxremotemediator.AmityQueryTokenDao;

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

/**
 * Final subclass of UserDatabase that holds one field per DAO type, each declared once. The
 * annotation silences unchecked and deprecation warnings anywhere in the class body.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // Every DAO field is volatile. Once one thread writes an instance, other threads reading the
  // field see that instance fully constructed, not a stale null or a partly built object. Each
  // field starts as null until something assigns it, so a reader has to allow for null.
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

  private volatile EkoChannelMembershipPagingDao _ekoChannelMembershipPagingDao;
}
