/*
 * Maps PostEntity objects to and from rows of the post table through Room. Writes go through an
 * insertion adapter (insert or replace), an update adapter and a delete adapter keyed on postId,
 * plus reusable single-statement updates for soft delete, comment counters and feed type; each
 * write runs inside its own transaction. Reads rebuild entities column by column, turning stored
 * text back into JSON, reaction maps, string lists and DateTime values with the same converter
 * instances used on write. Feed reads join post with a token or global_post table and hand the
 * query to Room paging, which reloads when either table changes.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.PostEntity;
import com.syvavia.ekosdk.internal.data.converter.EkoReactionMapConverter;
import com.syvavia.ekosdk.internal.data.converter.JsonObjectTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.StringListConverter;
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap;
import com.google.gson.JsonObject;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Concrete DAO for the post table. All of its methods share one RoomDatabase and a fixed set of
 * adapters, shared statements and converters created in the constructor. No method caches rows:
 * each read runs a fresh query, and each write takes a transaction on the same database. Callers
 * therefore see a write only after that write's endTransaction commits it.
 */
@SuppressWarnings("unchecked")
public final class PostDao_Impl extends PostDao {
  /**
   * Database that every method runs against. It owns the transactions begun here and the
   * invalidation tracking that the Flowable and the paged sources rely on to re-run their queries
   * after writes to post or to the joined tables.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement. Both insertImpl overloads use it, so a
   * single entity and a list go through the same 20-column binding.
   */
  private final EntityInsertionAdapter<PostEntity> __insertionAdapterOfPostEntity;

  /**
   * Converts JsonObject fields to text and back. One instance serves both the metadata column and
   * the data column, on write in the adapters and on read in every row-mapping block.
   */
  private final JsonObjectTypeConverter __jsonObjectTypeConverter = new JsonObjectTypeConverter();

  /**
   * Turns the reactions field into stored text and back into an AmityReactionMap. Insert, update
   * and every read path use this same instance, so whatever text it writes must be text it can
   * read back.
   */
  private final EkoReactionMapConverter __ekoReactionMapConverter = new EkoReactionMapConverter();

  /**
   * Shared by editedAt, createdAt and updatedAt. Each DateTime is stored as the converter's text
   * form, and reads pass that text, or null for a NULL column, back through stringToDateTime. The
   * feed queries sort on this stored text, so its format decides the createdAt order.
   */
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  /**
   * Stores childPostIds as one text value and splits it back into a list on read.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Deletes by postId only; every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<PostEntity> __deletionAdapterOfPostEntity;

  /**
   * Rewrites every column of the row whose postId matches the entity's postId. A post with no
   * stored row stays absent, because UPDATE never inserts.
   */
  private final EntityDeletionOrUpdateAdapter<PostEntity> __updateAdapterOfPostEntity;

  /**
   * Hard delete of the whole post table, unlike the soft delete that follows, which only flips
   * isDeleted.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Despite the delete in its name, its SQL is an UPDATE that sets isDeleted to 1 and keeps the
   * row in place.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePostByPostId;

  /**
   * Adds one to commentCount inside SQLite. The new value is computed from the stored one in a
   * single statement, with no Java-side read before the write.
   */
  private final SharedSQLiteStatement __preparedStmtOfIncrementCommentCount;

  /**
   * Works like the increment but subtracts 1. The SQL applies no lower bound, so a count of 0
   * becomes -1.
   */
  private final SharedSQLiteStatement __preparedStmtOfDecrementCommentCount;

  /**
   * Holds a statement that writes postId onto itself. No value changes, but a matched row still
   * counts as written to post.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePost;

  /**
   * Sets isDeleted to a bound 1 or 0, matching postId with LIKE rather than =.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeletedImpl;

  /**
   * Changes only the feedType column of one post and leaves its other columns alone.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedTypeImpl;

  /**
   * Creates every adapter and shared statement up front. None of them compiles SQL here: each
   * createQuery runs only when its statement is first acquired, and the compiled statement is then
   * reused.
   */
  public PostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter. createQuery supplies the SQL, and bind fills placeholders 1 to 20 from
    // one entity in the same order as the column list.
    this.__insertionAdapterOfPostEntity = new EntityInsertionAdapter<PostEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row that conflicts on a unique key, here the postId that Room's
        // update and delete adapters key on, and then inserts the new row. Inserting a post that
        // is already stored therefore overwrites all 20 columns instead of failing.
        return "INSERT OR REPLACE INTO `post` (`postId`,`parentPostId`,`postedUserId`,`sharedUserId`,`metadata`,`sharedCount`,`reactions`,`reactionCount`,`commentCount`,`flagCount`,`editedAt`,`isDeleted`,`targetType`,`targetId`,`postDataType`,`data`,`childPostIds`,`feedType`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity: placeholder n gets the nth column of the INSERT list. Nullable strings
      // go through bindNull when absent. Converted fields are bound from the converter's text, or
      // as NULL when the converter returns null. The int and boolean fields are always bound as
      // numbers.
      @Override
      public void bind(SupportSQLiteStatement stmt, PostEntity value) {
        // The null check is needed because bindString does not accept null; a missing postId is
        // bound as SQL NULL instead.
        if (value.getPostId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostId());
        }
        if (value.getParentPostId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentPostId());
        }
        if (value.getPostedUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPostedUserId());
        }
        if (value.getSharedUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSharedUserId());
        }
        final String _tmp;
        // metadata is stored as the JSON converter's text; when the converter yields null, the
        // column is set to NULL.
        _tmp = __jsonObjectTypeConverter.jsonObjectToString(value.getMetadata());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // sharedCount is a primitive int, so it is bound directly with no null branch. The same
        // holds for reactionCount, commentCount and flagCount below.
        stmt.bindLong(6, value.getSharedCount());
        final String _tmp_1;
        // The reaction map is flattened to text by the reactions converter; a null result stores
        // NULL.
        _tmp_1 = __ekoReactionMapConverter.stringIntMapToString(value.getReactions());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getReactionCount());
        stmt.bindLong(9, value.getCommentCount());
        stmt.bindLong(10, value.getFlagCount());
        final String _tmp_2;
        // editedAt is stored as the DateTime converter's text, or as NULL when the converter
        // returns null for this value.
        _tmp_2 = __dateTimeTypeConverter.dateTimeToString(value.getEditedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final int _tmp_3;
        // SQLite has no boolean type, so isDeleted is stored as 1 for true and 0 for false. Every
        // read in this class treats any non-zero value as true.
        _tmp_3 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        if (value.getTargetType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTargetType());
        }
        if (value.getTargetId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTargetId());
        }
        if (value.getPostDataType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPostDataType());
        }
        final String _tmp_4;
        // data reuses the metadata JSON converter, so both columns hold text in the same format.
        _tmp_4 = __jsonObjectTypeConverter.jsonObjectToString(value.getData());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final String _tmp_5;
        // The child id list is joined into one text value; reads split it back with
        // stringToStringList.
        _tmp_5 = __stringListConverter.stringListToString(value.getChildPostIds());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        if (value.getFeedType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFeedType());
        }
        final String _tmp_6;
        // createdAt and the updatedAt that follows use the same DateTime converter as editedAt.
        // The feed queries later sort by this stored createdAt text.
        _tmp_6 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_7);
        }
      }
    };
    // Delete adapter built on Room's shared statement, so handle and handleMultiple reuse one
    // compiled DELETE.
    this.__deletionAdapterOfPostEntity = new EntityDeletionOrUpdateAdapter<PostEntity>(__db) {
      @Override
      public String createQuery() {
        // Only postId picks the row. For example, deleting an entity whose postId is p1 removes
        // the p1 row whatever its other fields hold.
        return "DELETE FROM `post` WHERE `postId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostEntity value) {
        // A null postId binds NULL, and postId = NULL is never true in SQL, so nothing is deleted.
        if (value.getPostId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostId());
        }
      }
    };
    // Update adapter. Its bind fills the 20 SET values from the entity and then the key for the
    // WHERE clause.
    this.__updateAdapterOfPostEntity = new EntityDeletionOrUpdateAdapter<PostEntity>(__db) {
      @Override
      public String createQuery() {
        // There are 21 placeholders: 20 SET values, then the WHERE key. The SET postId and the
        // WHERE postId both come from the same entity, so an update through this path never
        // changes a row's key. OR ABORT turns any constraint failure into an exception that aborts
        // this statement.
        return "UPDATE OR ABORT `post` SET `postId` = ?,`parentPostId` = ?,`postedUserId` = ?,`sharedUserId` = ?,`metadata` = ?,`sharedCount` = ?,`reactions` = ?,`reactionCount` = ?,`commentCount` = ?,`flagCount` = ?,`editedAt` = ?,`isDeleted` = ?,`targetType` = ?,`targetId` = ?,`postDataType` = ?,`data` = ?,`childPostIds` = ?,`feedType` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `postId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostEntity value) {
        // Placeholders 1 to 20 are bound exactly as in the insert adapter. A change to the column
        // list must be made in both binds, or values will land in the wrong columns.
        if (value.getPostId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPostId());
        }
        if (value.getParentPostId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentPostId());
        }
        if (value.getPostedUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPostedUserId());
        }
        if (value.getSharedUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSharedUserId());
        }
        final String _tmp;
        _tmp = __jsonObjectTypeConverter.jsonObjectToString(value.getMetadata());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getSharedCount());
        final String _tmp_1;
        _tmp_1 = __ekoReactionMapConverter.stringIntMapToString(value.getReactions());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getReactionCount());
        stmt.bindLong(9, value.getCommentCount());
        stmt.bindLong(10, value.getFlagCount());
        final String _tmp_2;
        _tmp_2 = __dateTimeTypeConverter.dateTimeToString(value.getEditedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        if (value.getTargetType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTargetType());
        }
        if (value.getTargetId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTargetId());
        }
        if (value.getPostDataType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPostDataType());
        }
        final String _tmp_4;
        _tmp_4 = __jsonObjectTypeConverter.jsonObjectToString(value.getData());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __stringListConverter.stringListToString(value.getChildPostIds());
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        if (value.getFeedType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFeedType());
        }
        final String _tmp_6;
        _tmp_6 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_7);
        }
        // Placeholder 21 is the WHERE key and repeats postId. If the entity's postId is null, it
        // binds NULL and the update matches no row.
        if (value.getPostId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPostId());
        }
      }
    };
    // createQuery runs once, when the statement is first acquired; later calls reuse the compiled
    // statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of post is removed, soft-deleted or not.
        final String _query = "DELETE from post";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePostByPostId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Soft delete: the row remains. Reads that do not filter on isDeleted, such as
        // getByIdNowImpl and getByIdsNowImpl, still return it.
        final String _query = "UPDATE post set isDeleted = 1 where postId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementCommentCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The arithmetic happens in SQL on the stored value: a row holding 4 is left at 5. An id
        // with no row changes nothing.
        final String _query = "UPDATE post set commentCount = commentCount + 1 where postId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDecrementCommentCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A stored 4 becomes 3. There is no check against zero, so a post at 0 ends up at -1.
        final String _query = "UPDATE post set commentCount = commentCount - 1 where postId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Assigning postId to itself leaves every value unchanged, but it is still an UPDATE on
        // post. When a row matches, Room's invalidation tracker records a change to that table, so
        // observers such as getPostImpl's Flowable and the paged sources re-run their queries.
        final String _query = "UPDATE post set postId = postId where postId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeletedImpl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // LIKE treats the bound id as a pattern. An id without % or _ matches only itself,
        // ignoring ASCII letter case. A % or _ inside the id acts as a wildcard and can reach
        // several rows.
        final String _query = "UPDATE post SET isDeleted = ? WHERE postId LIKE ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFeedTypeImpl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Exact match on postId. A null feedType binds NULL and clears the column.
        final String _query = "UPDATE post SET feedType = ? WHERE postId = ? ";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity inside its own transaction. Because the adapter uses OR REPLACE, an
   * existing row with the same postId is overwritten.
   */
  @Override
  void insertImpl(final PostEntity object) {
    // Room's guard that fails this blocking call when it is made during a suspending transaction.
    // Every blocking write and one-shot read below starts with the same check.
    __db.assertNotSuspendingTransaction();
    // The pattern is begin, mark successful, end in finally. An exception before
    // setTransactionSuccessful skips the mark, so endTransaction rolls the write back; all the
    // write methods below follow this order.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List overload. The adapter inserts each entity in turn within one transaction, so a failure on
   * any element rolls back the whole list, and an empty list commits nothing.
   */
  @Override
  void insertImpl(final List<PostEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes one row by the entity's postId. handle returns the affected count, which is discarded
   * here, so deleting an absent row is silent.
   */
  @Override
  public void delete(final PostEntity ekoPost) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPostEntity.handle(ekoPost);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the same DELETE once per entity inside this single transaction; an empty
   * list commits nothing.
   */
  @Override
  public void delete(final List<PostEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPostEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Full-row update keyed on postId. An entity with no stored row updates nothing and raises no
   * error, because the count from handle is ignored.
   */
  @Override
  void updateImpl(final PostEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPostEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass insert inside an outer transaction, so every write it makes through this
   * database commits together or not at all. The begin and end calls of methods it reaches nest
   * inside this one. Unlike insertImpl, it makes no assertNotSuspendingTransaction check.
   */
  @Override
  public void insert(final PostEntity object) {
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the wrapper above: the superclass logic for the whole list commits or rolls back
   * as one unit.
   */
  @Override
  public void insert(final List<PostEntity> objects) {
    __db.beginTransaction();
    try {
      super.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass update in one transaction; if the superclass throws, nothing it wrote
   * through this database is kept.
   */
  @Override
  public void update(final PostEntity object) {
    __db.beginTransaction();
    try {
      super.update(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the post table in one transaction. Other tables, such as the feed token tables and
   * global_post, are not touched, so their rows may still name removed posts; the feed joins
   * simply find no match for them.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one if the shared one is already
    // in use. That is why every path must reach release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release comes after endTransaction in the same finally block, so the statement returns to
      // the shared slot whether the update succeeded or threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Soft-deletes by id: sets isDeleted to 1 and keeps the row, so the id lookups still find it.
   * The feed queries with a delete filter hide it.
   */
  @Override
  public void deletePostByPostId(final String postId) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction starts; binding only fills the statement and touches
    // no data.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostByPostId.acquire();
    int _argIndex = 1;
    // A null id binds NULL. postId = NULL matches no row, so the call then does nothing.
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePostByPostId.release(_stmt);
    }
  }

  /**
   * Adds one to a post's commentCount in its own transaction: calling it twice for a post at 2
   * leaves 4.
   */
  @Override
  public void incrementCommentCount(final String postId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementCommentCount.acquire();
    int _argIndex = 1;
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfIncrementCommentCount.release(_stmt);
    }
  }

  /**
   * Subtracts one from commentCount. No row changes when the id is unknown or null.
   */
  @Override
  public void decrementCommentCount(final String postId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecrementCommentCount.acquire();
    int _argIndex = 1;
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDecrementCommentCount.release(_stmt);
    }
  }

  /**
   * Rewrites the post row without changing any value, so table observers on post reload. An id
   * with no row leaves the table unwritten and notifies no one.
   */
  @Override
  public void updatePost(final String postId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePost.acquire();
    int _argIndex = 1;
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePost.release(_stmt);
    }
  }

  /**
   * Sets or clears the soft-delete flag. The boolean is bound first because isDeleted is
   * placeholder 1 in the SQL, and the id is bound second.
   */
  @Override
  void updateDeletedImpl(final String postId, final boolean isDeleted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeletedImpl.acquire();
    int _argIndex = 1;
    final int _tmp;
    // true becomes 1 and false 0, the same encoding the insert adapter writes.
    _tmp = isDeleted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDeletedImpl.release(_stmt);
    }
  }

  /**
   * Updates only feedType of the matching post. Placeholder 1 is the new value and 2 the id,
   * following their order in the SQL rather than in the parameter list.
   */
  @Override
  void updateFeedTypeImpl(final String postId, final String feedType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedTypeImpl.acquire();
    int _argIndex = 1;
    // A null feedType binds NULL and clears the column. The community feed queries require
    // post.feedType = ?, so a post with a NULL feedType drops out of every community feed.
    if (feedType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, feedType);
    }
    _argIndex = 2;
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFeedTypeImpl.release(_stmt);
    }
  }

  /**
   * Loads every stored post whose id is in postIds, deleted or not, in one query. The SQL is
   * assembled on each call because the number of placeholders depends on the list size. Rows come
   * back in SQLite's order, not in the order of postIds, and ids with no row are simply absent. A
   * null list throws at size().
   */
  @Override
  List<PostEntity> getByIdsNowImpl(final List<String> postIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from post where post.postId IN (");
    final int _inputSize = postIds.size();
    // Appends one ? per id, comma separated. For three ids the text becomes IN (?,?,?), and
    // _argCount below is 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // An empty list yields IN () with zero arguments; SQLite accepts the empty list and matches
    // nothing, so the result is empty. Very long lists are bounded by SQLite's maximum number of
    // bound parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the ids to placeholders 1..n in list order. A null element binds NULL, which never
    // equals a postId. A repeated id still matches its row only once.
    for (String _item : postIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false, so the pooled statement runs directly and the returned cursor is the
    // live query cursor, which is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. Each lookup throws if the
      // column is absent, so a schema mismatch surfaces here as an exception rather than as
      // wrongly filled fields.
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPostId");
      final int _cursorIndexOfPostedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "postedUserId");
      final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedUserId");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfSharedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedCount");
      final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfFlagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "flagCount");
      final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfPostDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "postDataType");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfChildPostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childPostIds");
      final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "feedType");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      // getCount sizes the list to the number of rows, so appending never has to grow it.
      final List<PostEntity> _result = new ArrayList<PostEntity>(_cursor.getCount());
      // Builds one PostEntity per row through setters, column by column. Text columns keep NULL as
      // null.
      while (_cursor.moveToNext()) {
        final PostEntity _item_1;
        _item_1 = new PostEntity();
        final String _tmpPostId;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
        }
        _item_1.setPostId(_tmpPostId);
        final String _tmpParentPostId;
        if (_cursor.isNull(_cursorIndexOfParentPostId)) {
          _tmpParentPostId = null;
        } else {
          _tmpParentPostId = _cursor.getString(_cursorIndexOfParentPostId);
        }
        _item_1.setParentPostId(_tmpParentPostId);
        final String _tmpPostedUserId;
        if (_cursor.isNull(_cursorIndexOfPostedUserId)) {
          _tmpPostedUserId = null;
        } else {
          _tmpPostedUserId = _cursor.getString(_cursorIndexOfPostedUserId);
        }
        _item_1.setPostedUserId(_tmpPostedUserId);
        final String _tmpSharedUserId;
        if (_cursor.isNull(_cursorIndexOfSharedUserId)) {
          _tmpSharedUserId = null;
        } else {
          _tmpSharedUserId = _cursor.getString(_cursorIndexOfSharedUserId);
        }
        _item_1.setSharedUserId(_tmpSharedUserId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetadata);
        }
        final JsonObject _tmpMetadata;
        // The JSON converter receives null for a NULL column, so its own null handling decides
        // what metadata holds.
        _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp);
        _item_1.setMetadata(_tmpMetadata);
        final int _tmpSharedCount;
        // Counts are read with getInt and no isNull check, unlike the text columns.
        _tmpSharedCount = _cursor.getInt(_cursorIndexOfSharedCount);
        _item_1.setSharedCount(_tmpSharedCount);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfReactions)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfReactions);
        }
        final AmityReactionMap _tmpReactions;
        _tmpReactions = __ekoReactionMapConverter.stringToStringIntMap(_tmp_1);
        _item_1.setReactions(_tmpReactions);
        final int _tmpReactionCount;
        _tmpReactionCount = _cursor.getInt(_cursorIndexOfReactionCount);
        _item_1.setReactionCount(_tmpReactionCount);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _item_1.setCommentCount(_tmpCommentCount);
        final int _tmpFlagCount;
        _tmpFlagCount = _cursor.getInt(_cursorIndexOfFlagCount);
        _item_1.setFlagCount(_tmpFlagCount);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEditedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEditedAt);
        }
        final DateTime _tmpEditedAt;
        _tmpEditedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_2);
        _item_1.setEditedAt(_tmpEditedAt);
        final boolean _tmpIsDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
        // Any non-zero stored value counts as deleted, matching the 1 and 0 the writers store.
        _tmpIsDeleted = _tmp_3 != 0;
        _item_1.setDeleted(_tmpIsDeleted);
        final String _tmpTargetType;
        if (_cursor.isNull(_cursorIndexOfTargetType)) {
          _tmpTargetType = null;
        } else {
          _tmpTargetType = _cursor.getString(_cursorIndexOfTargetType);
        }
        _item_1.setTargetType(_tmpTargetType);
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        _item_1.setTargetId(_tmpTargetId);
        final String _tmpPostDataType;
        if (_cursor.isNull(_cursorIndexOfPostDataType)) {
          _tmpPostDataType = null;
        } else {
          _tmpPostDataType = _cursor.getString(_cursorIndexOfPostDataType);
        }
        _item_1.setPostDataType(_tmpPostDataType);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        final JsonObject _tmpData;
        _tmpData = __jsonObjectTypeConverter.stringToJsonObject(_tmp_4);
        _item_1.setData(_tmpData);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfChildPostIds)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfChildPostIds);
        }
        final List<String> _tmpChildPostIds;
        _tmpChildPostIds = __stringListConverter.stringToStringList(_tmp_5);
        _item_1.setChildPostIds(_tmpChildPostIds);
        final String _tmpFeedType;
        if (_cursor.isNull(_cursorIndexOfFeedType)) {
          _tmpFeedType = null;
        } else {
          _tmpFeedType = _cursor.getString(_cursorIndexOfFeedType);
        }
        _item_1.setFeedType(_tmpFeedType);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final DateTime _tmpCreatedAt;
        _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_6);
        _item_1.setCreatedAt(_tmpCreatedAt);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final DateTime _tmpUpdatedAt;
        _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_7);
        _item_1.setUpdatedAt(_tmpUpdatedAt);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are both released in finally, so an exception from a
      // converter or a missing column still frees them. The statement must not be used after
      // release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Single-post lookup by id. It returns the stored row whether soft-deleted or not, or null when
   * no row has that id.
   */
  @Override
  PostEntity getByIdNowImpl(final String postIds) {
    // Although written as IN (?), the single placeholder makes this an equality test, and LIMIT 1
    // stops after the first match.
    final String _sql = "SELECT * from post where post.postId IN (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (postIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postIds);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
      final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPostId");
      final int _cursorIndexOfPostedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "postedUserId");
      final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedUserId");
      final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
      final int _cursorIndexOfSharedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedCount");
      final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions");
      final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfFlagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "flagCount");
      final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfPostDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "postDataType");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfChildPostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childPostIds");
      final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "feedType");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final PostEntity _result;
      // moveToFirst is false on an empty result, which sends control to the null branch; otherwise
      // only the first row is mapped.
      if (_cursor.moveToFirst()) {
        _result = new PostEntity();
        final String _tmpPostId;
        if (_cursor.isNull(_cursorIndexOfPostId)) {
          _tmpPostId = null;
        } else {
          _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
        }
        _result.setPostId(_tmpPostId);
        final String _tmpParentPostId;
        if (_cursor.isNull(_cursorIndexOfParentPostId)) {
          _tmpParentPostId = null;
        } else {
          _tmpParentPostId = _cursor.getString(_cursorIndexOfParentPostId);
        }
        _result.setParentPostId(_tmpParentPostId);
        final String _tmpPostedUserId;
        if (_cursor.isNull(_cursorIndexOfPostedUserId)) {
          _tmpPostedUserId = null;
        } else {
          _tmpPostedUserId = _cursor.getString(_cursorIndexOfPostedUserId);
        }
        _result.setPostedUserId(_tmpPostedUserId);
        final String _tmpSharedUserId;
        if (_cursor.isNull(_cursorIndexOfSharedUserId)) {
          _tmpSharedUserId = null;
        } else {
          _tmpSharedUserId = _cursor.getString(_cursorIndexOfSharedUserId);
        }
        _result.setSharedUserId(_tmpSharedUserId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMetadata)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMetadata);
        }
        final JsonObject _tmpMetadata;
        _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp);
        _result.setMetadata(_tmpMetadata);
        final int _tmpSharedCount;
        _tmpSharedCount = _cursor.getInt(_cursorIndexOfSharedCount);
        _result.setSharedCount(_tmpSharedCount);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfReactions)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfReactions);
        }
        final AmityReactionMap _tmpReactions;
        _tmpReactions = __ekoReactionMapConverter.stringToStringIntMap(_tmp_1);
        _result.setReactions(_tmpReactions);
        final int _tmpReactionCount;
        _tmpReactionCount = _cursor.getInt(_cursorIndexOfReactionCount);
        _result.setReactionCount(_tmpReactionCount);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _result.setCommentCount(_tmpCommentCount);
        final int _tmpFlagCount;
        _tmpFlagCount = _cursor.getInt(_cursorIndexOfFlagCount);
        _result.setFlagCount(_tmpFlagCount);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEditedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEditedAt);
        }
        final DateTime _tmpEditedAt;
        _tmpEditedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_2);
        _result.setEditedAt(_tmpEditedAt);
        final boolean _tmpIsDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_3 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final String _tmpTargetType;
        if (_cursor.isNull(_cursorIndexOfTargetType)) {
          _tmpTargetType = null;
        } else {
          _tmpTargetType = _cursor.getString(_cursorIndexOfTargetType);
        }
        _result.setTargetType(_tmpTargetType);
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        _result.setTargetId(_tmpTargetId);
        final String _tmpPostDataType;
        if (_cursor.isNull(_cursorIndexOfPostDataType)) {
          _tmpPostDataType = null;
        } else {
          _tmpPostDataType = _cursor.getString(_cursorIndexOfPostDataType);
        }
        _result.setPostDataType(_tmpPostDataType);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfData);
        }
        final JsonObject _tmpData;
        _tmpData = __jsonObjectTypeConverter.stringToJsonObject(_tmp_4);
        _result.setData(_tmpData);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfChildPostIds)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfChildPostIds);
        }
        final List<String> _tmpChildPostIds;
        _tmpChildPostIds = __stringListConverter.stringToStringList(_tmp_5);
        _result.setChildPostIds(_tmpChildPostIds);
        final String _tmpFeedType;
        if (_cursor.isNull(_cursorIndexOfFeedType)) {
          _tmpFeedType = null;
        } else {
          _tmpFeedType = _cursor.getString(_cursorIndexOfFeedType);
        }
        _result.setFeedType(_tmpFeedType);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final DateTime _tmpCreatedAt;
        _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_6);
        _result.setCreatedAt(_tmpCreatedAt);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final DateTime _tmpUpdatedAt;
        _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_7);
        _result.setUpdatedAt(_tmpUpdatedAt);
      } else {
        // No matching row: the caller receives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flowable that runs the single-post query now and again whenever post changes. The id
   * is bound once here, and every re-run reuses the same bound statement, so the Flowable keeps
   * following the same id.
   */
  @Override
  Flowable<PostEntity> getPostImpl(final String postIds) {
    final String _sql = "SELECT * from post where post.postId IN (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (postIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postIds);
    }
    // createFlowable observes the post table only; writes to other tables do not trigger a
    // re-query. When the callable returns null because the row is missing, RxRoom emits nothing
    // for that run rather than passing null downstream.
    return RxRoom.createFlowable(__db, false, new String[]{"post"}, new Callable<PostEntity>() {
      @Override
      public PostEntity call() throws Exception {
        // Runs on Room's query executor on each emission. It has no assertNotSuspendingTransaction
        // check, unlike the blocking reads above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPostId");
          final int _cursorIndexOfPostedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "postedUserId");
          final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedUserId");
          final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "metadata");
          final int _cursorIndexOfSharedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedCount");
          final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions");
          final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCount");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfFlagCount = CursorUtil.getColumnIndexOrThrow(_cursor, "flagCount");
          final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(_cursor, "targetType");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfPostDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "postDataType");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfChildPostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "childPostIds");
          final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(_cursor, "feedType");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final PostEntity _result;
          // Each run maps at most the first row; an empty cursor leaves _result null, and that run
          // emits nothing.
          if (_cursor.moveToFirst()) {
            _result = new PostEntity();
            final String _tmpPostId;
            if (_cursor.isNull(_cursorIndexOfPostId)) {
              _tmpPostId = null;
            } else {
              _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
            }
            _result.setPostId(_tmpPostId);
            final String _tmpParentPostId;
            if (_cursor.isNull(_cursorIndexOfParentPostId)) {
              _tmpParentPostId = null;
            } else {
              _tmpParentPostId = _cursor.getString(_cursorIndexOfParentPostId);
            }
            _result.setParentPostId(_tmpParentPostId);
            final String _tmpPostedUserId;
            if (_cursor.isNull(_cursorIndexOfPostedUserId)) {
              _tmpPostedUserId = null;
            } else {
              _tmpPostedUserId = _cursor.getString(_cursorIndexOfPostedUserId);
            }
            _result.setPostedUserId(_tmpPostedUserId);
            final String _tmpSharedUserId;
            if (_cursor.isNull(_cursorIndexOfSharedUserId)) {
              _tmpSharedUserId = null;
            } else {
              _tmpSharedUserId = _cursor.getString(_cursorIndexOfSharedUserId);
            }
            _result.setSharedUserId(_tmpSharedUserId);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMetadata);
            }
            final JsonObject _tmpMetadata;
            _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp);
            _result.setMetadata(_tmpMetadata);
            final int _tmpSharedCount;
            _tmpSharedCount = _cursor.getInt(_cursorIndexOfSharedCount);
            _result.setSharedCount(_tmpSharedCount);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReactions)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfReactions);
            }
            final AmityReactionMap _tmpReactions;
            _tmpReactions = __ekoReactionMapConverter.stringToStringIntMap(_tmp_1);
            _result.setReactions(_tmpReactions);
            final int _tmpReactionCount;
            _tmpReactionCount = _cursor.getInt(_cursorIndexOfReactionCount);
            _result.setReactionCount(_tmpReactionCount);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            _result.setCommentCount(_tmpCommentCount);
            final int _tmpFlagCount;
            _tmpFlagCount = _cursor.getInt(_cursorIndexOfFlagCount);
            _result.setFlagCount(_tmpFlagCount);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEditedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfEditedAt);
            }
            final DateTime _tmpEditedAt;
            _tmpEditedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_2);
            _result.setEditedAt(_tmpEditedAt);
            final boolean _tmpIsDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpIsDeleted = _tmp_3 != 0;
            _result.setDeleted(_tmpIsDeleted);
            final String _tmpTargetType;
            if (_cursor.isNull(_cursorIndexOfTargetType)) {
              _tmpTargetType = null;
            } else {
              _tmpTargetType = _cursor.getString(_cursorIndexOfTargetType);
            }
            _result.setTargetType(_tmpTargetType);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            _result.setTargetId(_tmpTargetId);
            final String _tmpPostDataType;
            if (_cursor.isNull(_cursorIndexOfPostDataType)) {
              _tmpPostDataType = null;
            } else {
              _tmpPostDataType = _cursor.getString(_cursorIndexOfPostDataType);
            }
            _result.setPostDataType(_tmpPostDataType);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfData);
            }
            final JsonObject _tmpData;
            _tmpData = __jsonObjectTypeConverter.stringToJsonObject(_tmp_4);
            _result.setData(_tmpData);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfChildPostIds)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfChildPostIds);
            }
            final List<String> _tmpChildPostIds;
            _tmpChildPostIds = __stringListConverter.stringToStringList(_tmp_5);
            _result.setChildPostIds(_tmpChildPostIds);
            final String _tmpFeedType;
            if (_cursor.isNull(_cursorIndexOfFeedType)) {
              _tmpFeedType = null;
            } else {
              _tmpFeedType = _cursor.getString(_cursorIndexOfFeedType);
            }
            _result.setFeedType(_tmpFeedType);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final DateTime _tmpCreatedAt;
            _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_6);
            _result.setCreatedAt(_tmpCreatedAt);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final DateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_7);
            _result.setUpdatedAt(_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement stays live because the next
          // invalidation runs the same callable again.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is finalized during garbage
      // collection, since the Flowable may re-run it at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Builds a Paging 3 source for one community's feed. Posts must target the community with the
   * given feed type and pass the delete filter. Each must also have its id inside a
   * community_feed_query_token row whose communityId, feedType, isDeleted, sortBy and postTypes
   * equal the arguments. No pageNumber is checked, so token rows of every page count, and a post
   * named by two matching token rows appears twice, once per joined row.
   */
  @Override
  PagingSource<Integer, PostEntity> getCommunityFeedPagingSourceImpl(final String communityId,
      final String feedType, final Boolean isDeleted, final String deletedStatus,
      final Boolean isSortedAsc, final String sortBy, final String postTypesString) {
    // The CASE WHEN ? = '' clause tests postTypesString. With '' only posts without a parent are
    // kept. With any other text the branch tests targetId is not null, which targetId = ? already
    // ensures, so child posts stay in. A null postTypesString takes the else branch, but then the
    // token postTypes comparison is NULL and no row matches. Ids match by LIKE '%' || postId ||
    // '%', a substring test, so p1 also matches a token listing p12.
    final String _sql = "SELECT * from post, community_feed_query_token where post.targetType = 'community' and post.targetId = ?  and post.feedType = ? and case when ? = '' then post.parentPostId is null else post.targetId is not null end and post.isDeleted = (case when ? is null then post.isDeleted else ? end) and (community_feed_query_token.communityId = ? and community_feed_query_token.feedType = ? and community_feed_query_token.isDeleted = ? and community_feed_query_token.sortBy = ? and community_feed_query_token.postTypes = ? and community_feed_query_token.ids like '%' || post.postId || '%') order by case when ? = 1 then post.createdAt end asc, case when ? = 0 then post.createdAt end desc";
    // There are twelve placeholders because several arguments appear twice: communityId at 1 and
    // 6, feedType at 2 and 7, postTypesString at 3 and 10, isDeleted at 4 and 5, and isSortedAsc
    // at 11 and 12.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex = 2;
    if (feedType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feedType);
    }
    _argIndex = 3;
    if (postTypesString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postTypesString);
    }
    // isDeleted fills both placeholders of post.isDeleted = (CASE WHEN ? IS NULL THEN
    // post.isDeleted ELSE ? END). A null compares the column with itself, so no delete filter
    // applies. true keeps rows stored as 1, and false keeps rows stored as 0.
    _argIndex = 4;
    final Integer _tmp;
    if (isDeleted == null) {
      _tmp = null;
    } else {
      _tmp = isDeleted ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 5;
    final Integer _tmp_1;
    if (isDeleted == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isDeleted ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 6;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex = 7;
    if (feedType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feedType);
    }
    // deletedStatus is text matched against the token row's isDeleted column, separate from the
    // Boolean filter on posts. A null here makes that comparison NULL and empties the result.
    _argIndex = 8;
    if (deletedStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deletedStatus);
    }
    _argIndex = 9;
    if (sortBy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortBy);
    }
    _argIndex = 10;
    if (postTypesString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postTypesString);
    }
    // isSortedAsc drives two ORDER BY keys. With true, the first key is createdAt ascending and
    // the second is NULL for every row. With false, the first key is NULL everywhere and the
    // second sorts createdAt descending. With null, both keys are NULL, leaving the order
    // unspecified.
    _argIndex = 11;
    final Integer _tmp_2;
    if (isSortedAsc == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = isSortedAsc ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 12;
    final Integer _tmp_3;
    if (isSortedAsc == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = isSortedAsc ? 1 : 0;
    }
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    // The legacy DataSource.Factory is wrapped by asPagingSourceFactory and invoked once, so each
    // call returns one new PagingSource. Once a table change invalidates that source, a new one
    // has to come from calling this method again.
    return new DataSource.Factory<Integer, PostEntity>() {
      @Override
      public LimitOffsetDataSource<PostEntity> create() {
        // LimitOffsetDataSource pages the query by wrapping it in a COUNT(*) subquery and a
        // LIMIT/OFFSET subquery. It watches post and community_feed_query_token, and a write to
        // either invalidates it. The false fourth argument delays registering that observer until
        // the first load.
        return new LimitOffsetDataSource<PostEntity>(__db, _statement, false, false, "post","community_feed_query_token") {
          // Maps one page's cursor rows to entities. The cursor comes from SELECT * over a join,
          // so it also carries the token table's columns; each post field is read through the
          // index the name lookup returns.
          @Override
          protected List<PostEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPostId");
            final int _cursorIndexOfPostedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "postedUserId");
            final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "sharedUserId");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfSharedCount = CursorUtil.getColumnIndexOrThrow(cursor, "sharedCount");
            final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(cursor, "reactions");
            final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(cursor, "reactionCount");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
            final int _cursorIndexOfFlagCount = CursorUtil.getColumnIndexOrThrow(cursor, "flagCount");
            final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(cursor, "targetType");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(cursor, "targetId");
            final int _cursorIndexOfPostDataType = CursorUtil.getColumnIndexOrThrow(cursor, "postDataType");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            final int _cursorIndexOfChildPostIds = CursorUtil.getColumnIndexOrThrow(cursor, "childPostIds");
            final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(cursor, "feedType");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // These three lookups repeat names already resolved above, so they return the same
            // indexes. The values set from them further down therefore equal those already set.
            final int _cursorIndexOfFeedType_1 = CursorUtil.getColumnIndexOrThrow(cursor, "feedType");
            final int _cursorIndexOfIsDeleted_1 = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // Capacity is the row count of this page's cursor, not the size of the whole feed.
            final List<PostEntity> _res = new ArrayList<PostEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final PostEntity _item;
              _item = new PostEntity();
              final String _tmpPostId;
              if (cursor.isNull(_cursorIndexOfPostId)) {
                _tmpPostId = null;
              } else {
                _tmpPostId = cursor.getString(_cursorIndexOfPostId);
              }
              _item.setPostId(_tmpPostId);
              final String _tmpParentPostId;
              if (cursor.isNull(_cursorIndexOfParentPostId)) {
                _tmpParentPostId = null;
              } else {
                _tmpParentPostId = cursor.getString(_cursorIndexOfParentPostId);
              }
              _item.setParentPostId(_tmpParentPostId);
              final String _tmpPostedUserId;
              if (cursor.isNull(_cursorIndexOfPostedUserId)) {
                _tmpPostedUserId = null;
              } else {
                _tmpPostedUserId = cursor.getString(_cursorIndexOfPostedUserId);
              }
              _item.setPostedUserId(_tmpPostedUserId);
              final String _tmpSharedUserId;
              if (cursor.isNull(_cursorIndexOfSharedUserId)) {
                _tmpSharedUserId = null;
              } else {
                _tmpSharedUserId = cursor.getString(_cursorIndexOfSharedUserId);
              }
              _item.setSharedUserId(_tmpSharedUserId);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfMetadata);
              }
              final JsonObject _tmpMetadata;
              _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp_4);
              _item.setMetadata(_tmpMetadata);
              final int _tmpSharedCount;
              _tmpSharedCount = cursor.getInt(_cursorIndexOfSharedCount);
              _item.setSharedCount(_tmpSharedCount);
              final String _tmp_5;
              if (cursor.isNull(_cursorIndexOfReactions)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(_cursorIndexOfReactions);
              }
              final AmityReactionMap _tmpReactions;
              _tmpReactions = __ekoReactionMapConverter.stringToStringIntMap(_tmp_5);
              _item.setReactions(_tmpReactions);
              final int _tmpReactionCount;
              _tmpReactionCount = cursor.getInt(_cursorIndexOfReactionCount);
              _item.setReactionCount(_tmpReactionCount);
              final int _tmpCommentCount;
              _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
              _item.setCommentCount(_tmpCommentCount);
              final int _tmpFlagCount;
              _tmpFlagCount = cursor.getInt(_cursorIndexOfFlagCount);
              _item.setFlagCount(_tmpFlagCount);
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfEditedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfEditedAt);
              }
              final DateTime _tmpEditedAt;
              _tmpEditedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_6);
              _item.setEditedAt(_tmpEditedAt);
              final boolean _tmpIsDeleted;
              final int _tmp_7;
              _tmp_7 = cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_7 != 0;
              _item.setDeleted(_tmpIsDeleted);
              final String _tmpTargetType;
              if (cursor.isNull(_cursorIndexOfTargetType)) {
                _tmpTargetType = null;
              } else {
                _tmpTargetType = cursor.getString(_cursorIndexOfTargetType);
              }
              _item.setTargetType(_tmpTargetType);
              final String _tmpTargetId;
              if (cursor.isNull(_cursorIndexOfTargetId)) {
                _tmpTargetId = null;
              } else {
                _tmpTargetId = cursor.getString(_cursorIndexOfTargetId);
              }
              _item.setTargetId(_tmpTargetId);
              final String _tmpPostDataType;
              if (cursor.isNull(_cursorIndexOfPostDataType)) {
                _tmpPostDataType = null;
              } else {
                _tmpPostDataType = cursor.getString(_cursorIndexOfPostDataType);
              }
              _item.setPostDataType(_tmpPostDataType);
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfData)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfData);
              }
              final JsonObject _tmpData;
              _tmpData = __jsonObjectTypeConverter.stringToJsonObject(_tmp_8);
              _item.setData(_tmpData);
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfChildPostIds)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfChildPostIds);
              }
              final List<String> _tmpChildPostIds;
              _tmpChildPostIds = __stringListConverter.stringToStringList(_tmp_9);
              _item.setChildPostIds(_tmpChildPostIds);
              final String _tmpFeedType;
              if (cursor.isNull(_cursorIndexOfFeedType)) {
                _tmpFeedType = null;
              } else {
                _tmpFeedType = cursor.getString(_cursorIndexOfFeedType);
              }
              _item.setFeedType(_tmpFeedType);
              final String _tmp_10;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getString(_cursorIndexOfCreatedAt);
              }
              final DateTime _tmpCreatedAt;
              _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_10);
              _item.setCreatedAt(_tmpCreatedAt);
              final String _tmp_11;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getString(_cursorIndexOfUpdatedAt);
              }
              final DateTime _tmpUpdatedAt;
              _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_11);
              _item.setUpdatedAt(_tmpUpdatedAt);
              final String _tmpFeedType_1;
              if (cursor.isNull(_cursorIndexOfFeedType_1)) {
                _tmpFeedType_1 = null;
              } else {
                _tmpFeedType_1 = cursor.getString(_cursorIndexOfFeedType_1);
              }
              // Sets feedType a second time from the index looked up again by the same name. The
              // WHERE clause makes post.feedType and the token's feedType both equal the argument,
              // so either column yields the same text.
              _item.setFeedType(_tmpFeedType_1);
              final boolean _tmpIsDeleted_1;
              final int _tmp_12;
              _tmp_12 = cursor.getInt(_cursorIndexOfIsDeleted_1);
              _tmpIsDeleted_1 = _tmp_12 != 0;
              // isDeleted is re-read from the repeated index; because that index equals the
              // earlier one, the flag set above is simply set again.
              _item.setDeleted(_tmpIsDeleted_1);
              final String _tmp_13;
              if (cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              final DateTime _tmpUpdatedAt_1;
              _tmpUpdatedAt_1 = __dateTimeTypeConverter.stringToDateTime(_tmp_13);
              _item.setUpdatedAt(_tmpUpdatedAt_1);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  /**
   * Legacy DataSource.Factory for a community feed. It is limited to first-page token rows
   * (pageNumber = 1) and to top-level posts, since parentPostId IS NULL is fixed in the SQL
   * instead of depending on a post-types argument. There is no postTypes check on the token row.
   */
  @Override
  DataSource.Factory<Integer, PostEntity> getCommunityFeedDataSourceImpl(
      final String communityId, final String feedType, final Boolean isDeleted,
      final String deletedStatus, final Boolean isSortedAsc, final String sortBy) {
    // Same shape as the paging query, minus the postTypes checks. Delete filter, ordering and
    // substring id matching behave as described there, with every argument bound before the
    // factory is returned.
    final String _sql = "SELECT * from post, community_feed_query_token where post.targetType = 'community' and post.targetId = ?  and post.feedType = ? and post.parentPostId is null and post.isDeleted = (case when ? is null then post.isDeleted else ? end) and (community_feed_query_token.communityId = ? and community_feed_query_token.feedType = ? and community_feed_query_token.isDeleted = ? and community_feed_query_token.sortBy = ? and community_feed_query_token.pageNumber = 1 and community_feed_query_token.ids like '%' || post.postId || '%') order by case when ? = 1 then post.createdAt end asc, case when ? = 0 then post.createdAt end desc";
    // Ten placeholders: communityId at 1 and 5, feedType at 2 and 6, isDeleted at 3 and 4,
    // deletedStatus at 7, sortBy at 8, isSortedAsc at 9 and 10. The statement is bound once and
    // kept by the factory, so every DataSource it creates runs with these values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex = 2;
    if (feedType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feedType);
    }
    _argIndex = 3;
    final Integer _tmp;
    if (isDeleted == null) {
      _tmp = null;
    } else {
      _tmp = isDeleted ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Integer _tmp_1;
    if (isDeleted == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isDeleted ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    _argIndex = 6;
    if (feedType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feedType);
    }
    _argIndex = 7;
    if (deletedStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deletedStatus);
    }
    _argIndex = 8;
    if (sortBy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortBy);
    }
    _argIndex = 9;
    final Integer _tmp_2;
    if (isSortedAsc == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = isSortedAsc ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 10;
    final Integer _tmp_3;
    if (isSortedAsc == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = isSortedAsc ? 1 : 0;
    }
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    // Each create() builds a new LimitOffsetDataSource over the same bound statement. After every
    // invalidation the paging machinery calls create() again and gets a fresh source with the same
    // arguments.
    return new DataSource.Factory<Integer, PostEntity>() {
      @Override
      public LimitOffsetDataSource<PostEntity> create() {
        // Here the fourth argument is true, so the source registers its observer on post and
        // community_feed_query_token as soon as it is built, rather than on its first load.
        return new LimitOffsetDataSource<PostEntity>(__db, _statement, false, true, "post","community_feed_query_token") {
          @Override
          protected List<PostEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPostId");
            final int _cursorIndexOfPostedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "postedUserId");
            final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "sharedUserId");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfSharedCount = CursorUtil.getColumnIndexOrThrow(cursor, "sharedCount");
            final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(cursor, "reactions");
            final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(cursor, "reactionCount");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
            final int _cursorIndexOfFlagCount = CursorUtil.getColumnIndexOrThrow(cursor, "flagCount");
            final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(cursor, "targetType");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(cursor, "targetId");
            final int _cursorIndexOfPostDataType = CursorUtil.getColumnIndexOrThrow(cursor, "postDataType");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            final int _cursorIndexOfChildPostIds = CursorUtil.getColumnIndexOrThrow(cursor, "childPostIds");
            final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(cursor, "feedType");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final int _cursorIndexOfFeedType_1 = CursorUtil.getColumnIndexOrThrow(cursor, "feedType");
            final int _cursorIndexOfIsDeleted_1 = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final List<PostEntity> _res = new ArrayList<PostEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final PostEntity _item;
              _item = new PostEntity();
              final String _tmpPostId;
              if (cursor.isNull(_cursorIndexOfPostId)) {
                _tmpPostId = null;
              } else {
                _tmpPostId = cursor.getString(_cursorIndexOfPostId);
              }
              _item.setPostId(_tmpPostId);
              final String _tmpParentPostId;
              if (cursor.isNull(_cursorIndexOfParentPostId)) {
                _tmpParentPostId = null;
              } else {
                _tmpParentPostId = cursor.getString(_cursorIndexOfParentPostId);
              }
              _item.setParentPostId(_tmpParentPostId);
              final String _tmpPostedUserId;
              if (cursor.isNull(_cursorIndexOfPostedUserId)) {
                _tmpPostedUserId = null;
              } else {
                _tmpPostedUserId = cursor.getString(_cursorIndexOfPostedUserId);
              }
              _item.setPostedUserId(_tmpPostedUserId);
              final String _tmpSharedUserId;
              if (cursor.isNull(_cursorIndexOfSharedUserId)) {
                _tmpSharedUserId = null;
              } else {
                _tmpSharedUserId = cursor.getString(_cursorIndexOfSharedUserId);
              }
              _item.setSharedUserId(_tmpSharedUserId);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfMetadata);
              }
              final JsonObject _tmpMetadata;
              _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp_4);
              _item.setMetadata(_tmpMetadata);
              final int _tmpSharedCount;
              _tmpSharedCount = cursor.getInt(_cursorIndexOfSharedCount);
              _item.setSharedCount(_tmpSharedCount);
              final String _tmp_5;
              if (cursor.isNull(_cursorIndexOfReactions)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(_cursorIndexOfReactions);
              }
              final AmityReactionMap _tmpReactions;
              _tmpReactions = __ekoReactionMapConverter.stringToStringIntMap(_tmp_5);
              _item.setReactions(_tmpReactions);
              final int _tmpReactionCount;
              _tmpReactionCount = cursor.getInt(_cursorIndexOfReactionCount);
              _item.setReactionCount(_tmpReactionCount);
              final int _tmpCommentCount;
              _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
              _item.setCommentCount(_tmpCommentCount);
              final int _tmpFlagCount;
              _tmpFlagCount = cursor.getInt(_cursorIndexOfFlagCount);
              _item.setFlagCount(_tmpFlagCount);
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfEditedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfEditedAt);
              }
              final DateTime _tmpEditedAt;
              _tmpEditedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_6);
              _item.setEditedAt(_tmpEditedAt);
              final boolean _tmpIsDeleted;
              final int _tmp_7;
              _tmp_7 = cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_7 != 0;
              _item.setDeleted(_tmpIsDeleted);
              final String _tmpTargetType;
              if (cursor.isNull(_cursorIndexOfTargetType)) {
                _tmpTargetType = null;
              } else {
                _tmpTargetType = cursor.getString(_cursorIndexOfTargetType);
              }
              _item.setTargetType(_tmpTargetType);
              final String _tmpTargetId;
              if (cursor.isNull(_cursorIndexOfTargetId)) {
                _tmpTargetId = null;
              } else {
                _tmpTargetId = cursor.getString(_cursorIndexOfTargetId);
              }
              _item.setTargetId(_tmpTargetId);
              final String _tmpPostDataType;
              if (cursor.isNull(_cursorIndexOfPostDataType)) {
                _tmpPostDataType = null;
              } else {
                _tmpPostDataType = cursor.getString(_cursorIndexOfPostDataType);
              }
              _item.setPostDataType(_tmpPostDataType);
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfData)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfData);
              }
              final JsonObject _tmpData;
              _tmpData = __jsonObjectTypeConverter.stringToJsonObject(_tmp_8);
              _item.setData(_tmpData);
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfChildPostIds)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfChildPostIds);
              }
              final List<String> _tmpChildPostIds;
              _tmpChildPostIds = __stringListConverter.stringToStringList(_tmp_9);
              _item.setChildPostIds(_tmpChildPostIds);
              final String _tmpFeedType;
              if (cursor.isNull(_cursorIndexOfFeedType)) {
                _tmpFeedType = null;
              } else {
                _tmpFeedType = cursor.getString(_cursorIndexOfFeedType);
              }
              _item.setFeedType(_tmpFeedType);
              final String _tmp_10;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getString(_cursorIndexOfCreatedAt);
              }
              final DateTime _tmpCreatedAt;
              _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_10);
              _item.setCreatedAt(_tmpCreatedAt);
              final String _tmp_11;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getString(_cursorIndexOfUpdatedAt);
              }
              final DateTime _tmpUpdatedAt;
              _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_11);
              _item.setUpdatedAt(_tmpUpdatedAt);
              final String _tmpFeedType_1;
              if (cursor.isNull(_cursorIndexOfFeedType_1)) {
                _tmpFeedType_1 = null;
              } else {
                _tmpFeedType_1 = cursor.getString(_cursorIndexOfFeedType_1);
              }
              // Repeats the feedType assignment from the duplicate index; under this WHERE clause
              // both feedType columns equal the argument, so the value is unchanged.
              _item.setFeedType(_tmpFeedType_1);
              final boolean _tmpIsDeleted_1;
              final int _tmp_12;
              _tmp_12 = cursor.getInt(_cursorIndexOfIsDeleted_1);
              _tmpIsDeleted_1 = _tmp_12 != 0;
              _item.setDeleted(_tmpIsDeleted_1);
              final String _tmp_13;
              if (cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              final DateTime _tmpUpdatedAt_1;
              _tmpUpdatedAt_1 = __dateTimeTypeConverter.stringToDateTime(_tmp_13);
              _item.setUpdatedAt(_tmpUpdatedAt_1);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  /**
   * Paging 3 source for posts targeted at one user, mirroring the community version.
   * post.targetType must be 'user', and a post is kept only when a user_feed_query_token row with
   * the same userId, deletedStatus, sortBy and postTypes contains its id. There is no feedType
   * filter and no pageNumber filter, so matching token rows from every page contribute.
   */
  @Override
  PagingSource<Integer, PostEntity> getUserFeedPagingSourceImpl(final String userId,
      final Boolean isDeleted, final String deletedStatus, final Boolean isSortedAsc,
      final String sortBy, final String postTypesString) {
    // As in the community query, an empty postTypesString keeps only posts without a parent, and
    // any other text keeps child posts too. A null yields no rows, because
    // user_feed_query_token.postTypes = NULL is never true.
    final String _sql = "SELECT * from post, user_feed_query_token where post.targetType = 'user' and post.targetId = ?  and case when ? = '' then post.parentPostId is null else post.targetId is not null end and post.isDeleted = (case when ? is null then post.isDeleted else ? end) and (user_feed_query_token.userId = ? and user_feed_query_token.isDeleted = ? and user_feed_query_token.sortBy = ? and user_feed_query_token.postTypes = ? and user_feed_query_token.ids like '%' || post.postId || '%') order by case when ? = 1 then post.createdAt end asc, case when ? = 0 then post.createdAt end desc";
    // Ten placeholders: userId at 1 and 5, postTypesString at 2 and 8, isDeleted at 3 and 4,
    // deletedStatus at 6, sortBy at 7, isSortedAsc at 9 and 10.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // postTypesString goes to placeholder 2, the CASE test, because that test precedes the
    // isDeleted filter in the SQL text.
    if (postTypesString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postTypesString);
    }
    _argIndex = 3;
    final Integer _tmp;
    if (isDeleted == null) {
      _tmp = null;
    } else {
      _tmp = isDeleted ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Integer _tmp_1;
    if (isDeleted == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isDeleted ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 6;
    if (deletedStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deletedStatus);
    }
    _argIndex = 7;
    if (sortBy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortBy);
    }
    _argIndex = 8;
    if (postTypesString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postTypesString);
    }
    _argIndex = 9;
    final Integer _tmp_2;
    if (isSortedAsc == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = isSortedAsc ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 10;
    final Integer _tmp_3;
    if (isSortedAsc == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = isSortedAsc ? 1 : 0;
    }
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    // Wrapped into a single PagingSource through asPagingSourceFactory, as in the community
    // version, so callers never receive the factory itself.
    return new DataSource.Factory<Integer, PostEntity>() {
      @Override
      public LimitOffsetDataSource<PostEntity> create() {
        // Observes post and user_feed_query_token. The false fourth argument delays observer
        // registration until the source first loads.
        return new LimitOffsetDataSource<PostEntity>(__db, _statement, false, false, "post","user_feed_query_token") {
          @Override
          protected List<PostEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPostId");
            final int _cursorIndexOfPostedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "postedUserId");
            final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "sharedUserId");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfSharedCount = CursorUtil.getColumnIndexOrThrow(cursor, "sharedCount");
            final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(cursor, "reactions");
            final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(cursor, "reactionCount");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
            final int _cursorIndexOfFlagCount = CursorUtil.getColumnIndexOrThrow(cursor, "flagCount");
            final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(cursor, "targetType");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(cursor, "targetId");
            final int _cursorIndexOfPostDataType = CursorUtil.getColumnIndexOrThrow(cursor, "postDataType");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            final int _cursorIndexOfChildPostIds = CursorUtil.getColumnIndexOrThrow(cursor, "childPostIds");
            final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(cursor, "feedType");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // This mapping has no second feedType lookup. isDeleted and updatedAt are looked up
            // again by name and so resolve to the same indexes as above.
            final int _cursorIndexOfIsDeleted_1 = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final List<PostEntity> _res = new ArrayList<PostEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final PostEntity _item;
              _item = new PostEntity();
              final String _tmpPostId;
              if (cursor.isNull(_cursorIndexOfPostId)) {
                _tmpPostId = null;
              } else {
                _tmpPostId = cursor.getString(_cursorIndexOfPostId);
              }
              _item.setPostId(_tmpPostId);
              final String _tmpParentPostId;
              if (cursor.isNull(_cursorIndexOfParentPostId)) {
                _tmpParentPostId = null;
              } else {
                _tmpParentPostId = cursor.getString(_cursorIndexOfParentPostId);
              }
              _item.setParentPostId(_tmpParentPostId);
              final String _tmpPostedUserId;
              if (cursor.isNull(_cursorIndexOfPostedUserId)) {
                _tmpPostedUserId = null;
              } else {
                _tmpPostedUserId = cursor.getString(_cursorIndexOfPostedUserId);
              }
              _item.setPostedUserId(_tmpPostedUserId);
              final String _tmpSharedUserId;
              if (cursor.isNull(_cursorIndexOfSharedUserId)) {
                _tmpSharedUserId = null;
              } else {
                _tmpSharedUserId = cursor.getString(_cursorIndexOfSharedUserId);
              }
              _item.setSharedUserId(_tmpSharedUserId);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfMetadata);
              }
              final JsonObject _tmpMetadata;
              _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp_4);
              _item.setMetadata(_tmpMetadata);
              final int _tmpSharedCount;
              _tmpSharedCount = cursor.getInt(_cursorIndexOfSharedCount);
              _item.setSharedCount(_tmpSharedCount);
              final String _tmp_5;
              if (cursor.isNull(_cursorIndexOfReactions)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(_cursorIndexOfReactions);
              }
              final AmityReactionMap _tmpReactions;
              _tmpReactions = __ekoReactionMapConverter.stringToStringIntMap(_tmp_5);
              _item.setReactions(_tmpReactions);
              final int _tmpReactionCount;
              _tmpReactionCount = cursor.getInt(_cursorIndexOfReactionCount);
              _item.setReactionCount(_tmpReactionCount);
              final int _tmpCommentCount;
              _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
              _item.setCommentCount(_tmpCommentCount);
              final int _tmpFlagCount;
              _tmpFlagCount = cursor.getInt(_cursorIndexOfFlagCount);
              _item.setFlagCount(_tmpFlagCount);
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfEditedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfEditedAt);
              }
              final DateTime _tmpEditedAt;
              _tmpEditedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_6);
              _item.setEditedAt(_tmpEditedAt);
              final boolean _tmpIsDeleted;
              final int _tmp_7;
              _tmp_7 = cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_7 != 0;
              _item.setDeleted(_tmpIsDeleted);
              final String _tmpTargetType;
              if (cursor.isNull(_cursorIndexOfTargetType)) {
                _tmpTargetType = null;
              } else {
                _tmpTargetType = cursor.getString(_cursorIndexOfTargetType);
              }
              _item.setTargetType(_tmpTargetType);
              final String _tmpTargetId;
              if (cursor.isNull(_cursorIndexOfTargetId)) {
                _tmpTargetId = null;
              } else {
                _tmpTargetId = cursor.getString(_cursorIndexOfTargetId);
              }
              _item.setTargetId(_tmpTargetId);
              final String _tmpPostDataType;
              if (cursor.isNull(_cursorIndexOfPostDataType)) {
                _tmpPostDataType = null;
              } else {
                _tmpPostDataType = cursor.getString(_cursorIndexOfPostDataType);
              }
              _item.setPostDataType(_tmpPostDataType);
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfData)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfData);
              }
              final JsonObject _tmpData;
              _tmpData = __jsonObjectTypeConverter.stringToJsonObject(_tmp_8);
              _item.setData(_tmpData);
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfChildPostIds)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfChildPostIds);
              }
              final List<String> _tmpChildPostIds;
              _tmpChildPostIds = __stringListConverter.stringToStringList(_tmp_9);
              _item.setChildPostIds(_tmpChildPostIds);
              final String _tmpFeedType;
              if (cursor.isNull(_cursorIndexOfFeedType)) {
                _tmpFeedType = null;
              } else {
                _tmpFeedType = cursor.getString(_cursorIndexOfFeedType);
              }
              _item.setFeedType(_tmpFeedType);
              final String _tmp_10;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getString(_cursorIndexOfCreatedAt);
              }
              final DateTime _tmpCreatedAt;
              _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_10);
              _item.setCreatedAt(_tmpCreatedAt);
              final String _tmp_11;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getString(_cursorIndexOfUpdatedAt);
              }
              final DateTime _tmpUpdatedAt;
              _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_11);
              _item.setUpdatedAt(_tmpUpdatedAt);
              // Re-sets isDeleted from the repeated index, which gives the same value as the
              // earlier read.
              final boolean _tmpIsDeleted_1;
              final int _tmp_12;
              _tmp_12 = cursor.getInt(_cursorIndexOfIsDeleted_1);
              _tmpIsDeleted_1 = _tmp_12 != 0;
              _item.setDeleted(_tmpIsDeleted_1);
              final String _tmp_13;
              if (cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              final DateTime _tmpUpdatedAt_1;
              _tmpUpdatedAt_1 = __dateTimeTypeConverter.stringToDateTime(_tmp_13);
              _item.setUpdatedAt(_tmpUpdatedAt_1);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  /**
   * Legacy DataSource.Factory for a user's feed: top-level posts only and first-page token rows
   * only (pageNumber = 1), with no post-types filter. The returned factory creates a fresh
   * LimitOffsetDataSource on each create() call, each reusing the statement bound here.
   */
  @Override
  DataSource.Factory<Integer, PostEntity> getUserFeedDataSourceImpl(final String userId,
      final Boolean isDeleted, final String deletedStatus, final Boolean isSortedAsc,
      final String sortBy) {
    // With isSortedAsc true, posts come oldest createdAt first; false gives newest first; null
    // leaves SQLite's order. Only user-targeted posts whose id appears within the matching token's
    // ids text are returned.
    final String _sql = "SELECT * from post, user_feed_query_token where post.targetType = 'user' and post.targetId = ?  and post.parentPostId is null and post.isDeleted = (case when ? is null then post.isDeleted else ? end) and (user_feed_query_token.userId = ? and user_feed_query_token.isDeleted = ? and user_feed_query_token.sortBy = ? and user_feed_query_token.pageNumber = 1 and user_feed_query_token.ids like '%' || post.postId || '%') order by case when ? = 1 then post.createdAt end asc, case when ? = 0 then post.createdAt end desc";
    // Eight placeholders: userId at 1 and 4, isDeleted at 2 and 3, deletedStatus at 5, sortBy at
    // 6, isSortedAsc at 7 and 8.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    final Integer _tmp;
    if (isDeleted == null) {
      _tmp = null;
    } else {
      _tmp = isDeleted ? 1 : 0;
    }
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Integer _tmp_1;
    if (isDeleted == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = isDeleted ? 1 : 0;
    }
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 5;
    if (deletedStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deletedStatus);
    }
    _argIndex = 6;
    if (sortBy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortBy);
    }
    _argIndex = 7;
    final Integer _tmp_2;
    if (isSortedAsc == null) {
      _tmp_2 = null;
    } else {
      _tmp_2 = isSortedAsc ? 1 : 0;
    }
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 8;
    final Integer _tmp_3;
    if (isSortedAsc == null) {
      _tmp_3 = null;
    } else {
      _tmp_3 = isSortedAsc ? 1 : 0;
    }
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    // Each create() yields a new data source bound to the same userId, filters and order.
    return new DataSource.Factory<Integer, PostEntity>() {
      @Override
      public LimitOffsetDataSource<PostEntity> create() {
        // true registers the invalidation observer on post and user_feed_query_token at once.
        return new LimitOffsetDataSource<PostEntity>(__db, _statement, false, true, "post","user_feed_query_token") {
          @Override
          protected List<PostEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPostId");
            final int _cursorIndexOfPostedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "postedUserId");
            final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "sharedUserId");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfSharedCount = CursorUtil.getColumnIndexOrThrow(cursor, "sharedCount");
            final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(cursor, "reactions");
            final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(cursor, "reactionCount");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
            final int _cursorIndexOfFlagCount = CursorUtil.getColumnIndexOrThrow(cursor, "flagCount");
            final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(cursor, "targetType");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(cursor, "targetId");
            final int _cursorIndexOfPostDataType = CursorUtil.getColumnIndexOrThrow(cursor, "postDataType");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            final int _cursorIndexOfChildPostIds = CursorUtil.getColumnIndexOrThrow(cursor, "childPostIds");
            final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(cursor, "feedType");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final int _cursorIndexOfIsDeleted_1 = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final List<PostEntity> _res = new ArrayList<PostEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final PostEntity _item;
              _item = new PostEntity();
              final String _tmpPostId;
              if (cursor.isNull(_cursorIndexOfPostId)) {
                _tmpPostId = null;
              } else {
                _tmpPostId = cursor.getString(_cursorIndexOfPostId);
              }
              _item.setPostId(_tmpPostId);
              final String _tmpParentPostId;
              if (cursor.isNull(_cursorIndexOfParentPostId)) {
                _tmpParentPostId = null;
              } else {
                _tmpParentPostId = cursor.getString(_cursorIndexOfParentPostId);
              }
              _item.setParentPostId(_tmpParentPostId);
              final String _tmpPostedUserId;
              if (cursor.isNull(_cursorIndexOfPostedUserId)) {
                _tmpPostedUserId = null;
              } else {
                _tmpPostedUserId = cursor.getString(_cursorIndexOfPostedUserId);
              }
              _item.setPostedUserId(_tmpPostedUserId);
              final String _tmpSharedUserId;
              if (cursor.isNull(_cursorIndexOfSharedUserId)) {
                _tmpSharedUserId = null;
              } else {
                _tmpSharedUserId = cursor.getString(_cursorIndexOfSharedUserId);
              }
              _item.setSharedUserId(_tmpSharedUserId);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfMetadata);
              }
              final JsonObject _tmpMetadata;
              _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp_4);
              _item.setMetadata(_tmpMetadata);
              final int _tmpSharedCount;
              _tmpSharedCount = cursor.getInt(_cursorIndexOfSharedCount);
              _item.setSharedCount(_tmpSharedCount);
              final String _tmp_5;
              if (cursor.isNull(_cursorIndexOfReactions)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(_cursorIndexOfReactions);
              }
              final AmityReactionMap _tmpReactions;
              _tmpReactions = __ekoReactionMapConverter.stringToStringIntMap(_tmp_5);
              _item.setReactions(_tmpReactions);
              final int _tmpReactionCount;
              _tmpReactionCount = cursor.getInt(_cursorIndexOfReactionCount);
              _item.setReactionCount(_tmpReactionCount);
              final int _tmpCommentCount;
              _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
              _item.setCommentCount(_tmpCommentCount);
              final int _tmpFlagCount;
              _tmpFlagCount = cursor.getInt(_cursorIndexOfFlagCount);
              _item.setFlagCount(_tmpFlagCount);
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfEditedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfEditedAt);
              }
              final DateTime _tmpEditedAt;
              _tmpEditedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_6);
              _item.setEditedAt(_tmpEditedAt);
              final boolean _tmpIsDeleted;
              final int _tmp_7;
              _tmp_7 = cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_7 != 0;
              _item.setDeleted(_tmpIsDeleted);
              final String _tmpTargetType;
              if (cursor.isNull(_cursorIndexOfTargetType)) {
                _tmpTargetType = null;
              } else {
                _tmpTargetType = cursor.getString(_cursorIndexOfTargetType);
              }
              _item.setTargetType(_tmpTargetType);
              final String _tmpTargetId;
              if (cursor.isNull(_cursorIndexOfTargetId)) {
                _tmpTargetId = null;
              } else {
                _tmpTargetId = cursor.getString(_cursorIndexOfTargetId);
              }
              _item.setTargetId(_tmpTargetId);
              final String _tmpPostDataType;
              if (cursor.isNull(_cursorIndexOfPostDataType)) {
                _tmpPostDataType = null;
              } else {
                _tmpPostDataType = cursor.getString(_cursorIndexOfPostDataType);
              }
              _item.setPostDataType(_tmpPostDataType);
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfData)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfData);
              }
              final JsonObject _tmpData;
              _tmpData = __jsonObjectTypeConverter.stringToJsonObject(_tmp_8);
              _item.setData(_tmpData);
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfChildPostIds)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfChildPostIds);
              }
              final List<String> _tmpChildPostIds;
              _tmpChildPostIds = __stringListConverter.stringToStringList(_tmp_9);
              _item.setChildPostIds(_tmpChildPostIds);
              final String _tmpFeedType;
              if (cursor.isNull(_cursorIndexOfFeedType)) {
                _tmpFeedType = null;
              } else {
                _tmpFeedType = cursor.getString(_cursorIndexOfFeedType);
              }
              _item.setFeedType(_tmpFeedType);
              final String _tmp_10;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getString(_cursorIndexOfCreatedAt);
              }
              final DateTime _tmpCreatedAt;
              _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_10);
              _item.setCreatedAt(_tmpCreatedAt);
              final String _tmp_11;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getString(_cursorIndexOfUpdatedAt);
              }
              final DateTime _tmpUpdatedAt;
              _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_11);
              _item.setUpdatedAt(_tmpUpdatedAt);
              final boolean _tmpIsDeleted_1;
              final int _tmp_12;
              _tmp_12 = cursor.getInt(_cursorIndexOfIsDeleted_1);
              _tmpIsDeleted_1 = _tmp_12 != 0;
              _item.setDeleted(_tmpIsDeleted_1);
              final String _tmp_13;
              if (cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              final DateTime _tmpUpdatedAt_1;
              _tmpUpdatedAt_1 = __dateTimeTypeConverter.stringToDateTime(_tmp_13);
              _item.setUpdatedAt(_tmpUpdatedAt_1);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  /**
   * Legacy DataSource.Factory over the first page of global_post. It takes no arguments, so the
   * statement has no placeholders. Only non-deleted posts with a global_post row whose pageNumber
   * is 1 are returned, ordered by rank ascending.
   */
  @Override
  DataSource.Factory<Integer, PostEntity> getGlobalPostDataSourceImpl() {
    // Joins on post.postId = global_post.postId, an exact equality rather than the substring match
    // the feed tokens use. A post with two page-1 global_post rows would appear twice; isDeleted =
    // 0 is fixed, so soft-deleted posts never show.
    final String _sql = "SELECT * from post, global_post where post.isDeleted = 0 and post.postId = global_post.postId and global_post.pageNumber = 1 order by rank asc";
    // Zero arguments: the pooled statement carries only the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, PostEntity>() {
      @Override
      public LimitOffsetDataSource<PostEntity> create() {
        // Watches post and global_post and registers its observer immediately. Any write to either
        // table invalidates the sources this factory has created.
        return new LimitOffsetDataSource<PostEntity>(__db, _statement, false, true, "post","global_post") {
          @Override
          protected List<PostEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPostId");
            final int _cursorIndexOfPostedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "postedUserId");
            final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "sharedUserId");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfSharedCount = CursorUtil.getColumnIndexOrThrow(cursor, "sharedCount");
            final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(cursor, "reactions");
            final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(cursor, "reactionCount");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
            final int _cursorIndexOfFlagCount = CursorUtil.getColumnIndexOrThrow(cursor, "flagCount");
            final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(cursor, "targetType");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(cursor, "targetId");
            final int _cursorIndexOfPostDataType = CursorUtil.getColumnIndexOrThrow(cursor, "postDataType");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            final int _cursorIndexOfChildPostIds = CursorUtil.getColumnIndexOrThrow(cursor, "childPostIds");
            final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(cursor, "feedType");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // postId, createdAt and updatedAt are looked up a second time by name and return the
            // same indexes as above. For postId the join makes both tables' values equal anyway.
            final int _cursorIndexOfPostId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final List<PostEntity> _res = new ArrayList<PostEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final PostEntity _item;
              _item = new PostEntity();
              final String _tmpPostId;
              if (cursor.isNull(_cursorIndexOfPostId)) {
                _tmpPostId = null;
              } else {
                _tmpPostId = cursor.getString(_cursorIndexOfPostId);
              }
              _item.setPostId(_tmpPostId);
              final String _tmpParentPostId;
              if (cursor.isNull(_cursorIndexOfParentPostId)) {
                _tmpParentPostId = null;
              } else {
                _tmpParentPostId = cursor.getString(_cursorIndexOfParentPostId);
              }
              _item.setParentPostId(_tmpParentPostId);
              final String _tmpPostedUserId;
              if (cursor.isNull(_cursorIndexOfPostedUserId)) {
                _tmpPostedUserId = null;
              } else {
                _tmpPostedUserId = cursor.getString(_cursorIndexOfPostedUserId);
              }
              _item.setPostedUserId(_tmpPostedUserId);
              final String _tmpSharedUserId;
              if (cursor.isNull(_cursorIndexOfSharedUserId)) {
                _tmpSharedUserId = null;
              } else {
                _tmpSharedUserId = cursor.getString(_cursorIndexOfSharedUserId);
              }
              _item.setSharedUserId(_tmpSharedUserId);
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfMetadata);
              }
              final JsonObject _tmpMetadata;
              _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp);
              _item.setMetadata(_tmpMetadata);
              final int _tmpSharedCount;
              _tmpSharedCount = cursor.getInt(_cursorIndexOfSharedCount);
              _item.setSharedCount(_tmpSharedCount);
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfReactions)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfReactions);
              }
              final AmityReactionMap _tmpReactions;
              _tmpReactions = __ekoReactionMapConverter.stringToStringIntMap(_tmp_1);
              _item.setReactions(_tmpReactions);
              final int _tmpReactionCount;
              _tmpReactionCount = cursor.getInt(_cursorIndexOfReactionCount);
              _item.setReactionCount(_tmpReactionCount);
              final int _tmpCommentCount;
              _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
              _item.setCommentCount(_tmpCommentCount);
              final int _tmpFlagCount;
              _tmpFlagCount = cursor.getInt(_cursorIndexOfFlagCount);
              _item.setFlagCount(_tmpFlagCount);
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfEditedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfEditedAt);
              }
              final DateTime _tmpEditedAt;
              _tmpEditedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_2);
              _item.setEditedAt(_tmpEditedAt);
              final boolean _tmpIsDeleted;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_3 != 0;
              _item.setDeleted(_tmpIsDeleted);
              final String _tmpTargetType;
              if (cursor.isNull(_cursorIndexOfTargetType)) {
                _tmpTargetType = null;
              } else {
                _tmpTargetType = cursor.getString(_cursorIndexOfTargetType);
              }
              _item.setTargetType(_tmpTargetType);
              final String _tmpTargetId;
              if (cursor.isNull(_cursorIndexOfTargetId)) {
                _tmpTargetId = null;
              } else {
                _tmpTargetId = cursor.getString(_cursorIndexOfTargetId);
              }
              _item.setTargetId(_tmpTargetId);
              final String _tmpPostDataType;
              if (cursor.isNull(_cursorIndexOfPostDataType)) {
                _tmpPostDataType = null;
              } else {
                _tmpPostDataType = cursor.getString(_cursorIndexOfPostDataType);
              }
              _item.setPostDataType(_tmpPostDataType);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfData)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfData);
              }
              final JsonObject _tmpData;
              _tmpData = __jsonObjectTypeConverter.stringToJsonObject(_tmp_4);
              _item.setData(_tmpData);
              final String _tmp_5;
              if (cursor.isNull(_cursorIndexOfChildPostIds)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(_cursorIndexOfChildPostIds);
              }
              final List<String> _tmpChildPostIds;
              _tmpChildPostIds = __stringListConverter.stringToStringList(_tmp_5);
              _item.setChildPostIds(_tmpChildPostIds);
              final String _tmpFeedType;
              if (cursor.isNull(_cursorIndexOfFeedType)) {
                _tmpFeedType = null;
              } else {
                _tmpFeedType = cursor.getString(_cursorIndexOfFeedType);
              }
              _item.setFeedType(_tmpFeedType);
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfCreatedAt);
              }
              final DateTime _tmpCreatedAt;
              _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_6);
              _item.setCreatedAt(_tmpCreatedAt);
              final String _tmp_7;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(_cursorIndexOfUpdatedAt);
              }
              final DateTime _tmpUpdatedAt;
              _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_7);
              _item.setUpdatedAt(_tmpUpdatedAt);
              final String _tmpPostId_1;
              if (cursor.isNull(_cursorIndexOfPostId_1)) {
                _tmpPostId_1 = null;
              } else {
                _tmpPostId_1 = cursor.getString(_cursorIndexOfPostId_1);
              }
              // Sets postId again from the repeated index. The value equals the one set above,
              // because post.postId = global_post.postId holds for every joined row.
              _item.setPostId(_tmpPostId_1);
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfCreatedAt_1);
              }
              final DateTime _tmpCreatedAt_1;
              _tmpCreatedAt_1 = __dateTimeTypeConverter.stringToDateTime(_tmp_8);
              _item.setCreatedAt(_tmpCreatedAt_1);
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              final DateTime _tmpUpdatedAt_1;
              _tmpUpdatedAt_1 = __dateTimeTypeConverter.stringToDateTime(_tmp_9);
              _item.setUpdatedAt(_tmpUpdatedAt_1);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  /**
   * Paging 3 source over every page of global_post rather than only the first, still excluding
   * soft-deleted posts. Each call returns one PagingSource made through asPagingSourceFactory;
   * once it is invalidated, a new one must come from another call.
   */
  @Override
  PagingSource<Integer, PostEntity> getGlobalFeedPagingSourceImpl() {
    // Orders by pageNumber first, then by rank within a page. With page 1 holding ranks 1 and 2
    // and page 2 holding rank 1, rows come as page 1 rank 1, page 1 rank 2, then page 2 rank 1.
    final String _sql = "SELECT * from post, global_post where post.isDeleted = 0 and post.postId = global_post.postId order by global_post.pageNumber asc, rank asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, PostEntity>() {
      @Override
      public LimitOffsetDataSource<PostEntity> create() {
        // Observes post and global_post, registering the observer lazily on first load as the
        // false fourth argument requests.
        return new LimitOffsetDataSource<PostEntity>(__db, _statement, false, false, "post","global_post") {
          @Override
          protected List<PostEntity> convertRows(final Cursor cursor) {
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            final int _cursorIndexOfParentPostId = CursorUtil.getColumnIndexOrThrow(cursor, "parentPostId");
            final int _cursorIndexOfPostedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "postedUserId");
            final int _cursorIndexOfSharedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "sharedUserId");
            final int _cursorIndexOfMetadata = CursorUtil.getColumnIndexOrThrow(cursor, "metadata");
            final int _cursorIndexOfSharedCount = CursorUtil.getColumnIndexOrThrow(cursor, "sharedCount");
            final int _cursorIndexOfReactions = CursorUtil.getColumnIndexOrThrow(cursor, "reactions");
            final int _cursorIndexOfReactionCount = CursorUtil.getColumnIndexOrThrow(cursor, "reactionCount");
            final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
            final int _cursorIndexOfFlagCount = CursorUtil.getColumnIndexOrThrow(cursor, "flagCount");
            final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            final int _cursorIndexOfTargetType = CursorUtil.getColumnIndexOrThrow(cursor, "targetType");
            final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(cursor, "targetId");
            final int _cursorIndexOfPostDataType = CursorUtil.getColumnIndexOrThrow(cursor, "postDataType");
            final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            final int _cursorIndexOfChildPostIds = CursorUtil.getColumnIndexOrThrow(cursor, "childPostIds");
            final int _cursorIndexOfFeedType = CursorUtil.getColumnIndexOrThrow(cursor, "feedType");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final int _cursorIndexOfPostId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt_1 = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            final List<PostEntity> _res = new ArrayList<PostEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final PostEntity _item;
              _item = new PostEntity();
              final String _tmpPostId;
              if (cursor.isNull(_cursorIndexOfPostId)) {
                _tmpPostId = null;
              } else {
                _tmpPostId = cursor.getString(_cursorIndexOfPostId);
              }
              _item.setPostId(_tmpPostId);
              final String _tmpParentPostId;
              if (cursor.isNull(_cursorIndexOfParentPostId)) {
                _tmpParentPostId = null;
              } else {
                _tmpParentPostId = cursor.getString(_cursorIndexOfParentPostId);
              }
              _item.setParentPostId(_tmpParentPostId);
              final String _tmpPostedUserId;
              if (cursor.isNull(_cursorIndexOfPostedUserId)) {
                _tmpPostedUserId = null;
              } else {
                _tmpPostedUserId = cursor.getString(_cursorIndexOfPostedUserId);
              }
              _item.setPostedUserId(_tmpPostedUserId);
              final String _tmpSharedUserId;
              if (cursor.isNull(_cursorIndexOfSharedUserId)) {
                _tmpSharedUserId = null;
              } else {
                _tmpSharedUserId = cursor.getString(_cursorIndexOfSharedUserId);
              }
              _item.setSharedUserId(_tmpSharedUserId);
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfMetadata)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfMetadata);
              }
              final JsonObject _tmpMetadata;
              _tmpMetadata = __jsonObjectTypeConverter.stringToJsonObject(_tmp);
              _item.setMetadata(_tmpMetadata);
              final int _tmpSharedCount;
              _tmpSharedCount = cursor.getInt(_cursorIndexOfSharedCount);
              _item.setSharedCount(_tmpSharedCount);
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfReactions)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfReactions);
              }
              final AmityReactionMap _tmpReactions;
              _tmpReactions = __ekoReactionMapConverter.stringToStringIntMap(_tmp_1);
              _item.setReactions(_tmpReactions);
              final int _tmpReactionCount;
              _tmpReactionCount = cursor.getInt(_cursorIndexOfReactionCount);
              _item.setReactionCount(_tmpReactionCount);
              final int _tmpCommentCount;
              _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
              _item.setCommentCount(_tmpCommentCount);
              final int _tmpFlagCount;
              _tmpFlagCount = cursor.getInt(_cursorIndexOfFlagCount);
              _item.setFlagCount(_tmpFlagCount);
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfEditedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfEditedAt);
              }
              final DateTime _tmpEditedAt;
              _tmpEditedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_2);
              _item.setEditedAt(_tmpEditedAt);
              final boolean _tmpIsDeleted;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfIsDeleted);
              _tmpIsDeleted = _tmp_3 != 0;
              _item.setDeleted(_tmpIsDeleted);
              final String _tmpTargetType;
              if (cursor.isNull(_cursorIndexOfTargetType)) {
                _tmpTargetType = null;
              } else {
                _tmpTargetType = cursor.getString(_cursorIndexOfTargetType);
              }
              _item.setTargetType(_tmpTargetType);
              final String _tmpTargetId;
              if (cursor.isNull(_cursorIndexOfTargetId)) {
                _tmpTargetId = null;
              } else {
                _tmpTargetId = cursor.getString(_cursorIndexOfTargetId);
              }
              _item.setTargetId(_tmpTargetId);
              final String _tmpPostDataType;
              if (cursor.isNull(_cursorIndexOfPostDataType)) {
                _tmpPostDataType = null;
              } else {
                _tmpPostDataType = cursor.getString(_cursorIndexOfPostDataType);
              }
              _item.setPostDataType(_tmpPostDataType);
              final String _tmp_4;
              if (cursor.isNull(_cursorIndexOfData)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = cursor.getString(_cursorIndexOfData);
              }
              final JsonObject _tmpData;
              _tmpData = __jsonObjectTypeConverter.stringToJsonObject(_tmp_4);
              _item.setData(_tmpData);
              final String _tmp_5;
              if (cursor.isNull(_cursorIndexOfChildPostIds)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = cursor.getString(_cursorIndexOfChildPostIds);
              }
              final List<String> _tmpChildPostIds;
              _tmpChildPostIds = __stringListConverter.stringToStringList(_tmp_5);
              _item.setChildPostIds(_tmpChildPostIds);
              final String _tmpFeedType;
              if (cursor.isNull(_cursorIndexOfFeedType)) {
                _tmpFeedType = null;
              } else {
                _tmpFeedType = cursor.getString(_cursorIndexOfFeedType);
              }
              _item.setFeedType(_tmpFeedType);
              final String _tmp_6;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = cursor.getString(_cursorIndexOfCreatedAt);
              }
              final DateTime _tmpCreatedAt;
              _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_6);
              _item.setCreatedAt(_tmpCreatedAt);
              final String _tmp_7;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(_cursorIndexOfUpdatedAt);
              }
              final DateTime _tmpUpdatedAt;
              _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_7);
              _item.setUpdatedAt(_tmpUpdatedAt);
              final String _tmpPostId_1;
              if (cursor.isNull(_cursorIndexOfPostId_1)) {
                _tmpPostId_1 = null;
              } else {
                _tmpPostId_1 = cursor.getString(_cursorIndexOfPostId_1);
              }
              // Second postId assignment; it is identical to the first for the same join reason as
              // in the first-page source.
              _item.setPostId(_tmpPostId_1);
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfCreatedAt_1)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfCreatedAt_1);
              }
              final DateTime _tmpCreatedAt_1;
              _tmpCreatedAt_1 = __dateTimeTypeConverter.stringToDateTime(_tmp_8);
              _item.setCreatedAt(_tmpCreatedAt_1);
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfUpdatedAt_1)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfUpdatedAt_1);
              }
              final DateTime _tmpUpdatedAt_1;
              _tmpUpdatedAt_1 = __dateTimeTypeConverter.stringToDateTime(_tmp_9);
              _item.setUpdatedAt(_tmpUpdatedAt_1);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  /**
   * Room's hook listing type converter classes that must be supplied to the database builder. It
   * is empty because every converter this DAO uses is created in its own fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
