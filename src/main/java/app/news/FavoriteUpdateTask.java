/*
 * Sets or clears the favorite flag of one news source on a background thread: doInBackground calls
 * updateFavorite, which writes the flag through the content resolver and then notifies observers
 * of the sources URI.
 */
package app.news;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.shared.database.NewsContract;

public class FavoriteUpdateTask extends AsyncTask<Void, Void, String> {

    private final Context context;
    /**
     * True writes 0 to the favorite column and false writes 1.
     */
    private final boolean unfavorite;
    private final int sourceId;

    public FavoriteUpdateTask(Context context, int sourceId, boolean unfavorite) {
        this.context = context;
        this.sourceId = sourceId;
        this.unfavorite = unfavorite;
    }

    protected String updateFavorite(Void... params) {
        ContentValues values = new ContentValues();
        values.put("favorite", unfavorite ? 0 : 1);
        // Matches the single row whose _id equals sourceId, passed as a bound argument; if no row
        // has that id, nothing changes.
        context.getContentResolver().update(
                NewsContract.SourcesTable.CONTENT_URI,
                values,
                "_id=?",
                new String[]{String.valueOf(sourceId)}
        );
        // Observers of the sources URI are told to reload so they see the new flag; the method
        // returns null in every case.
        context.getContentResolver()
                .notifyChange(NewsContract.SourcesTable.CONTENT_URI, null);


        return null;
    }

    @Override
    protected String doInBackground(Void... params) {
        return updateFavorite(params);
    }
}
