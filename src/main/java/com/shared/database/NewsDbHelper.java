/*
 * Creates both tables when the database file is first opened, which happens lazily on
 * NewsProvider's first query or write. AUTOINCREMENT starts _id at 1 and never reuses one, so
 * seeded categories get 1 to 4 in insert order, which the tests rely on. favorite defaults to 0,
 * so seeded sources start unmarked.
 */
package com.shared.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the SQLite file behind NewsProvider with the category and source tables.
 */
public class NewsDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "news.db";
    private static final int DATABASE_VERSION = 1;

    public NewsDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + NewsContract.CategoriesTable.TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE " + NewsContract.SourcesTable.TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, url TEXT, image TEXT,"
                + " categories INTEGER, favorite INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
