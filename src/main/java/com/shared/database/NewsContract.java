/*
 * Builds each table's URI as the authority followed by the table name, so
 * CategoriesTable.CONTENT_URI ends in /categories. NewsProvider matches exactly these paths, and
 * the same TABLE strings are the SQLite table names.
 */
package com.shared.database;

import android.net.Uri;

/**
 * The provider's authority and the content URIs of its two tables.
 */
public final class NewsContract {
    public static final String AUTHORITY = "app.news.provider";
    public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    private NewsContract() {
    }

    /** Categories: _id, name. */
    public static final class CategoriesTable {
        public static final String TABLE = "categories";
        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(TABLE).build();
    }

    /** Sources: _id, name, url, image, categories, favorite. */
    public static final class SourcesTable {
        public static final String TABLE = "sources";
        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(TABLE).build();
    }
}
