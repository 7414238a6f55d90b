package com.syvavia.ekosdk.internal.data;

import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelExtraDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelExtraDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipDao_Impl;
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
import com.syvavia.ekosdk.internal.data.dao.EkoFileDao;
import com.syvavia.ekosdk.internal.data.dao.EkoFileDao_Impl;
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
import com.syvavia.ekosdk.internal.data.dao.EkoUserFlagDao;
import com.syvavia.ekosdk.internal.data.dao.EkoUserFlagDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.PollDao;
import com.syvavia.ekosdk.internal.data.dao.PollDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.PostDao;
import com.syvavia.ekosdk.internal.data.dao.PostDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.UserDao;
import com.syvavia.ekosdk.internal.data.dao.UserDao_Impl;
import com.syvavia.ekosdk.internal.data.dao.UserQueryTokenDao;
import com.syvavia.ekosdk.internal.data.dao.UserQueryTokenDao_Impl;

/**
 * Lazily creates and caches the data access objects of the user database, each one built
 * on first request and then reused, with double-checked locking on the database instance.
 */
public final class UserDatabase_Impl extends UserDatabase {
  /**
   * Every cached field is volatile because each getter reads it without holding the lock. Without
   * volatile, another thread could see a non-null reference before the writes made by the DAO's
   * constructor are visible to it, and use a half-built object. This applies to all of the fields
   * below.
   */
  private volatile EkoChannelDao _ekoChannelDao;

  private volatile EkoChannelTagDao _ekoChannelTagDao;

  private volatile EkoChannelRoleDao _ekoChannelRoleDao;

  private volatile EkoChannelPermissionDao _ekoChannelPermissionDao;

  private volatile EkoCommunityRoleDao _ekoCommunityRoleDao;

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

  private volatile EkoCommunityPermissionDao _ekoCommunityPermissionDao;

  private volatile EkoCommunityMembershipDao _ekoCommunityMembershipDao;

  private volatile EkoFileDao _ekoFileDao;

  private volatile EkoCommunityWithCategoryDao _ekoCommunityWithCategoryDao;

  /**
   * Every getter uses the same check-lock-recheck pattern. The first call builds one DAO bound to
   * this database. Later calls return that same object without taking the lock, because these
   * getters never set a field back to null. The getters are independent, so the order in which
   * DAOs are first requested does not matter.
   */
  @Override
  public EkoChannelDao channelDao() {
    // This is the fast path. Once the field is set, the read needs no lock, and the second read
    // for the return sees the same reference.
    if (_ekoChannelDao != null) {
      return _ekoChannelDao;
    } else {
      // All getters lock the database instance itself, so first-time creation of any DAO briefly
      // blocks the first-time creation of every other DAO. Any other code that synchronizes on
      // this instance shares that monitor too.
      synchronized(this) {
        // Two threads can both fail the outer check before either takes the lock. This re-check
        // makes sure only the first one constructs. Without it, the second would build another
        // instance and overwrite the field, and callers would hold different DAO objects.
        if(_ekoChannelDao == null) {
          // Construction happens while the lock is held. If the constructor throws, the field
          // stays null, the lock is released and the exception reaches the caller, so the next
          // call tries again. A constructor that called another getter on this instance would
          // re-enter the same monitor on the same thread, which Java allows, so it would not
          // deadlock.
          _ekoChannelDao = new EkoChannelDao_Impl(this);
        }
        // The return reads the field inside the block, so it gives back either the instance just
        // assigned or the one another thread assigned first.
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

  /**
   * Same pattern as channelDao. This lazily built DAO is shared by every caller once set.
   */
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

  /**
   * The user DAO follows the same rule. One instance is built on first use and reused for the life
   * of this database object.
   */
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

  /**
   * Same pattern. The post DAO is created only when first asked for, under the database lock.
   */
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

  /**
   * Same pattern. A failed construction leaves the field null so the next call retries.
   */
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

  /**
   * Same pattern as the other getters. The field is assigned only inside the lock and read outside
   * it only after the volatile null check.
   */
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
}
