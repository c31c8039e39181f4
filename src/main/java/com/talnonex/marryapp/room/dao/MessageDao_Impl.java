/*
 * Stores and reads chat message rows in the SQLite table message through Room, and maps each row
 * to a Message with fifteen columns. Writes go through one insertion adapter and four reusable
 * UPDATE statements. All five are built once in the constructor, and each write runs in its own
 * transaction that is marked successful only after the statement finishes. Reads return RxJava
 * Maybe values whose arguments are bound at call time, but whose query runs only when subscribed,
 * on the subscriber's thread, where the cursor is turned into Message objects. The flags isRead
 * and isFetch are written as 1 or 0 and read back as true for any nonzero value, so writes must
 * keep that encoding.
 */
package com.talnonex.marryapp.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.talnonex.marryapp.room.entity.Message;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MessageDao over one RoomDatabase; the unchecked suppression covers the raw-typed
 * adapter and statement fields, which are only ever used with Message values.
 */
@SuppressWarnings("unchecked")
public class MessageDao_Impl implements MessageDao {
  /**
   * Database that opens and closes every transaction here and runs every read query; all statement
   * holders below are tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Message into the INSERT OR REPLACE statement; it is raw-typed, so only Message arrays
   * may be passed to it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMessage;

  /**
   * Each SharedSQLiteStatement hands out one UPDATE statement through acquire and takes it back
   * through release, so every caller must release what it acquired, as each update method does in
   * its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatusByHidAndDid;

  private final SharedSQLiteStatement __preparedStmtOfChangeAllMessagesStatus;

  private final SharedSQLiteStatement __preparedStmtOfChangeAllMessagesReadByUserId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageType;

  /**
   * Only builds the statement holders; no SQL runs until an insert, update or subscribed query
   * uses them.
   */
  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Message whose id is still 0 is written
        // without a fixed id; OR REPLACE means a row clashing on a unique key is deleted and
        // replaced by this one instead of the insert failing.
        return "INSERT OR REPLACE INTO `message`(`id`,`hid`,`did`,`userId`,`otherUserId`,`content`,`time`,`contentType`,`duration`,`type`,`status`,`isRead`,`notReadNum`,`messageType`,`isFetch`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Message value) {
        // Placeholder numbers follow the column list in createQuery, so adding or reordering a
        // column means changing both together; string fields bind NULL when absent, while the int
        // fields always bind a number.
        stmt.bindLong(1, value.getId());
        if (value.getHid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHid());
        }
        if (value.getDid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDid());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getOtherUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOtherUserId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTime());
        }
        if (value.getContentType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContentType());
        }
        stmt.bindLong(9, value.getDuration());
        stmt.bindLong(10, value.getType());
        stmt.bindLong(11, value.getStatus());
        final int _tmp;
        // true is stored as 1 and false as 0; the readers below turn any nonzero value back into
        // true.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        stmt.bindLong(13, value.getNotReadNum());
        stmt.bindLong(14, value.getMessageType());
        final int _tmp_1;
        _tmp_1 = value.isFetch() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
      }
    };
    this.__preparedStmtOfUpdateMessageStatusByHidAndDid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null hid or did binds NULL, and because hid = NULL is never true in SQL, such a call
        // updates no rows.
        final String _query = "UPDATE message SET status = ? WHERE hid = ? AND did = ?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeAllMessagesStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still in the old status change, so repeating a call with the same arguments
        // changes nothing the second time.
        final String _query = "UPDATE message SET status = ? WHERE userId = ? AND status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeAllMessagesReadByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The isRead != ? guard skips rows already holding the new value, so only rows whose flag
        // actually flips are written.
        final String _query = "UPDATE message SET isRead = ? WHERE userId = ? AND otherUserId = ? AND isRead != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All four keys must match; a null among them binds NULL and then matches no row.
        final String _query = "UPDATE message SET messageType = ? WHERE userId = ? AND otherUserId = ? AND hid = ? AND did = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMessage(Message... message) {
    // All given messages are written in one transaction: if any insert throws, endTransaction runs
    // without setTransactionSuccessful and the rows already written are rolled back. An empty
    // array commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessageStatusByHidAndDid(int newStatus, String hid, String did) {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it stays bound until the write is done; the finally block releases it even when binding or
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatusByHidAndDid.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding follows the SQL, not the parameter list: newStatus fills the SET placeholder
      // first, then hid and did fill the WHERE.
      _stmt.bindLong(_argIndex, newStatus);
      _argIndex = 2;
      if (hid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, hid);
      }
      _argIndex = 3;
      if (did == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, did);
      }
      // executeUpdateDelete returns the number of changed rows, but it is dropped here, so callers
      // cannot tell whether any message matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageStatusByHidAndDid.release(_stmt);
    }
  }

  @Override
  public void changeAllMessagesStatus(String userId, int oldStatus, int newStatus) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeAllMessagesStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // For example, changeAllMessagesStatus("u1", 0, 2) binds 2, "u1", 0 and sets status 2 on
      // every u1 row whose status is 0; newStatus binds first although it is the last parameter.
      _stmt.bindLong(_argIndex, newStatus);
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, oldStatus);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeAllMessagesStatus.release(_stmt);
    }
  }

  @Override
  public void changeAllMessagesReadByUserId(boolean isRead, String userId, String otherUserId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeAllMessagesReadByUserId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      final int _tmp;
      // The same flag fills both the SET value and the != guard; for example, true binds 1 and 1,
      // so only rows whose isRead is not 1 are changed.
      _tmp = isRead ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp);
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 3;
      if (otherUserId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, otherUserId);
      }
      _argIndex = 4;
      final int _tmp_1;
      _tmp_1 = isRead ? 1 : 0;
      _stmt.bindLong(_argIndex, _tmp_1);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfChangeAllMessagesReadByUserId.release(_stmt);
    }
  }

  @Override
  public void updateMessageType(String userId, String otherUserId, int messageType, String hid,
      String did) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // messageType is the third parameter but binds first to match SET messageType = ?; the four
      // keys follow in the order of the WHERE clause.
      _stmt.bindLong(_argIndex, messageType);
      _argIndex = 2;
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, userId);
      }
      _argIndex = 3;
      if (otherUserId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, otherUserId);
      }
      _argIndex = 4;
      if (hid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, hid);
      }
      _argIndex = 5;
      if (did == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, did);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageType.release(_stmt);
    }
  }

  @Override
  public Maybe<List<Message>> queryAllMessages() {
    final String _sql = "SELECT * FROM message";
    // The query is taken from Room's pool here but runs only when the Maybe is subscribed, and
    // each subscription runs it again against the current table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Maybe.fromCallable emits the returned list, which is empty but not null when the table has
    // no rows, so subscribers get onSuccess rather than onComplete.
    return Maybe.fromCallable(new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
          // throws if the result lacks any of these columns.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfHid = _cursor.getColumnIndexOrThrow("hid");
          final int _cursorIndexOfDid = _cursor.getColumnIndexOrThrow("did");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfOtherUserId = _cursor.getColumnIndexOrThrow("otherUserId");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfNotReadNum = _cursor.getColumnIndexOrThrow("notReadNum");
          final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
          final int _cursorIndexOfIsFetch = _cursor.getColumnIndexOrThrow("isFetch");
          // getCount sizes the list to the number of rows, so adding items never has to grow it.
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            _item = new Message();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setHid(_cursor.getString(_cursorIndexOfHid));
            _item.setDid(_cursor.getString(_cursorIndexOfDid));
            _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _item.setOtherUserId(_cursor.getString(_cursorIndexOfOtherUserId));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setTime(_cursor.getString(_cursorIndexOfTime));
            _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _item.setRead(_tmp != 0);
            _item.setNotReadNum(_cursor.getInt(_cursorIndexOfNotReadNum));
            _item.setMessageType(_cursor.getInt(_cursorIndexOfMessageType));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetch);
            _item.setFetch(_tmp_1 != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a setter throws.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is finalized, so it stays held for as
      // long as the returned Maybe can be reached.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<Message>> queryAllMessagesByUserId(String userId, String otherUserId) {
    final String _sql = "SELECT * FROM message WHERE userId = ? AND otherUserId = ? ORDER BY time";
    // Two placeholders are bound with the user pair; a null argument binds NULL, and since userId
    // = NULL is never true, the list is then empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (otherUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherUserId);
    }
    return Maybe.fromCallable(new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        // Rows arrive in ascending order of time as the database compares the stored time values,
        // and they are mapped in that order.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfHid = _cursor.getColumnIndexOrThrow("hid");
          final int _cursorIndexOfDid = _cursor.getColumnIndexOrThrow("did");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfOtherUserId = _cursor.getColumnIndexOrThrow("otherUserId");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfNotReadNum = _cursor.getColumnIndexOrThrow("notReadNum");
          final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
          final int _cursorIndexOfIsFetch = _cursor.getColumnIndexOrThrow("isFetch");
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            _item = new Message();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setHid(_cursor.getString(_cursorIndexOfHid));
            _item.setDid(_cursor.getString(_cursorIndexOfDid));
            _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _item.setOtherUserId(_cursor.getString(_cursorIndexOfOtherUserId));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setTime(_cursor.getString(_cursorIndexOfTime));
            _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _item.setRead(_tmp != 0);
            _item.setNotReadNum(_cursor.getInt(_cursorIndexOfNotReadNum));
            _item.setMessageType(_cursor.getInt(_cursorIndexOfMessageType));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetch);
            _item.setFetch(_tmp_1 != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Long> queryAllNotReadNumByReadState(String userId, boolean isRead) {
    // Counts the user's rows whose isRead equals the flag; passing false binds 0 and counts the
    // unread ones.
    final String _sql = "SELECT COUNT(*) FROM message WHERE userId = ? AND isRead =  ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isRead ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          // COUNT(*) always yields exactly one non-null row, so for this query the Maybe emits a
          // number, 0 when nothing matches; returning null would make it complete without a value.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Message> queryLastMessage(String userId, String otherUserId) {
    // LIMIT 0,1 skips no rows and keeps one, so after the descending sort only the message with
    // the greatest time is read; when two messages share that time, SQLite chooses which one comes
    // back.
    final String _sql = "SELECT * FROM message WHERE userId = ? AND otherUserId = ? ORDER BY time DESC LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (otherUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherUserId);
    }
    return Maybe.fromCallable(new Callable<Message>() {
      @Override
      public Message call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfHid = _cursor.getColumnIndexOrThrow("hid");
          final int _cursorIndexOfDid = _cursor.getColumnIndexOrThrow("did");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfOtherUserId = _cursor.getColumnIndexOrThrow("otherUserId");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfNotReadNum = _cursor.getColumnIndexOrThrow("notReadNum");
          final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
          final int _cursorIndexOfIsFetch = _cursor.getColumnIndexOrThrow("isFetch");
          final Message _result;
          // With no matching message the callable returns null, and Maybe.fromCallable turns that
          // into completion without a value rather than an error.
          if(_cursor.moveToFirst()) {
            _result = new Message();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setHid(_cursor.getString(_cursorIndexOfHid));
            _result.setDid(_cursor.getString(_cursorIndexOfDid));
            _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _result.setOtherUserId(_cursor.getString(_cursorIndexOfOtherUserId));
            _result.setContent(_cursor.getString(_cursorIndexOfContent));
            _result.setTime(_cursor.getString(_cursorIndexOfTime));
            _result.setContentType(_cursor.getString(_cursorIndexOfContentType));
            _result.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _result.setType(_cursor.getInt(_cursorIndexOfType));
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            _result.setRead(_tmp != 0);
            _result.setNotReadNum(_cursor.getInt(_cursorIndexOfNotReadNum));
            _result.setMessageType(_cursor.getInt(_cursorIndexOfMessageType));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFetch);
            _result.setFetch(_tmp_1 != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<Message>> queryAllLastMessage(String userId) {
    // Subquery b counts the user's rows with isRead = 0 for each otherUserId. The LEFT JOIN keeps
    // partners who have no unread rows, and IFNULL turns their missing count into 0. GROUP BY
    // a.otherUserId leaves one row per partner, and because MAX(time) is the only aggregate in the
    // outer select, SQLite takes the other bare columns from the row holding that maximum, so each
    // row is that partner's latest message. The partner whose latest message is oldest comes
    // first.
    final String _sql = "SELECT a.isFetch, a.id, a.hid, a.did, a.userId, a.otherUserId, a.content, MAX(time) AS time, a.contentType, a.duration, a.type, a.status, a.isRead, a.messageType, IFNULL(b.notReadNum, 0) AS notReadNum FROM message AS a LEFT JOIN(SELECT t.otherUserId, COUNT(*) AS notReadNum FROM message AS t WHERE t.userId = ? AND t.isRead = 0 GROUP BY t.otherUserId) AS b ON a.otherUserId = b.otherUserId WHERE userId = ? GROUP BY a.otherUserId ORDER BY a.time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same userId fills both the subquery placeholder and the outer WHERE placeholder.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // For example, say u1 has two messages with partner o1, one at time "01" unread and one at
    // "02" read, and one read message with partner o2 at "03". The result is then the o1 message
    // at "02" with notReadNum 1, followed by the o2 message at "03" with notReadNum 0.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return Maybe.fromCallable(new Callable<List<Message>>() {
      @Override
      public List<Message> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name, so their different order in this SELECT does not affect the
          // mapping.
          final int _cursorIndexOfIsFetch = _cursor.getColumnIndexOrThrow("isFetch");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfHid = _cursor.getColumnIndexOrThrow("hid");
          final int _cursorIndexOfDid = _cursor.getColumnIndexOrThrow("did");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfOtherUserId = _cursor.getColumnIndexOrThrow("otherUserId");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
          final int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
          // notReadNum here is the unread count computed per partner by the join, not the stored
          // notReadNum column, which this query does not select.
          final int _cursorIndexOfNotReadNum = _cursor.getColumnIndexOrThrow("notReadNum");
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Message _item;
            _item = new Message();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFetch);
            _item.setFetch(_tmp != 0);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setHid(_cursor.getString(_cursorIndexOfHid));
            _item.setDid(_cursor.getString(_cursorIndexOfDid));
            _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
            _item.setOtherUserId(_cursor.getString(_cursorIndexOfOtherUserId));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setTime(_cursor.getString(_cursorIndexOfTime));
            _item.setContentType(_cursor.getString(_cursorIndexOfContentType));
            _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRead);
            _item.setRead(_tmp_1 != 0);
            _item.setMessageType(_cursor.getInt(_cursorIndexOfMessageType));
            _item.setNotReadNum(_cursor.getInt(_cursorIndexOfNotReadNum));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
