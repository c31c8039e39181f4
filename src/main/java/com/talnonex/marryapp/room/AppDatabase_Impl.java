/*
 * Room database implementation for a single message table at schema version 2. createOpenHelper
 * supplies the delegate that creates, drops, opens and validates the table. The tracker watches
 * message for changes, clearAllTables wipes rows and compacts the file, and messageDao lazily
 * builds one shared DAO.
 */
package com.talnonex.marryapp.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.talnonex.marryapp.room.dao.MessageDao;
import com.talnonex.marryapp.room.dao.MessageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so the double-checked lazy init in messageDao publishes a fully built DAO to other
   * threads.
   */
  private volatile MessageDao _messageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The hash arguments after the delegate are what RoomOpenHelper compares with the value stored
    // in room_master_table to detect a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Integer columns are NOT NULL and TEXT columns nullable; id autoincrements, so inserts
        // can omit it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hid` TEXT, `did` TEXT, `userId` TEXT, `otherUserId` TEXT, `content` TEXT, `time` TEXT, `contentType` TEXT, `duration` INTEGER NOT NULL, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `notReadNum` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `isFetch` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash so a later open can compare it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4635a4e9e78634348f481e5be26e849a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only message is dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `message`");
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
        // The database is assigned before the invalidation tracker is initialised and before user
        // callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the expected table column by column: name, type, not-null flag and primary-key
        // position, which is 1 only for id.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(15);
        _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMessage.put("hid", new TableInfo.Column("hid", "TEXT", false, 0));
        _columnsMessage.put("did", new TableInfo.Column("did", "TEXT", false, 0));
        _columnsMessage.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsMessage.put("otherUserId", new TableInfo.Column("otherUserId", "TEXT", false, 0));
        _columnsMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
        _columnsMessage.put("time", new TableInfo.Column("time", "TEXT", false, 0));
        _columnsMessage.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0));
        _columnsMessage.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsMessage.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsMessage.put("notReadNum", new TableInfo.Column("notReadNum", "INTEGER", true, 0));
        _columnsMessage.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0));
        _columnsMessage.put("isFetch", new TableInfo.Column("isFetch", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        // Reads the live schema after a migration; any difference in columns, keys or indices
        // fails the open and prints both descriptions.
        final TableInfo _existingMessage = TableInfo.read(_db, "message");
        if (! _infoMessage.equals(_existingMessage)) {
          throw new IllegalStateException("Migration didn't properly handle message(com.talnonex.marryapp.room.entity.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
      }
    }, "4635a4e9e78634348f481e5be26e849a", "a2fcd5410c0bffa7b706da6552bc8a64");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the real helper, so the open callback above runs through it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the message table is tracked for invalidation.
    return new InvalidationTracker(this, "message");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls, since the delete, checkpoint and VACUUM can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `message`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint moves WAL content into the main file. VACUUM runs only outside a
      // transaction, because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MessageDao messageDao() {
    // Fast path without locking; the synchronized re-check keeps two racing threads from each
    // creating a DAO.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }
}
