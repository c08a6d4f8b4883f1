/*
 * Seeds the category and source tables through the content resolver on a background thread, then
 * opens MainActivity and closes the calling activity. doInBackground hands off to runInBackground,
 * which calls seedSources. seedSources asks SeedState whether seeding is still needed, builds four
 * category rows and a list of source rows with one helper per category, and bulk-inserts both.
 * When the background work returns, onPostExecute runs on the main thread and calls
 * launchMainActivity, so the next screen starts only after the inserts have finished. The context
 * passed in must be an Activity, since it is cast to one in order to finish it.
 */
package app.news;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.shared.activities.MainActivity;
import com.shared.database.NewsContract;

import setup.SeedState;

import java.util.Vector;

/**
 * The result type is String, but every path returns null, so the status that reaches onPostExecute
 * is always null.
 */
public class SourceSeedTask extends AsyncTask<Void, Void, String> {
    /**
     * Used for string resources, the content resolver, seeding state and starting the next
     * activity; it is also cast to Activity after seeding, so it has to be an Activity.
     */
    private final Context context;

    public SourceSeedTask(Context context) {
        this.context = context;
    }


    // Fills the category and source tables once, then marks the seeding as done
    private void seedSources() {
        // Declared outside the seeding check but filled only inside it; when seeding is not needed
        // it stays empty and nothing is inserted.
        final Vector<ContentValues> sourceVector = new Vector<ContentValues>();

        // Every insert below, for categories and sources alike, runs only when SeedState reports
        // that seeding is still needed; otherwise the method returns without touching either
        // table.
        if (SeedState.needsSeeding(context)) {
            // Category names come from string resources, so the stored text is whatever the
            // current locale resolves to at the moment of seeding.
            Vector<ContentValues> categoryVector = new Vector<ContentValues>();
            // The insert order is news, sports, magazine, international, which is the same order
            // as the category numbers 1 to 4 that the four source helpers below write into each
            // source row.
            categoryVector.add(nameValues(context.getString(R.string.source_category_news)));
            categoryVector.add(nameValues(context.getString(R.string.source_category_sports)));
            categoryVector.add(nameValues(context.getString(R.string.source_category_magazine)));
            categoryVector.add(nameValues(context.getString(R.string.source_category_international)));
            // Sizing the array to the vector, four entries here, lets toArray copy the rows into
            // this array instead of allocating a new one.
            ContentValues[] values = new ContentValues[categoryVector.size()];
            categoryVector.toArray(values);
            // All four categories go in with one bulkInsert call, before any source row is
            // written.
            context.getContentResolver().bulkInsert(NewsContract.CategoriesTable.CONTENT_URI,values);

            // Rows from newsSourceValues carry category 1; each call passes the display name, the
            // site address and the text stored in the image column, in that order.
            sourceVector.add(newsSourceValues("Bild", "https://www.bild.de/", "bild"));
            sourceVector.add(newsSourceValues("Spiegel", "https://www.spiegel.de/", "spiegel"));
            sourceVector.add(newsSourceValues("Die Zeit", "https://www.zeit.de/index", "zeit"));
            sourceVector.add(newsSourceValues("Sueddeutsche Zeitung", "https://www.sueddeutsche.de/", "sueddeutsche"));
            sourceVector.add(newsSourceValues("Frankfurter Allgemeine", "https://www.faz.net/aktuell/", "faz"));
            sourceVector.add(newsSourceValues("Frankfurter Rundschau", "https://www.fr.de/", "fr"));
            sourceVector.add(newsSourceValues("Die Welt", "https://www.welt.de/", "welt"));
            sourceVector.add(newsSourceValues("NDR", "https://www.ndr.de/index.html", "ndr"));
            sourceVector.add(newsSourceValues("Reuters", "https://www.reuters.com/", "reuters"));
            sourceVector.add(newsSourceValues("Huff Post", "https://www.huffpost.com/", "huffingtonpost"));
            sourceVector.add(newsSourceValues("Finance Magazin", "https://www.finance-magazin.de/", "finance"));
            sourceVector.add(newsSourceValues("Finanzen", "https://www.finanzen.net/", "finanzen"));
            sourceVector.add(newsSourceValues("Manager Magazin", "https://www.manager-magazin.de/", "manager"));
            sourceVector.add(newsSourceValues("Finanz Nachrichten", "https://www.finanznachrichten.de/", "finanznachrichten"));
            sourceVector.add(newsSourceValues("Focus", "https://www.focus.de/", "focus"));
            sourceVector.add(newsSourceValues("Rheinische Post", "https://rp-online.de/", "rheinischepost"));
            sourceVector.add(newsSourceValues("Freie Presse", "https://www.freiepresse.de/", "freiepresse"));
            sourceVector.add(newsSourceValues("Neue Presse", "https://www.neuepresse.de/", "neuepresse"));
            sourceVector.add(newsSourceValues("Der Westen", "https://www.derwesten.de/", "derwesten"));
            sourceVector.add(newsSourceValues("Express", "https://www.express.de/", "express"));
            sourceVector.add(newsSourceValues("News", "https://www.news.de/", "newsde"));
            sourceVector.add(newsSourceValues("Saechsische", "https://www.saechsische.de/", "saechsische"));
            sourceVector.add(newsSourceValues("waz", "https://www.waz.de/", "waz"));
            sourceVector.add(newsSourceValues("Taz", "https://taz.de/", "taz"));
            sourceVector.add(newsSourceValues("Mopo", "https://www.mopo.de/", "mopo"));
            sourceVector.add(newsSourceValues("TZ", "https://www.tz.de/", "tz"));
            sourceVector.add(newsSourceValues("Handelsblatt", "https://www.handelsblatt.com/", "handelsblatt"));
            sourceVector.add(newsSourceValues("Der Tagesspiegel", "https://www.tagesspiegel.de/", "tagesspiegel"));
            sourceVector.add(newsSourceValues("Leipziger Volkszeitung", "https://www.lvz.de/", "lvz"));
            sourceVector.add(newsSourceValues("Stuttgarter", "https://www.stuttgarter-wochenblatt.de/aktuell", "stuttgarter"));
            sourceVector.add(newsSourceValues("Merkur", "https://www.merkur.de/", "merkur"));
            sourceVector.add(newsSourceValues("Dresdner Neueste Nachrichten", "https://www.dnn.de/", "dnn"));
            sourceVector.add(newsSourceValues("Weser Kurier", "https://www.weser-kurier.de/", "weser"));
            sourceVector.add(newsSourceValues("Stuttgarter Zeitung", "https://www.stuttgarter-zeitung.de/", "stuttgarterzeitung"));
            sourceVector.add(newsSourceValues("Kölner Stadt Anzeiger", "https://www.ksta.de/", "ksta"));
            sourceVector.add(newsSourceValues("General Anzeiger Bonn", "https://ga.de/", "general"));
            sourceVector.add(newsSourceValues("Hannoversche Allgemeine", "https://www.haz.de/", "haz"));
            sourceVector.add(newsSourceValues("Kreisblatt", "https://www.haller-kreisblatt.de/", "kreisblatt"));
            sourceVector.add(newsSourceValues("Kreiszeitung", "https://www.kreiszeitung.de/", "kreiszeitung"));
            sourceVector.add(newsSourceValues("Mopo", "https://www.mopo.de/", "mopo"));
            sourceVector.add(newsSourceValues("Junge Welt", "https://www.jungewelt.de/", "jungewelt"));
            sourceVector.add(newsSourceValues("Die Stimme Berlins", "https://www.bz-berlin.de/", "bzberlin"));
            sourceVector.add(newsSourceValues("Frankfurter Neue Presse", "https://www.fnp.de/", "fnp"));
            sourceVector.add(newsSourceValues("Markt Spiegel", "https://www.marktspiegel.de/", "marktspiegel"));

            // Sports sources, which sportsSourceValues tags with category 2.
            sourceVector.add(sportsSourceValues("Kicker", "https://www.kicker.de/", "kicker"));
            sourceVector.add(sportsSourceValues("Sport1", "https://www.sport1.de/", "sport1"));
            sourceVector.add(sportsSourceValues("Fussball", "https://www.fussball.de/homepage#!/", "fussball"));
            sourceVector.add(sportsSourceValues("Spox", "https://www.spox.com/de/index.html", "spox"));
            sourceVector.add(sportsSourceValues("Sport Deutschland", "https://sportdeutschland.tv/", "sportdeutschland"));
            sourceVector.add(sportsSourceValues("Sportschau", "https://www.sportschau.de", "sportschau"));
            sourceVector.add(sportsSourceValues("Sport", "https://www.sport.de/", "sport"));
            sourceVector.add(sportsSourceValues("Bike Magazine", "https://www.bike-magazin.de/", "bike"));
            sourceVector.add(sportsSourceValues("Golf Magazin", "https://www.golfmagazin.de/", "golfmagazin"));
            sourceVector.add(sportsSourceValues("Fit for fun", "https://www.fitforfun.de/", "fitforfun"));
            sourceVector.add(sportsSourceValues("Auto motor und sport", "https://www.auto-motor-und-sport.de/", "auto"));
            sourceVector.add(sportsSourceValues("Sportbild Bild", "https://sportbild.bild.de/", "sportbild"));
            sourceVector.add(sportsSourceValues("Yacht", "https://www.yacht.de/", "yacht"));
            sourceVector.add(sportsSourceValues("Tennis Magazin", "https://www.tennismagazin.de/", "tennismagazin"));
            sourceVector.add(sportsSourceValues("Faz", "https://www.faz.net/aktuell/sport/", "fazsports"));
            sourceVector.add(sportsSourceValues("Dirt Mountain bike", "https://dirtmountainbike.de/", "dirtmountainbike"));

            // Magazine sources, which magazineSourceValues tags with category 3.
            sourceVector.add(magazineSourceValues("Glamour", "https://www.glamour.de/", "glamour"));
            sourceVector.add(magazineSourceValues("Brigitte", "https://www.brigitte.de/", "brigitte"));
            sourceVector.add(magazineSourceValues("Gala", "https://www.gala.de/", "gala"));
            sourceVector.add(magazineSourceValues("Freundin", "https://www.freundin.de/", "freundin"));
            sourceVector.add(magazineSourceValues("Stern", "https://www.stern.de/", "stern"));
            sourceVector.add(magazineSourceValues("Bunte", "https://www.bunte.de/", "bunte"));
            sourceVector.add(magazineSourceValues("Bravo", "https://www.bravo.de/", "bravo"));
            sourceVector.add(magazineSourceValues("Superillu", "https://www.superillu.de/", "superillu"));
            sourceVector.add(magazineSourceValues("Heise", "https://www.heise.de/", "heise"));
            sourceVector.add(magazineSourceValues("Start up insider", "https://www.startup-insider.com/", "startupinsider"));
            sourceVector.add(magazineSourceValues("Food and travel", "http://foodandtravelgermany.de/", "foodandtravelgermany"));
            sourceVector.add(magazineSourceValues("Food Boom", "https://www.foodboom.de/", "foodboom"));
            sourceVector.add(magazineSourceValues("In touch", "https://intouch.wunderweib.de/", "intouch"));
            sourceVector.add(magazineSourceValues("Ok magazin", "https://www.ok-magazin.de/", "okmagazin"));
            sourceVector.add(magazineSourceValues("Gofeminin", "https://www.gofeminin.de/", "gofeminin"));
            sourceVector.add(magazineSourceValues("Vogue", "https://www.vogue.de/", "voguegermany"));
            sourceVector.add(magazineSourceValues("Chip", "https://www.chip.de/", "chip"));
            sourceVector.add(magazineSourceValues("GQ Magazin", "https://www.gq-magazin.de/", "gqde"));


            // International sources, which internationalSourceValues tags with category 4.
            sourceVector.add(internationalSourceValues("NY Times", "https://mobile.nytimes.com/", "ny"));
            sourceVector.add(internationalSourceValues("Bloomberg", "https://www.bloomberg.com/", "bloom"));
            sourceVector.add(internationalSourceValues("MarketWatch", "https://www.marketwatch.com/", "market"));
            sourceVector.add(internationalSourceValues("The Economist", "https://www.economist.com/", "theeco"));
            sourceVector.add(internationalSourceValues("The Washington Post", "https://www.washingtonpost.com/", "wash"));
            sourceVector.add(internationalSourceValues("The Boston Globe", "https://www.bostonglobe.com/", "boston"));
            sourceVector.add(internationalSourceValues("The Wall Street Journal", "https://www.wsj.com/", "wall"));
            sourceVector.add(internationalSourceValues("Financial Times", "https://www.ft.com/", "financial"));
            sourceVector.add(internationalSourceValues("The New Yorker", "https://www.newyorker.com/", "yorker"));
            sourceVector.add(internationalSourceValues("The Times", "https://www.thetimes.co.uk/", "times"));
            sourceVector.add(internationalSourceValues("BBC", "https://www.bbc.com/", "bbc"));
            sourceVector.add(internationalSourceValues("The Telegraph", "https://www.telegraph.co.uk/", "telegraph"));
            sourceVector.add(internationalSourceValues("The Guardian", "https://www.theguardian.com/", "guardian"));
            sourceVector.add(internationalSourceValues("Time", "https://time.com/", "time"));
            sourceVector.add(internationalSourceValues("El Mundo", "https://www.elmundo.es/", "elmundo"));
            sourceVector.add(internationalSourceValues("Business Insider", "https://www.businessinsider.com/", "insider"));
            sourceVector.add(internationalSourceValues("The Daily Mail", "https://www.dailymail.co.uk/", "dailymail"));
            sourceVector.add(internationalSourceValues("USA Today", "https://www.usatoday.com/", "usatoday"));
            sourceVector.add(internationalSourceValues("El país", "https://elpais.com/", "elpais"));
            sourceVector.add(internationalSourceValues("The Miami Herald", "https://www.miamiherald.com/", "miami"));

            // Sized to the vector, which holds 98 rows here (44 news, 16 sports, 18 magazine, 20
            // international), so toArray fills this array in place; the order in the vector is the
            // order the rows are handed to bulkInsert.
            ContentValues[] sourceValues = new ContentValues[sourceVector.size()];
            sourceVector.toArray(sourceValues);
            // All source rows are inserted in a single bulkInsert call against the sources URI.
            context.getContentResolver().bulkInsert(NewsContract.SourcesTable.CONTENT_URI,
                    sourceValues);
            // The seeded mark is set once the source rows are written. From then on, the check
            // above skips this whole block on every later run.
            SeedState.markSeeded(context);
        }
    }

    /**
     * Builds a category row that holds only the name column; no id is put here.
     */
    private ContentValues nameValues(String category) {
        ContentValues values = new ContentValues();
        values.put("name", category);
        return values;
    }

    /**
     * Builds one source row with name, url and image taken from the arguments, favorite starting
     * at 0 so that no source is a favorite after seeding, and categories fixed at 4. The other
     * three helpers build the same five columns and differ only in the categories number and in
     * the log tag.
     */
    private ContentValues internationalSourceValues(String title, String url, String imageString ) {
        // Logs each title at error level, with the category number as the tag, giving one line per
        // seeded source.
        Log.e("4", title);
        ContentValues values = new ContentValues();
        values.put("name", title);
        values.put("favorite", 0);
        values.put("url", url);
        values.put("image", imageString);
        values.put("categories", 4);
        return values;
    }


    /**
     * Builds the same row shape as internationalSourceValues, with categories set to 3.
     */
    private ContentValues magazineSourceValues(String title, String url, String imageString ) {
        Log.e("3", title);
        ContentValues values = new ContentValues();
        values.put("name", title);
        values.put("favorite", 0);
        values.put("url", url);
        values.put("image", imageString);
        values.put("categories", 3);
        return values;
    }

    /**
     * Builds the same row shape with categories set to 1; the log call comes after the
     * ContentValues is created, which does not change the row.
     */
    private ContentValues newsSourceValues(String title, String url, String imageString ) {
        ContentValues values = new ContentValues();
        Log.e("1", title);
        values.put("name", title);
        values.put("favorite", 0);
        values.put("url", url);
        values.put("image", imageString);
        values.put("categories", 1);
        return values;
    }

    /**
     * Builds the same row shape with categories set to 2.
     */
    private ContentValues sportsSourceValues(String title, String url, String imageString ) {
        Log.e("2", title);
        ContentValues values = new ContentValues();
        values.put("name", title);
        values.put("favorite", 0);
        values.put("url", url);
        values.put("image", imageString);
        values.put("categories", 2);
        return values;
    }


    /**
     * Reached from doInBackground on the AsyncTask worker thread, so the resolver inserts stay off
     * the main thread; it returns null in every case.
     */
    protected String runInBackground(Void... params)  {
        seedSources();
        return null;
    }

    /**
     * Called from onPostExecute on the main thread once seeding has returned. MainActivity is
     * started before finish, and finishing removes the seeding screen, so pressing back from
     * MainActivity does not return to it.
     */
    protected void launchMainActivity(String status) {
        // Only passes the null status on to the base AsyncTask hook.
        super.onPostExecute(status);
        // The cast on the next line throws ClassCastException if the context is not an Activity,
        // for example when it is an application context.
        context.startActivity(new Intent(context, MainActivity.class));
        ((Activity) context).finish();
    }

    /**
     * AsyncTask calls this on its worker thread; the seeding work itself sits in runInBackground.
     */
    @Override
    protected String doInBackground(Void... params) {
        return runInBackground(params);
    }

    /**
     * Runs on the main thread after doInBackground returns, and only if the task was not
     * cancelled, so the main screen opens only after the seeding step has run.
     */
    @Override
    protected void onPostExecute(String status) {
        launchMainActivity(status);
    }
}
