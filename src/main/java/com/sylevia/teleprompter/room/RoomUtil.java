/*
 * Keeps one process-wide Room TeleprompterDb, built lazily from the application context under a
 * class lock, so concurrent first calls get the same object. An upgrade from schema 1 to 2 runs
 * MIGRATION_1_2; any other version gap without a migration makes Room drop and rebuild the tables.
 */
package com.sylevia.teleprompter.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sylevia.teleprompter.room.db.TeleprompterDb;

public class RoomUtil {

    /**
     * Adds createTime as a non-null integer defaulting to 0, so rows already in parseVideoInfo get
     * 0 instead of breaking the NOT NULL rule.
     */
    static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE parseVideoInfo  ADD COLUMN createTime  INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static TeleprompterDb instance;

    /**
     * Builds the database object on the first call and hands the same one to every later call. It
     * allows queries on the main thread.
     */
    public static synchronized TeleprompterDb getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to whichever activity
            // first asked for it.
            instance = Room.databaseBuilder(context.getApplicationContext(), TeleprompterDb.class, "TeleprompterDb")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_1_2)
                .addCallback(new RoomDatabase.Callback() {

                    // Both callbacks only call through to the base class and add no setup of their
                    // own.
                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        super.onCreate(db);
                    }

                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        super.onOpen(db);
                    }
                })
                .build();
        }
        return instance;
    }
}
