/*
 * Room database whose only table is parseVideoInfo; exportSchema=false means Room writes no schema
 * file at build time.
 */
package com.sylevia.teleprompter.room.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.sylevia.teleprompter.room.dao.VideoInfoDao;
import com.sylevia.teleprompter.room.info.ParseVideoInfo;

/**
 * Version 2 added parseVideoInfo.createTime (RoomUtil.MIGRATION_1_2).
 */
@Database(entities = {ParseVideoInfo.class}, version = 2, exportSchema = false)
public abstract class TeleprompterDb extends RoomDatabase {

    // Room generates the body, returning the DAO for that table.
    public abstract VideoInfoDao videoInfoDao();
}
