/*
 * Room data-access interface for the parseVideoInfo table; Room generates its implementation,
 * which TeleprompterDb.videoInfoDao() returns.
 */
package com.sylevia.teleprompter.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.sylevia.teleprompter.room.info.ParseVideoInfo;

import java.util.List;

@Dao
public interface VideoInfoDao {

    /**
     * The query has no ORDER BY, so rows come back in no set order; an empty table gives an empty
     * list.
     */
    @Query("SELECT * FROM parseVideoInfo")
    List<ParseVideoInfo> queryAll();

    @Insert
    void insertUser(ParseVideoInfo info);

    /**
     * Matches the row by its primary key.
     */
    @Delete
    void delete(ParseVideoInfo info);
}
