/*
 * Maps each URI to a table name with a UriMatcher and passes the call straight to SQLite with the
 * caller's projection, selection and sort order. Only the bare table paths match. Any other URI,
 * including one with an id appended, makes table() throw IllegalArgumentException. The helper is
 * created in onCreate but opens its connection only on first use.
 */
package com.shared.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Serves the category and source tables of NewsDbHelper under NewsContract's URIs.
 */
public class NewsProvider extends ContentProvider {
    private static final int CATEGORIES = 1;
    private static final int SOURCES = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(NewsContract.AUTHORITY, NewsContract.CategoriesTable.TABLE, CATEGORIES);
        MATCHER.addURI(NewsContract.AUTHORITY, NewsContract.SourcesTable.TABLE, SOURCES);
    }

    private NewsDbHelper helper;

    @Override
    public boolean onCreate() {
        helper = new NewsDbHelper(getContext());
        return true;
    }

    /**
     * The cases are the codes registered in the static block, so a new table needs both an addURI
     * line and a case here.
     */
    private static String table(Uri uri) {
        switch (MATCHER.match(uri)) {
            case CATEGORIES:
                return NewsContract.CategoriesTable.TABLE;
            case SOURCES:
                return NewsContract.SourcesTable.TABLE;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return helper.getReadableDatabase()
                .query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    /** Writes all rows in one transaction, so a failure throws and leaves none of them. */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                // Unlike insert, insertOrThrow throws on a constraint error instead of returning
                // -1, which is what lets endTransaction roll back. table(uri) runs for every row,
                // so an unknown URI also throws inside the try.
                db.insertOrThrow(table(uri), null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The count is the array length and is reached only after every row was written and
        // committed.
        return values.length;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
