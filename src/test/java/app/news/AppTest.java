/*
 * Drives the app through Robolectric as a user would. Each test launches SplashActivity, waits for
 * its tasks with Start's helpers, and then checks the provider's rows, the seed flag and the
 * list's check marks. Robolectric gives each test a fresh application, so every test starts
 * unseeded with an empty database.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.shared.activities.MainActivity;
import com.shared.database.NewsContract.CategoriesTable;
import com.shared.database.NewsContract.SourcesTable;
import com.shared.database.NewsDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import setup.SeedState;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the launcher as a user does. */
    private static Activity launcher() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Each row's columns joined by spaces, in _id order. */
    private List<String> rows(Uri uri, String... columns) {
        List<String> rows = new ArrayList<String>();
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, "_id")) {
            while (cursor.moveToNext()) {
                // Every column is read with getString, so integer columns compare as text such as
                // 1 0, with the first column leading and the rest after single spaces.
                StringBuilder row = new StringBuilder(cursor.getString(0));
                for (int i = 1; i < columns.length; i++) {
                    row.append(' ').append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    public void firstStartSeedsOnceAndEveryStartOpensMain() throws Exception {
        Activity launcher = launcher();
        // followStartedActivity first waits for the seeding and its posted callbacks, so the
        // checks below see the finished state.
        assertTrue(Start.followStartedActivity(launcher) instanceof MainActivity);
        assertTrue(launcher.isFinishing());
        assertFalse(SeedState.needsSeeding(context));
        assertEquals(Arrays.asList("1 " + context.getString(R.string.source_category_news),
                "2 " + context.getString(R.string.source_category_sports),
                "3 " + context.getString(R.string.source_category_magazine),
                "4 " + context.getString(R.string.source_category_international)),
                rows(CategoriesTable.CONTENT_URI, "_id", "name"));
        List<String> sources = rows(SourcesTable.CONTENT_URI, "categories", "favorite");
        // The four counts below add up to 98 (44 + 16 + 18 + 20), so every source has a category
        // id from 1 to 4 and favorite 0.
        assertEquals(98, sources.size());
        assertEquals(44, Collections.frequency(sources, "1 0"));
        assertEquals(16, Collections.frequency(sources, "2 0"));
        assertEquals(18, Collections.frequency(sources, "3 0"));
        assertEquals(20, Collections.frequency(sources, "4 0"));
        assertEquals("Bild https://www.bild.de/ bild",
                rows(SourcesTable.CONTENT_URI, "name", "url", "image").get(0));

        // A second launch with the flag set must still open MainActivity and add no rows, which
        // the unchanged counts of 4 and 98 show.
        launcher = launcher();
        assertTrue(Start.followStartedActivity(launcher) instanceof MainActivity);
        assertTrue(launcher.isFinishing());
        assertEquals(4, rows(CategoriesTable.CONTENT_URI, "_id").size());
        assertEquals(98, rows(SourcesTable.CONTENT_URI, "_id").size());
    }

    @Test
    public void seedingThatFailsLeavesNoSourcesAndRunsAgainOnNextStart() throws Exception {
        // The trigger lives in the same database file the provider opens, so it aborts one source
        // insert during seeding.
        SQLiteDatabase db = new NewsDbHelper(context).getWritableDatabase();
        db.execSQL("CREATE TRIGGER fail BEFORE INSERT ON " + SourcesTable.TABLE
                + " WHEN NEW.name = 'Kicker' BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        launcher();
        Start.finishTasks();
        assertTrue(SeedState.needsSeeding(context));
        // Zero sources means the whole bulk insert rolled back, and the flag staying unset makes
        // the next launch seed again.
        assertEquals(0, rows(SourcesTable.CONTENT_URI, "_id").size());

        db.execSQL("DROP TRIGGER fail");
        assertTrue(Start.followStartedActivity(launcher()) instanceof MainActivity);
        assertFalse(SeedState.needsSeeding(context));
        assertEquals(98, rows(SourcesTable.CONTENT_URI, "_id").size());
    }

    @Test
    public void favoriteUpdateTaskChangesOnlyItsRowAndNotifies() throws Exception {
        Start.followStartedActivity(launcher());
        AtomicInteger notified = new AtomicInteger();
        context.getContentResolver().registerContentObserver(SourcesTable.CONTENT_URI, false,
                new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange) {
                        notified.incrementAndGet();
                    }
                });
        List<String> favorites = new ArrayList<String>(Collections.nCopies(98, "0"));

        // get waits for the task's background work. Passing false for _id 5 must store 1, and
        // since ids run from 1 to 98 that is list index 4.
        new FavoriteUpdateTask(context, 5, false).execute().get(30, TimeUnit.SECONDS);
        favorites.set(4, "1");
        assertEquals(favorites, rows(SourcesTable.CONTENT_URI, "favorite"));
        assertEquals(1, notified.get());

        // _id 999 matches no row, so nothing changes, yet the sources URI is still notified once
        // more.
        new FavoriteUpdateTask(context, 999, true).execute().get(30, TimeUnit.SECONDS);
        assertEquals(favorites, rows(SourcesTable.CONTENT_URI, "favorite"));
        assertEquals(2, notified.get());
    }

    @Test
    public void tapOnSourceMarksThenUnmarksFavorite() throws Exception {
        ListView list = ((MainActivity) Start.followStartedActivity(launcher())).getListView();

        // Position 2 holds _id 3 because the list is sorted by _id. finishTasks also runs the
        // observer's reload, so a freshly built row view shows the new check. The second tap sends
        // favorite true and must clear it.
        shadowOf(list).performItemClick(2);
        Start.finishTasks();
        assertEquals("3 1", rows(SourcesTable.CONTENT_URI, "_id", "favorite").get(2));
        assertTrue(((CheckedTextView) list.getAdapter().getView(2, null, list)).isChecked());

        shadowOf(list).performItemClick(2);
        Start.finishTasks();
        assertEquals(Collections.nCopies(98, "0"), rows(SourcesTable.CONTENT_URI, "favorite"));
        assertFalse(((CheckedTextView) list.getAdapter().getView(2, null, list)).isChecked());
    }
}
