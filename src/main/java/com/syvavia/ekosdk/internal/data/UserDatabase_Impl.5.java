package com.syvavia.ekosdk.internal.data;

import co.elvivik.rxremotemediator.AmityQueryTokenDao;
import co.elvivik.rxremotemediator.AmityQueryTokenDao_Impl;

import com.syvavia.ekosdk.internal.data.dao.ChatSettingsDao;
import com.syvavia.ekosdk.internal.data.dao.ChatSettingsDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.CommunityFeedQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.CommunityFeedQueryTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.CommunityMemberQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.CommunityMemberQueryTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipPagingDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipPagingDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoFeedDao;
import com.syvavia.ekosdk.internal.data.dao.EkoFeedDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoFollowCountDao;
import com.syvavia.ekosdk.internal.data.dao.EkoFollowCountDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoFollowDao;
import com.syvavia.ekosdk.internal.data.dao.EkoFollowDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoStreamDao;
import com.syvavia.ekosdk.internal.data.dao.EkoStreamDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoStreamSessionDao;
import com.syvavia.ekosdk.internal.data.dao.EkoStreamSessionDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.FollowerQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.FollowerQueryTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.FollowingQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.FollowingQueryTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.GlobalFeedQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.GlobalFeedQueryTokenDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.GlobalPostDao;
import com.syvavia.ekosdk.internal.data.dao.GlobalPostDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.RecommendedCommunityDao;
import com.syvavia.ekosdk.internal.data.dao.RecommendedCommunityDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.TrendingCommunityDao;
import com.syvavia.ekosdk.internal.data.dao.TrendingCommunityDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.UserFeedQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.UserFeedQueryTokenDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // volatile is what lets the unlocked null check in each getter work. Without it, a thread could
  // read a non-null reference to a DAO whose construction other threads have not yet fully seen.
  // Every DAO field below relies on the same rule.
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

  private volatile AmityQueryTokenDao _amityQueryTokenDao;

  private volatile EkoChannelMembershipPagingDao _ekoChannelMembershipPagingDao;

  @Override
  public RecommendedCommunityDao recommendedCommunityDao() {
    // Fast path: once the field is set, callers return without taking the lock.
    if (_recommendedCommunityDao != null) {
      return _recommendedCommunityDao;
    } else {
      // The lock is the database object itself and is shared by all seventeen getters. Any other
      // code that synchronizes on this instance also waits on, and blocks, first-time DAO
      // creation.
      synchronized(this) {
        // Checked again under the lock because two threads can both see null on the fast path.
        // Only the first to enter creates the DAO, so every caller gets the same instance.
        if(_recommendedCommunityDao == null) {
          // The DAO is handed this database, so a cached instance belongs to this object and must
          // not be reused with another database.
          _recommendedCommunityDao = new RecommendedCommunityDao_Impl(this);
        }
        // Returned while still holding the lock, so this thread sees the value it or another
        // thread just assigned.
        return _recommendedCommunityDao;
      }
    }
  }

  // Every accessor from here on repeats the pattern of recommendedCommunityDao(): a volatile
  // field, an unlocked check, then a locked re-check and create. A change to one getter's locking
  // should be made in all of them, or some DAOs lose the single-instance guarantee.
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

  // The only getter whose DAO type comes from outside this package. It is still cached per
  // database instance like the rest.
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

  // The method name differs from the field and type names. Callers reach this cached DAO through
  // channelMembersPagingDao().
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
