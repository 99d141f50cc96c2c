/*
 * Keeps favourite channels in a SQLite table and turns its rows back into Movie objects for the
 * channel list. Callers add rows with insertRow using ContentValues they build, check one id with
 * isFavourite, and delete with removeFavourite. The read, check and delete methods open the
 * database, run one statement and close it again.
 */
package com.services.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.services.model.Movie;

import java.util.ArrayList;

/**
 * Stores favourite channels in a single table. Its columns map onto the Movie fields the
 * channel list reads.
 */
public class FavouritesDbHelper extends SQLiteOpenHelper {
    public FavouritesDbHelper(Context context) {
        // Version 1. Raising it makes SQLiteOpenHelper call onUpgrade, which drops every saved
        // favourite.
        super(context, "powpowsick.db", null, 1);
    }

    public long insertRow(String tableName, ContentValues values, String nullColumnHack) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // Returns the new row id, or -1 if SQLite rejects the row. nullColumnHack only matters
        // when values is empty.
        return sqLiteDatabase.insert(tableName, nullColumnHack, values);
    }

    public ArrayList<Movie> getAllFavourites() {
        String query = "SELECT * " +
                " FROM favouritesza";
        ArrayList<Movie> vidsList = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(query, null);
        // moveToFirst returns false for an empty table, so the loop is skipped and an empty list
        // is returned.
        if (cursor.moveToFirst()) {
            do {
                Movie model = new Movie();
                // These column names must match the table built in onCreate: "liat" fills the
                // counter and "image" the thumbnail. getColumnIndexOrThrow fails at once if a
                // column is missing.
                model.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                model.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                model.setRating(cursor.getString(cursor.getColumnIndexOrThrow("rating")));
                model.setCounter(cursor.getString(cursor.getColumnIndexOrThrow("liat")));
                model.setThumbnail(cursor.getString(cursor.getColumnIndexOrThrow("image")));


                vidsList.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        sqLiteDatabase.close();
        return vidsList;
    }

    public boolean isFavourite(String id) {
        boolean response = false;
        String EXISTING_VIDEOS_QUERY = "SELECT id FROM  favouritesza  WHERE id = :id ";
        SQLiteDatabase database = getWritableDatabase();
        // SQLite binds the single argument to the named parameter :id by position.
        Cursor cursor = database.rawQuery(EXISTING_VIDEOS_QUERY, new String[]{id});
        // Only the existence of a first row matters, so several rows with the same id still give
        // true.
        if (cursor.moveToFirst()) {
            response = true;
        }
        cursor.close();
        database.close();
        return response;
    }

    public void removeFavourite(String id) {
        String query = "DELETE FROM  favouritesza  " +
                "WHERE id = ?";
        SQLiteDatabase database = getWritableDatabase();
        // Deletes every row with this id, since nothing in the table keeps ids unique.
        database.execSQL(query, new Object[]{id});
        database.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // id has no PRIMARY KEY or UNIQUE constraint, so the same id can be inserted more than
        // once.
        String sqlQuery = "CREATE TABLE favouritesza(id INTEGER,title TEXT,rating TEXT,liat TEXT,image TEXT)";
        sqLiteDatabase.execSQL(sqlQuery);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        String sqlQuery = "DROP TABLE IF EXISTS favouritesza";
        sqLiteDatabase.execSQL(sqlQuery);
        onCreate(sqLiteDatabase);
    }
}
