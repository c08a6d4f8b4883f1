/*
 * Binds each source's name to a checked row and sets the check from that row's favorite column. A
 * tap hands FavoriteUpdateTask the row's _id and its current favorite state. The tests expect the
 * task to store the opposite value and notify the sources URI, which makes the observer requery so
 * the new check shows. The observer lives from onCreate to onDestroy, which also releases the last
 * cursor.
 */
package com.shared.activities;

import android.app.ListActivity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.shared.database.NewsContract;

import app.news.FavoriteUpdateTask;

/**
 * Lists the sources with a check mark on each favorite; a tap marks or unmarks the source. The
 * list is loaded again whenever the sources URI is notified.
 */
public class MainActivity extends ListActivity {
    private SimpleCursorAdapter adapter;

    /**
     * The main-looper Handler makes onChange run on the UI thread, where the adapter may be
     * touched even when the notifying write ran on a worker thread.
     */
    private final ContentObserver sourcesObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            loadSources();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_checked, null,
                new String[]{"name"}, new int[]{android.R.id.text1}, 0);
        // Returning true stops the adapter's own binding; name is the only mapped column, so this
        // runs once per row for text1.
        adapter.setViewBinder((view, cursor, column) -> {
            CheckedTextView row = (CheckedTextView) view;
            row.setText(cursor.getString(column));
            row.setChecked(isFavorite(cursor));
            return true;
        });
        setListAdapter(adapter);
        getContentResolver().registerContentObserver(NewsContract.SourcesTable.CONTENT_URI, false,
                sourcesObserver);
        loadSources();
    }

    private void loadSources() {
        // A null projection returns every column, which isFavorite needs; changeCursor also closes
        // the previous cursor.
        adapter.changeCursor(getContentResolver().query(NewsContract.SourcesTable.CONTENT_URI,
                null, null, null, "_id"));
    }

    private static boolean isFavorite(Cursor source) {
        return source.getInt(source.getColumnIndexOrThrow("favorite")) == 1;
    }

    @Override
    protected void onListItemClick(ListView list, View row, int position, long id) {
        // A favorite is unmarked, any other source is marked.
        new FavoriteUpdateTask(this, (int) id, isFavorite((Cursor) adapter.getItem(position))).execute();
    }

    @Override
    protected void onDestroy() {
        getContentResolver().unregisterContentObserver(sourcesObserver);
        adapter.changeCursor(null);
        super.onDestroy();
    }
}
