/*
 * Declares the Room database, with one table of Message rows at schema version 2. It exposes
 * MessageDao and the migration that brings a version 1 database up to version 2.
 */
package com.talnonex.marryapp.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;

import com.talnonex.marryapp.room.dao.MessageDao;
import com.talnonex.marryapp.room.entity.Message;

/**
 * Implemented by the committed AppDatabase_Impl (schema version 2).
 */
@Database(entities = {Message.class}, version = 2)
public abstract class AppDatabase extends RoomDatabase {

    // Room supplies the implementation of this DAO for the message table.
    public abstract MessageDao messageDao();

    // 1 → 2：message 表加 isFetch 列（默认 0）
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite needs a DEFAULT when a NOT NULL column is added to a table that already has
            // rows. Every existing message therefore reads isFetch as 0 (false).
            database.execSQL("ALTER TABLE message ADD COLUMN isFetch INTEGER NOT NULL DEFAULT 0");
        }
    };
}
