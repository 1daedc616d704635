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
     * Existing rows get createTime 0. A NOT NULL column can only be added with a default.
     */
    static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
            supportSQLiteDatabase.execSQL("ALTER TABLE parseVideoInfo  ADD COLUMN createTime  INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Builds a new database object on every call and allows queries on the main thread.
     */
    public static TeleprompterDb getInstance(Context context) {
        return Room.databaseBuilder(context.getApplicationContext(), TeleprompterDb.class, "TeleprompterDb")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_1_2)
                .addCallback(new RoomDatabase.Callback() {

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
}
