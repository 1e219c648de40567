/*
 * Opens the SQLite database Math_table.db at schema version 2 with two tables: saved
 * multiplication tables (number, start, limit) and star values keyed by number, every value column
 * stored as TEXT. Each method fetches a writable or readable database on every call. getAllData
 * turns rows into CustomeListClass objects and Star_getAllData into StarClass objects, while
 * CheckExist and Star_CheckExist only test whether matching rows exist. An upgrade drops both
 * tables and recreates them empty.
 */
package com.ixbevia.mathtable.dp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    private static final String Database_name ="Math_table.db";
    private static final String Table_name = "Multiplication_tbl";
    private static final String Star_Table_name = "Stars";

    private SQLiteDatabase db;
    /**
     * Scratch fields, overwritten with a new object for each row read; the returned lists hold
     * those objects.
     */
    CustomeListClass customelistclass;
    StarClass starclass;
    /**
     * Holds the last star found by get_Star across calls; it starts as "0".
     */
    String val="0";

    // Table columns
    String KEY_ROW_ID = "ID";
    String KEY_NO = "KEY_NO";
    String KEY_limit = "KEY_limit";
    String KEY_start = "KEY_start";

    // Create table
    String CREATE_EVENT_TABLE = "create table " + Table_name + " ("
            + KEY_ROW_ID + " integer primary key autoincrement, "
            + KEY_NO + " TEXT, "
            + KEY_start + " TEXT, "
            + KEY_limit + " TEXT);";

    // Star table columns
    String KEY_STAR_ROW_ID = "ID";
    String KEY_STAR_NO = "KEY_STAR_NO";
    String KEY_STAR_STAR = "KEY_STAR_STAR";

    // Create table
    String CREATE_STAR_TABLE = "create table " + Star_Table_name + " ("
            + KEY_STAR_ROW_ID + " integer primary key autoincrement, "
            + KEY_STAR_NO + " TEXT, "
            + KEY_STAR_STAR + " TEXT);";

    /**
     * A database stored at an older version than 2 is passed to onUpgrade when it is opened.
     */
    public DBHelper(Context context){
        super(context,Database_name,null,2);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(CREATE_EVENT_TABLE);
        sqLiteDatabase.execSQL(CREATE_STAR_TABLE);

    }
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Upgrading discards every saved table and star instead of migrating them.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+Table_name);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "+Star_Table_name);
        onCreate(sqLiteDatabase);
    }

    /**
     * Returns the new row ID, or -1 if the insert fails.
     */
    public int addDataItem(String no, String start, String limit){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_NO, no);
        contentValues.put(KEY_start, start);
        contentValues.put(KEY_limit, limit);
        // The long returned by insert is cast to int, which holds for IDs up to Integer.MAX_VALUE.
        return (int) db.insert(Table_name, null, contentValues);
    }

    public void UpdateDATAItem(String no, String limit){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NO, no);
        values.put(KEY_limit, limit);
        // Every row whose KEY_NO equals no gets the new limit. KEY_start is left unchanged.
        db.update(Table_name, values,KEY_NO+"=?", new String[]{no});

    }
    public void DeleteDataItem(int RowId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // RowId is an int, so the where clause is a plain numeric comparison; an ID with no row
        // deletes nothing.
        db.delete(Table_name, KEY_ROW_ID + "=" + RowId, null);
    }
    public void deleteAllData(){
        SQLiteDatabase db=this.getWritableDatabase();
        // Removes all rows but keeps the table; with AUTOINCREMENT, later inserts continue past
        // the highest ID used instead of reusing old ones.
        db.execSQL("delete from "+Table_name);
    }
    /*Star Table*/

    public int STAR_add_DataItem(String no, String star){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(KEY_STAR_NO, no);
        contentValues.put(KEY_STAR_STAR, star);
        // Several star rows may share a number, since this insert does not check Star_CheckExist
        // first.
        return (int) db.insert(Star_Table_name, null, contentValues);
    }
    public void STAR_UpdateDATAItem(String no, String star){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_STAR_NO, no);
        values.put(KEY_STAR_STAR, star);
        // Every star row with this number gets the new star value; if none match, nothing is
        // written.
        db.update(Star_Table_name, values,KEY_STAR_NO+"=?", new String[]{no});

    }
    public void STAR_DeleteDataItem(int RowId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(Star_Table_name, KEY_STAR_ROW_ID + "=" + RowId, null);
    }

    public List getAllData() {
        List tableList = new ArrayList();

        SQLiteDatabase db = this.getReadableDatabase();

        // Rows come back in whatever order SQLite returns them, as no ORDER BY is given.
        Cursor cursor = db.rawQuery("SELECT * FROM " + Table_name, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        customelistclass = new CustomeListClass();

                        customelistclass.row_id = String.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_ROW_ID)));
                        customelistclass.no = cursor.getString(cursor.getColumnIndex(KEY_NO));
                        customelistclass.start = cursor.getString(cursor.getColumnIndex(KEY_start));
                        customelistclass.limit = cursor.getString(cursor.getColumnIndex(KEY_limit));

                        tableList.add(customelistclass);
                    } while (cursor.moveToNext());
                }
            } else {
                // This branch logs when the query returns no rows, and the empty list is still
                // returned.
                Log.e("Cursor ::", "Cursor null...");
            }
            cursor.close();
        }
        return tableList;
    }
    public boolean CheckExist(String search,String limit){

        SQLiteDatabase db = this.getReadableDatabase();

        // A row counts only if both number and limit match exactly as text, so "5" and "05"
        // differ.
        Cursor cursor = db.rawQuery("SELECT * FROM " + Table_name + " WHERE " + KEY_NO + "=? AND "+KEY_limit+"=?", new String[]{search, limit});

        if(cursor != null && cursor.getCount() !=0) {
            cursor.close();
            return true;  //The name does exists in the DB
        }
        cursor.close();
        return false;  //The name does not exist in the DB

    }
    /*
     * Star Table Method
     * */
    public List Star_getAllData(String search) {

        List starList = new ArrayList();

        SQLiteDatabase db = this.getReadableDatabase();

        // Only star rows whose number equals search are read.
        Cursor cursor = db.rawQuery("SELECT * FROM " + Star_Table_name + " WHERE " + KEY_STAR_NO + "=?", new String[]{search});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        starclass = new StarClass();
                        starclass.row_id = String.valueOf(cursor.getInt(cursor.getColumnIndex(KEY_STAR_ROW_ID)));
                        starclass.no = cursor.getString(cursor.getColumnIndex(KEY_STAR_NO));
                        starclass.star = cursor.getString(cursor.getColumnIndex(KEY_STAR_STAR));

                        starList.add(starclass);
                    } while (cursor.moveToNext());
                }
            } else {
                Log.e("Cursor ::", "Cursor null...");
            }
            cursor.close();
        }
        return starList;
    }
    public boolean Star_CheckExist(String search){

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM " + Star_Table_name + " WHERE " + KEY_STAR_NO + "=?", new String[]{search});

        if(cursor != null && cursor.getCount() !=0) {
            cursor.close();
            return true;  //The name does exists in the DB
        }
        cursor.close();
        return false;  //The name does not exist in the DB

    }
    /**
     * Returns the star of the last matching row, or "0" when nothing matches.
     */
    public String get_Star(String search){
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT "+KEY_STAR_STAR+" FROM " + Star_Table_name + " WHERE " + KEY_STAR_NO + "=?", new String[]{search});

        // With no rows the loop does not run and "0" is returned below, even though val may still
        // hold a star from an earlier call. With rows "1" then "3", val ends as "3".
        if (cursor.moveToFirst()) {
            do {
                val = cursor.getString(0);
            } while(cursor.moveToNext());
        }

        if(cursor != null && cursor.getCount() !=0) {
            cursor.close();
            return val;
        }
        cursor.close();
        return "0";

    }
}
