/*
 * SQLite store for scheduled alarm entries, kept in one table named time with columns for id,
 * sound id, sound name and time text. insertTime writes rows, getTimeById and getAllTimes read
 * them back as Alarm objects, and deleteTime removes them. getLastId reports the id in the final
 * row a plain query returns. The caller supplies the ids; the database assigns none.
 */
package com.cyremex.ghostsoundmaker.data.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyremex.ghostsoundmaker.data.model.Alarm;

import java.util.ArrayList;
import java.util.List;

public class SoundDatabase extends SQLiteOpenHelper {
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "GhostSound";

    // Time table name
    private static final String TABLE_TIME = "time";

    // Time table column names
    private static final String KEY_ID = "id";
    private static final String KEY_SOUND_ID = "sound_id";
    private static final String KEY_SOUND_NAME = "sound_name";
    private static final String KEY_TIME = "time";

    public SoundDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no primary key or unique constraint, so inserting two Alarms with the same
        // id stores both rows. SELECT * returns the columns in this order, which the index-based
        // reads below rely on.
        String CREATE_TIME_TABLE = "CREATE TABLE " + TABLE_TIME + "("
                + KEY_ID + " INTEGER," + KEY_SOUND_ID + " INTEGER,"
                + KEY_SOUND_NAME + " TEXT," + KEY_TIME + " TEXT" + ")";
        db.execSQL(CREATE_TIME_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TIME);

        // Creating tables again
        onCreate(db);
    }

    /**
     * Adding new time entry
     */
    public void insertTime(Alarm alarm) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The stored id is whatever the Alarm carries.
        values.put(KEY_ID, alarm.getId());
        values.put(KEY_SOUND_ID, alarm.getSoundId());
        values.put(KEY_SOUND_NAME, alarm.getSoundName());
        values.put(KEY_TIME, alarm.getTime());

        // Inserting Row
        db.insert(TABLE_TIME, null, values);
        db.close(); // Closing database connection
    }

    //Getting single time entry
    public Alarm getTimeById(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Matches rows whose id equals the argument, and only the first match is read. A missing
        // id leaves the cursor with no current row, so the reads below throw.
        Cursor cursor = db.query(TABLE_TIME, new String[]{KEY_ID, KEY_SOUND_ID, KEY_SOUND_NAME, KEY_TIME}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor != null)
            cursor.moveToFirst();

        // Integer columns are read as text and parsed. The arguments follow the constructor's
        // order of id, sound id, name, time.
        Alarm alarm = new Alarm(Integer.parseInt(cursor.getString(0)),
                Integer.parseInt(cursor.getString(1)), cursor.getString(2), cursor.getString(3));
        cursor.close();
        return alarm;
    }

    //Getting all time entries
    public List<Alarm> getAllTimes() {
        List<Alarm> alarmList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_TIME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Alarm alarm = new Alarm();
                alarm.setId(Integer.parseInt(cursor.getString(0)));
                alarm.setSoundId(Integer.parseInt(cursor.getString(1)));
                alarm.setSoundName(cursor.getString(2));
                alarm.setTime(cursor.getString(3));
                // Adding time entry to list
                alarmList.add(alarm);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return alarmList;
    }

    //Getting the id of the last row, or 0 if the table is empty
    public int getLastId() {
        String selectQuery = "SELECT  * FROM " + TABLE_TIME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The query has no ORDER BY, so the last row is not necessarily the highest id. For
        // example, rows returned with ids 3, 7, 2 give 2, and an empty table gives 0.
        cursor.moveToLast();
        if (cursor.getCount() == 0) {
            cursor.close();
            return 0;
        }
        int result = Integer.parseInt(cursor.getString(0));
        cursor.close();
        return result;
    }

    // Deleting single time entry
    public void deleteTime(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row carrying this id, duplicates included.
        db.delete(TABLE_TIME, KEY_ID + " = ?",
                new String[]{String.valueOf(id)});
        db.close();
    }
}
