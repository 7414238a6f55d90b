/*
 * Keeps polls in the poll table through Room: a pollId, author, question, answer list, answer
 * type, status, close time, deleted and voted flags, and two timestamps. The constructor prepares
 * an INSERT OR REPLACE, a DELETE and an UPDATE OR ABORT keyed by pollId, a statement that flags
 * one poll as deleted, and one that empties the table. Write methods run synchronously, each in
 * its own transaction. getPoll returns a Flowable that reruns its query whenever Room reports a
 * change to the poll table, so observers see inserts, updates and deletions as they happen.
 * Converters turn the answer list and DateTime values into text.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.social.feed.AmityPollAnswer;
import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.AmityPollAnswerListTypeConverter;
import com.syvavia.ekosdk.internal.entity.PollEntity;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PollDao_Impl extends PollDao {
  // Database that runs every statement, transaction and observed query in this DAO.
  private final RoomDatabase __db;

  // Insert adapter with OR REPLACE: a poll conflicting with a stored row on a key or unique
  // constraint replaces it.
  private final EntityInsertionAdapter<PollEntity> __insertionAdapterOfPollEntity;

  // Removes the row matching an entity's pollId; no other field takes part in the match.
  private final EntityDeletionOrUpdateAdapter<PollEntity> __deletionAdapterOfPollEntity;

  // Full-row update matched on pollId.
  private final EntityDeletionOrUpdateAdapter<PollEntity> __updateAdapterOfPollEntity;

  // Shared statement that flags a poll as deleted without removing its row.
  private final SharedSQLiteStatement __preparedStmtOfDeletePoll;

  // Shared statement that removes every poll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  // Turns the list of AmityPollAnswer into one text column and back; the same instance serves
  // writes and reads.
  private final AmityPollAnswerListTypeConverter __amityPollAnswerListTypeConverter = new AmityPollAnswerListTypeConverter();

  public PollDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPollEntity = new EntityInsertionAdapter<PollEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `poll` (`pollId`,`userId`,`question`,`answers`,`answerType`,`status`,`closedAt`,`isDeleted`,`isVoted`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PollEntity value) {
        // Binding follows the column order of the INSERT, from pollId at 1 to updatedAt at 11.
        // Each null string, or each null converter result, becomes SQL NULL.
        if (value.getPollId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPollId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuestion());
        }
        // The whole answer list goes into the single answers column as converter text.
        final String _tmp = __amityPollAnswerListTypeConverter.pollAnswersToString(value.getAnswers());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getAnswerType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnswerType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getClosedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // Both flags are stored as integers: true as 1, false as 0.
        final int _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.isVoted() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final String _tmp_4 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfPollEntity = new EntityDeletionOrUpdateAdapter<PollEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `poll` WHERE `pollId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PollEntity value) {
        if (value.getPollId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPollId());
        }
      }
    };
    this.__updateAdapterOfPollEntity = new EntityDeletionOrUpdateAdapter<PollEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `poll` SET `pollId` = ?,`userId` = ?,`question` = ?,`answers` = ?,`answerType` = ?,`status` = ?,`closedAt` = ?,`isDeleted` = ?,`isVoted` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `pollId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PollEntity value) {
        // Same first eleven bindings as the insert. Position 12 repeats pollId as the WHERE key,
        // so the row whose id matches the entity is overwritten. When no row matches, nothing
        // changes. OR ABORT makes a constraint violation fail the statement with an exception.
        if (value.getPollId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPollId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuestion());
        }
        final String _tmp = __amityPollAnswerListTypeConverter.pollAnswersToString(value.getAnswers());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getAnswerType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAnswerType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        final String _tmp_1 = __dateTimeTypeConverter.dateTimeToString(value.getClosedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final int _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3 = value.isVoted() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final String _tmp_4 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        if (value.getPollId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPollId());
        }
      }
    };
    this.__preparedStmtOfDeletePoll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets isDeleted to 1 and leaves the rest of the row in place, so a later select by pollId
        // still finds the poll with its flag set.
        final String _query = "update poll set isDeleted = 1 where pollId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from poll";
        return _query;
      }
    };
  }

  @Override
  void insertImpl(final PollEntity object) {
    // Room's check that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPollEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertImpl(final List<PollEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each poll in turn. The transaction keeps either the whole list or, if any insert
      // throws, none of it.
      __insertionAdapterOfPollEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PollEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPollEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<PollEntity> object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each listed poll by id inside one transaction. The count of removed rows is not
      // returned.
      __deletionAdapterOfPollEntity.handleMultiple(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final PollEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPollEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PollEntity object) {
    // Runs the superclass method in a transaction, so the writes it makes here commit together or
    // all roll back if it throws.
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<PollEntity> object) {
    __db.beginTransaction();
    try {
      super.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PollEntity object) {
    __db.beginTransaction();
    try {
      super.update(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<PollEntity> getPoll(final String pollId) {
    // A null pollId is bound as NULL, and since NULL = NULL is not true in SQL, no row matches.
    // The statement is bound once here and reused on every rerun of the query.
    final String _sql = "select * from poll where pollId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pollId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pollId);
    }
    // Observes the poll table: RxRoom calls the callable again whenever Room reports a change to
    // that table. For example, a deletePoll on this id triggers a rerun that reads the row with
    // isDeleted now true. The callable returns null when no row matches.
    return RxRoom.createFlowable(__db, false, new String[]{"poll"}, new Callable<PollEntity>() {
      @Override
      public PollEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final PollEntity _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comSyvaviaEkosdkInternalEntityPollEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement must outlive every rerun, so it goes back to Room's pool only when the
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deletePoll(final String pollId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired, bound and run, then released in finally after the transaction
    // ends, so it can be reused even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePoll.acquire();
    int _argIndex = 1;
    // With a null id the WHERE clause compares against NULL and no poll is flagged.
    if (pollId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pollId);
    }
    __db.beginTransaction();
    try {
      // Only one row changes, or none when the id is absent; the count returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePoll.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Empties the table and, through Room's change tracking, makes each active getPoll Flowable
    // run its query again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // No converters need to be supplied to this DAO from outside; it creates its own.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds a PollEntity from the columns the cursor has, looked up by name so that select * works
  // in any column order. Missing columns leave fields as the constructor set them, NULL text
  // becomes null, and the answer list and the three timestamps are parsed back by their
  // converters.
  private PollEntity __entityCursorConverter_comSyvaviaEkosdkInternalEntityPollEntity(Cursor cursor) {
    final int _cursorIndexOfPollId = cursor.getColumnIndex("pollId");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfQuestion = cursor.getColumnIndex("question");
    final int _cursorIndexOfAnswers = cursor.getColumnIndex("answers");
    final int _cursorIndexOfAnswerType = cursor.getColumnIndex("answerType");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfClosedAt = cursor.getColumnIndex("closedAt");
    final int _cursorIndexOfIsDeleted = cursor.getColumnIndex("isDeleted");
    final int _cursorIndexOfIsVoted = cursor.getColumnIndex("isVoted");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
    final PollEntity _entity = new PollEntity();
    if (_cursorIndexOfPollId != -1) {
      final String _tmpPollId;
      if (cursor.isNull(_cursorIndexOfPollId)) {
        _tmpPollId = null;
      } else {
        _tmpPollId = cursor.getString(_cursorIndexOfPollId);
      }
      _entity.setPollId(_tmpPollId);
    }
    if (_cursorIndexOfUserId != -1) {
      final String _tmpUserId;
      if (cursor.isNull(_cursorIndexOfUserId)) {
        _tmpUserId = null;
      } else {
        _tmpUserId = cursor.getString(_cursorIndexOfUserId);
      }
      _entity.setUserId(_tmpUserId);
    }
    if (_cursorIndexOfQuestion != -1) {
      final String _tmpQuestion;
      if (cursor.isNull(_cursorIndexOfQuestion)) {
        _tmpQuestion = null;
      } else {
        _tmpQuestion = cursor.getString(_cursorIndexOfQuestion);
      }
      _entity.setQuestion(_tmpQuestion);
    }
    if (_cursorIndexOfAnswers != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfAnswers)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfAnswers);
      }
      // A NULL answers column hands null to the converter, and whatever it returns is stored on
      // the entity as is.
      final List<AmityPollAnswer> _tmpAnswers = __amityPollAnswerListTypeConverter.stringToPollAnswers(_tmp);
      _entity.setAnswers(_tmpAnswers);
    }
    if (_cursorIndexOfAnswerType != -1) {
      final String _tmpAnswerType;
      if (cursor.isNull(_cursorIndexOfAnswerType)) {
        _tmpAnswerType = null;
      } else {
        _tmpAnswerType = cursor.getString(_cursorIndexOfAnswerType);
      }
      _entity.setAnswerType(_tmpAnswerType);
    }
    if (_cursorIndexOfStatus != -1) {
      final String _tmpStatus;
      if (cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
      }
      _entity.setStatus(_tmpStatus);
    }
    if (_cursorIndexOfClosedAt != -1) {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfClosedAt)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfClosedAt);
      }
      final DateTime _tmpClosedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_1);
      _entity.setClosedAt(_tmpClosedAt);
    }
    if (_cursorIndexOfIsDeleted != -1) {
      final boolean _tmpIsDeleted;
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfIsDeleted);
      // Any non-zero integer reads as true: a stored 1 gives true and 0 gives false.
      _tmpIsDeleted = _tmp_2 != 0;
      _entity.setDeleted(_tmpIsDeleted);
    }
    if (_cursorIndexOfIsVoted != -1) {
      final boolean _tmpIsVoted;
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfIsVoted);
      // Same rule for the voted flag: 0 is false, any other value true.
      _tmpIsVoted = _tmp_3 != 0;
      _entity.setVoted(_tmpIsVoted);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final String _tmp_4;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp_4 = null;
      } else {
        _tmp_4 = cursor.getString(_cursorIndexOfCreatedAt);
      }
      final DateTime _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_4);
      _entity.setCreatedAt(_tmpCreatedAt);
    }
    if (_cursorIndexOfUpdatedAt != -1) {
      final String _tmp_5;
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = cursor.getString(_cursorIndexOfUpdatedAt);
      }
      final DateTime _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_5);
      _entity.setUpdatedAt(_tmpUpdatedAt);
    }
    return _entity;
  }
}
