/*
 * Keeps two SQLite tables with the same columns, one for watched videos and one for downloads.
 * Each row is a text copy of a VideoItem, stamped with the time it was inserted. The insert
 * methods never check for an existing row, so duplicates stay out only if callers check
 * isInHistory or isInDownloads first. Lookups and deletes match on id, category and title
 * together. getHistory and getDownloads return open cursors sorted newest first, and the caller
 * must close them.
 */
package com.download.statusvideoforwhatsapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.download.statusvideoforwhatsapp.category.model.VideoListResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class VideoDatabase extends SQLiteOpenHelper{

    private SimpleDateFormat dateFormat;

    public VideoDatabase(Context context) {
        // Schema version 1; raising it runs onUpgrade, which drops both tables along with their
        // data.
        super(context, "video.db", null, 1);
        // Sorts as text in time order, as getHistory and getDownloads need.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT, so ids and view counts are stored and compared as strings.
        db.execSQL("create table video_history " +
                "(ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "v_id TEXT," +
                "v_thumbnail TEXT," +
                "v_path TEXT," +
                "v_size TEXT," +
                "v_view TEXT," +
                "v_category TEXT," +
                "v_title TEXT," +
                "v_language TEXT," +
                "v_language_id TEXT," +
                "v_video_of_day TEXT, " +
                "v_video_date TEXT)");
        // Same columns as video_history; a schema change must be made to both tables.
        db.execSQL("create table video_download " +
                "(ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                "v_id TEXT," +
                "v_thumbnail TEXT," +
                "v_path TEXT," +
                "v_size TEXT," +
                "v_view TEXT," +
                "v_category TEXT," +
                "v_title TEXT," +
                "v_language TEXT," +
                "v_language_id TEXT," +
                "v_video_of_day TEXT, " +
                "v_video_date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards all history and downloads rather than migrating them.
        db.execSQL("DROP TABLE IF EXISTS video_history");
        db.execSQL("DROP TABLE IF EXISTS video_download");
        onCreate(db);
    }
    /**
     * Returns false when SQLite's insert reports -1 for a failed insert. A second call for the
     * same video adds another row.
     */
    public boolean insertHistory(VideoListResponse.VideoItem item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("v_id", item.getId());
        contentValues.put("v_thumbnail", item.getThumbnail());
        contentValues.put("v_path", item.getPath());
        contentValues.put("v_size", item.getSize());
        contentValues.put("v_view", item.getView());
        contentValues.put("v_category", item.getCategoryName());
        contentValues.put("v_title", item.getTitle());
        contentValues.put("v_language", item.getLanguageName());
        contentValues.put("v_language_id", item.getLanguageId());
        contentValues.put("v_video_of_day", item.getVideoOfDay());
        // Zero padding and the 24-hour clock make the text sort in time order; for example,
        // 14:05:00.000 sorts after 09:30:00.000.
        contentValues.put("v_video_date", dateFormat.format(Calendar.getInstance().getTime()));
        long result = db.insert("video_history", null, contentValues);
        if (result == -1) {
            return false;
        }else
            return true;
    }
    /**
     * Same as insertHistory, but writes into video_download.
     */
    public boolean insertDownload(VideoListResponse.VideoItem item) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("v_id", item.getId());
        contentValues.put("v_thumbnail", item.getThumbnail());
        contentValues.put("v_path", item.getPath());
        contentValues.put("v_size", item.getSize());
        contentValues.put("v_view", item.getView());
        contentValues.put("v_category", item.getCategoryName());
        contentValues.put("v_title", item.getTitle());
        contentValues.put("v_language", item.getLanguageName());
        contentValues.put("v_language_id", item.getLanguageId());
        contentValues.put("v_video_of_day", item.getVideoOfDay());
        contentValues.put("v_video_date", dateFormat.format(Calendar.getInstance().getTime()));
        long result = db.insert("video_download", null, contentValues);
        if (result == -1) {
            return false;
        }else
            return true;
    }
    /**
     * The caller owns the returned cursor and must close it. Rows with equal timestamps come back
     * in no defined order.
     */
    public Cursor getHistory(){
        // getWritableDatabase is used even for reads; on first access it may create or upgrade the
        // database.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery( "select * from video_history " +
                "ORDER BY v_video_date DESC" , null );
        return res;
    }
    public Cursor getDownloads(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor res = db.rawQuery( "select * from video_download " +
                "ORDER BY v_video_date DESC" , null );
        return res;
    }
    /**
     * Exact match on all three strings. Android rejects null selection arguments, so a null id,
     * category or title makes the query throw.
     */
    public boolean isInDownloads(String id, String category, String title) {
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.query("video_download", null,
                "v_id =? AND v_category = ? AND v_title = ? ",
                new String[]{id, category, title},
                null, null, null);
        // Any matching row, duplicates included, yields true, and the cursor is closed on both
        // paths.
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }
    public boolean isInHistory(String id, String category, String title) {
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.query("video_history", null,
                "v_id =? AND v_category = ? AND v_title = ? ",
                new String[]{id, category, title},
                null, null, null);
        if (cursor.getCount() <= 0) {
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }
    /**
     * Deletes every row matching the three values, so duplicate entries are removed together.
     */
    public void removeFromHistory(String id, String category, String title){
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("video_history",
                "v_id =? AND v_category = ? AND v_title = ? ",
                new String[]{id, category, title});
    }
    /**
     * Only the database row is removed; no file on storage is touched here.
     */
    public void removeFromDownloads(String id, String category, String title){
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("video_download",
                "v_id =? AND v_category = ? AND v_title = ? ",
                new String[]{id, category, title});
    }
}
