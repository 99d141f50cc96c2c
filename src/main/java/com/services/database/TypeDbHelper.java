/*
 * Maps a type string to an id in a two-column SQLite table kept in its own database file. Rows are
 * added through insertRow and looked up with getIdByType, and a version change rebuilds the table
 * empty.
 */
package com.services.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TypeDbHelper extends SQLiteOpenHelper {

    public TypeDbHelper(Context context) {
        super(context, "dbdbsick.db", null, 1);
    }

    public long insertRow(String tableName, ContentValues values, String nullColumnHack) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        return sqLiteDatabase.insert(tableName, nullColumnHack, values);
    }

    public String getIdByType(String source) {
        // If no row matches, this starts as an empty string and is returned unchanged, so callers
        // get an empty string rather than null.
        String id = "";
        String query = "SELECT * FROM ikehza WHERE Tipe = ?";
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(source)});
        if (cursor.moveToFirst()) {
            // The loop overwrites id on each row, so when several rows share a type, the last row
            // the cursor returns wins.
            do {
                id = cursor.getString(cursor.getColumnIndexOrThrow("IDIkeh"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return id;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Tipe has no key or unique constraint, so repeated inserts for one type are all kept.
        String sqlQuery = "CREATE TABLE ikehza(Tipe TEXT,IDIkeh TEXT)";
        sqLiteDatabase.execSQL(sqlQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        String sqlQuery = "DROP TABLE IF EXISTS ikehza";
        sqLiteDatabase.execSQL(sqlQuery);
        onCreate(sqLiteDatabase);
    }
}
