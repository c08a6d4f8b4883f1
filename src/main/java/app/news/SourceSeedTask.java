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
 * Seeds the category and source tables on a worker thread, then opens MainActivity and finishes
 * the screen that started the task. The context given must be an Activity, because the
 * post-execute step casts it in order to finish it.
 */
public class SourceSeedTask extends AsyncTask<Void, Void, String> {
    private final Context context;

    public SourceSeedTask(Context context) {
        this.context = context;
    }


    // Fills the category and source tables once, then marks the seeding as done
    private void seedSources() {
        final Vector<ContentValues> articleVector = new Vector<ContentValues>();

        // When seeding was already done, nothing is read or written here, and the task still goes
        // on to open MainActivity.
        if (SeedState.needsSeeding(context)) {
            // Category rows hold only a name taken from string resources, so their text follows
            // the device language. They are written in one bulkInsert before any source row.
            Vector<ContentValues> containerList = new Vector<ContentValues>();
            containerList.add(nameValues(context.getString(R.string.source_category_news)));
            containerList.add(nameValues(context.getString(R.string.source_category_sports)));
            containerList.add(nameValues(context.getString(R.string.source_category_magazine)));
            containerList.add(nameValues(context.getString(R.string.source_category_international)));
            // Copying into an array of exactly the list size gives bulkInsert the four category
            // rows with no empty slots.
            ContentValues[] values = new ContentValues[containerList.size()];
            containerList.toArray(values);
            context.getContentResolver().bulkInsert(NewsContract.CategoriesTable.CONTENT_URI,values);

            // Each source row carries a display name, a start URL and an image key. The helper it
            // goes through sets the categories number (news 1, sports 2, magazine 3, international
            // 4) and starts the row as not a favorite.
            articleVector.add(newsSourceValues("Bild", "https://www.bild.de/", "bild"));
            articleVector.add(newsSourceValues("Spiegel", "https://www.spiegel.de/", "spiegel"));
            articleVector.add(newsSourceValues("Die Zeit", "https://www.zeit.de/index", "zeit"));
            articleVector.add(newsSourceValues("Sueddeutsche Zeitung", "https://www.sueddeutsche.de/", "sueddeutsche"));
            articleVector.add(newsSourceValues("Frankfurter Allgemeine", "https://www.faz.net/aktuell/", "faz"));
            articleVector.add(newsSourceValues("Frankfurter Rundschau", "https://www.fr.de/", "fr"));
            articleVector.add(newsSourceValues("Die Welt", "https://www.welt.de/", "welt"));
            articleVector.add(newsSourceValues("NDR", "https://www.ndr.de/index.html", "ndr"));
            articleVector.add(newsSourceValues("Reuters", "https://www.reuters.com/", "reuters"));
            articleVector.add(newsSourceValues("Huff Post", "https://www.huffpost.com/", "huffingtonpost"));
            articleVector.add(newsSourceValues("Finance Magazin", "https://www.finance-magazin.de/", "finance"));
            articleVector.add(newsSourceValues("Finanzen", "https://www.finanzen.net/", "finanzen"));
            articleVector.add(newsSourceValues("Manager Magazin", "https://www.manager-magazin.de/", "manager"));
            articleVector.add(newsSourceValues("Finanz Nachrichten", "https://www.finanznachrichten.de/", "finanznachrichten"));
            articleVector.add(newsSourceValues("Focus", "https://www.focus.de/", "focus"));
            articleVector.add(newsSourceValues("Rheinische Post", "https://rp-online.de/", "rheinischepost"));
            articleVector.add(newsSourceValues("Freie Presse", "https://www.freiepresse.de/", "freiepresse"));
            articleVector.add(newsSourceValues("Neue Presse", "https://www.neuepresse.de/", "neuepresse"));
            articleVector.add(newsSourceValues("Der Westen", "https://www.derwesten.de/", "derwesten"));
            articleVector.add(newsSourceValues("Express", "https://www.express.de/", "express"));
            articleVector.add(newsSourceValues("News", "https://www.news.de/", "newsde"));
            articleVector.add(newsSourceValues("Saechsische", "https://www.saechsische.de/", "saechsische"));
            articleVector.add(newsSourceValues("waz", "https://www.waz.de/", "waz"));
            articleVector.add(newsSourceValues("Taz", "https://taz.de/", "taz"));
            articleVector.add(newsSourceValues("Mopo", "https://www.mopo.de/", "mopo"));
            articleVector.add(newsSourceValues("TZ", "https://www.tz.de/", "tz"));
            articleVector.add(newsSourceValues("Handelsblatt", "https://www.handelsblatt.com/", "handelsblatt"));
            articleVector.add(newsSourceValues("Der Tagesspiegel", "https://www.tagesspiegel.de/", "tagesspiegel"));
            articleVector.add(newsSourceValues("Leipziger Volkszeitung", "https://www.lvz.de/", "lvz"));
            articleVector.add(newsSourceValues("Stuttgarter", "https://www.stuttgarter-wochenblatt.de/aktuell", "stuttgarter"));
            articleVector.add(newsSourceValues("Merkur", "https://www.merkur.de/", "merkur"));
            articleVector.add(newsSourceValues("Dresdner Neueste Nachrichten", "https://www.dnn.de/", "dnn"));
            articleVector.add(newsSourceValues("Weser Kurier", "https://www.weser-kurier.de/", "weser"));
            articleVector.add(newsSourceValues("Stuttgarter Zeitung", "https://www.stuttgarter-zeitung.de/", "stuttgarterzeitung"));
            articleVector.add(newsSourceValues("Kölner Stadt Anzeiger", "https://www.ksta.de/", "ksta"));
            articleVector.add(newsSourceValues("General Anzeiger Bonn", "https://ga.de/", "general"));
            articleVector.add(newsSourceValues("Hannoversche Allgemeine", "https://www.haz.de/", "haz"));
            articleVector.add(newsSourceValues("Kreisblatt", "https://www.haller-kreisblatt.de/", "kreisblatt"));
            articleVector.add(newsSourceValues("Kreiszeitung", "https://www.kreiszeitung.de/", "kreiszeitung"));
            articleVector.add(newsSourceValues("Mopo", "https://www.mopo.de/", "mopo"));
            articleVector.add(newsSourceValues("Junge Welt", "https://www.jungewelt.de/", "jungewelt"));
            articleVector.add(newsSourceValues("Die Stimme Berlins", "https://www.bz-berlin.de/", "bzberlin"));
            articleVector.add(newsSourceValues("Frankfurter Neue Presse", "https://www.fnp.de/", "fnp"));
            articleVector.add(newsSourceValues("Markt Spiegel", "https://www.marktspiegel.de/", "marktspiegel"));

            articleVector.add(sportsSourceValues("Kicker", "https://www.kicker.de/", "kicker"));
            articleVector.add(sportsSourceValues("Sport1", "https://www.sport1.de/", "sport1"));
            articleVector.add(sportsSourceValues("Fussball", "https://www.fussball.de/homepage#!/", "fussball"));
            articleVector.add(sportsSourceValues("Spox", "https://www.spox.com/de/index.html", "spox"));
            articleVector.add(sportsSourceValues("Sport Deutschland", "https://sportdeutschland.tv/", "sportdeutschland"));
            articleVector.add(sportsSourceValues("Sportschau", "https://www.sportschau.de", "sportschau"));
            articleVector.add(sportsSourceValues("Sport", "https://www.sport.de/", "sport"));
            articleVector.add(sportsSourceValues("Bike Magazine", "https://www.bike-magazin.de/", "bike"));
            articleVector.add(sportsSourceValues("Golf Magazin", "https://www.golfmagazin.de/", "golfmagazin"));
            articleVector.add(sportsSourceValues("Fit for fun", "https://www.fitforfun.de/", "fitforfun"));
            articleVector.add(sportsSourceValues("Auto motor und sport", "https://www.auto-motor-und-sport.de/", "auto"));
            articleVector.add(sportsSourceValues("Sportbild Bild", "https://sportbild.bild.de/", "sportbild"));
            articleVector.add(sportsSourceValues("Yacht", "https://www.yacht.de/", "yacht"));
            articleVector.add(sportsSourceValues("Tennis Magazin", "https://www.tennismagazin.de/", "tennismagazin"));
            articleVector.add(sportsSourceValues("Faz", "https://www.faz.net/aktuell/sport/", "fazsports"));
            articleVector.add(sportsSourceValues("Dirt Mountain bike", "https://dirtmountainbike.de/", "dirtmountainbike"));

            articleVector.add(magazineSourceValues("Glamour", "https://www.glamour.de/", "glamour"));
            articleVector.add(magazineSourceValues("Brigitte", "https://www.brigitte.de/", "brigitte"));
            articleVector.add(magazineSourceValues("Gala", "https://www.gala.de/", "gala"));
            articleVector.add(magazineSourceValues("Freundin", "https://www.freundin.de/", "freundin"));
            articleVector.add(magazineSourceValues("Stern", "https://www.stern.de/", "stern"));
            articleVector.add(magazineSourceValues("Bunte", "https://www.bunte.de/", "bunte"));
            articleVector.add(magazineSourceValues("Bravo", "https://www.bravo.de/", "bravo"));
            articleVector.add(magazineSourceValues("Superillu", "https://www.superillu.de/", "superillu"));
            articleVector.add(magazineSourceValues("Heise", "https://www.heise.de/", "heise"));
            articleVector.add(magazineSourceValues("Start up insider", "https://www.startup-insider.com/", "startupinsider"));
            articleVector.add(magazineSourceValues("Food and travel", "http://foodandtravelgermany.de/", "foodandtravelgermany"));
            articleVector.add(magazineSourceValues("Food Boom", "https://www.foodboom.de/", "foodboom"));
            articleVector.add(magazineSourceValues("In touch", "https://intouch.wunderweib.de/", "intouch"));
            articleVector.add(magazineSourceValues("Ok magazin", "https://www.ok-magazin.de/", "okmagazin"));
            articleVector.add(magazineSourceValues("Gofeminin", "https://www.gofeminin.de/", "gofeminin"));
            articleVector.add(magazineSourceValues("Vogue", "https://www.vogue.de/", "voguegermany"));
            articleVector.add(magazineSourceValues("Chip", "https://www.chip.de/", "chip"));
            articleVector.add(magazineSourceValues("GQ Magazin", "https://www.gq-magazin.de/", "gqde"));


            articleVector.add(internationalSourceValues("NY Times", "https://mobile.nytimes.com/", "ny"));
            articleVector.add(internationalSourceValues("Bloomberg", "https://www.bloomberg.com/", "bloom"));
            articleVector.add(internationalSourceValues("MarketWatch", "https://www.marketwatch.com/", "market"));
            articleVector.add(internationalSourceValues("The Economist", "https://www.economist.com/", "theeco"));
            articleVector.add(internationalSourceValues("The Washington Post", "https://www.washingtonpost.com/", "wash"));
            articleVector.add(internationalSourceValues("The Boston Globe", "https://www.bostonglobe.com/", "boston"));
            articleVector.add(internationalSourceValues("The Wall Street Journal", "https://www.wsj.com/", "wall"));
            articleVector.add(internationalSourceValues("Financial Times", "https://www.ft.com/", "financial"));
            articleVector.add(internationalSourceValues("The New Yorker", "https://www.newyorker.com/", "yorker"));
            articleVector.add(internationalSourceValues("The Times", "https://www.thetimes.co.uk/", "times"));
            articleVector.add(internationalSourceValues("BBC", "https://www.bbc.com/", "bbc"));
            articleVector.add(internationalSourceValues("The Telegraph", "https://www.telegraph.co.uk/", "telegraph"));
            articleVector.add(internationalSourceValues("The Guardian", "https://www.theguardian.com/", "guardian"));
            articleVector.add(internationalSourceValues("Time", "https://time.com/", "time"));
            articleVector.add(internationalSourceValues("El Mundo", "https://www.elmundo.es/", "elmundo"));
            articleVector.add(internationalSourceValues("Business Insider", "https://www.businessinsider.com/", "insider"));
            articleVector.add(internationalSourceValues("The Daily Mail", "https://www.dailymail.co.uk/", "dailymail"));
            articleVector.add(internationalSourceValues("USA Today", "https://www.usatoday.com/", "usatoday"));
            articleVector.add(internationalSourceValues("El país", "https://elpais.com/", "elpais"));
            articleVector.add(internationalSourceValues("The Miami Herald", "https://www.miamiherald.com/", "miami"));

            // All 98 source rows (44 news, 16 sports, 18 magazine, 20 international) go to the
            // provider in a single bulkInsert call.
            ContentValues[] newTestArrayValues = new ContentValues[articleVector.size()];
            articleVector.toArray(newTestArrayValues);
            context.getContentResolver().bulkInsert(NewsContract.SourcesTable.CONTENT_URI,
                    newTestArrayValues);
            // The seeded mark is set once the source rows are written. From then on, the check
            // above skips this whole block on every later run.
            SeedState.markSeeded(context);
        }
    }

    /**
     * Builds a category row. Only the name column is set; any other column is left to the
     * provider.
     */
    private ContentValues nameValues(String category) {
        ContentValues containerValues = new ContentValues();
        containerValues.put("name", category);
        return containerValues;
    }

    /**
     * Marks the source with categories number 4. The column keys must match the other three
     * helpers, which differ only in that number.
     */
    private ContentValues internationalSourceValues(String title, String url, String imageString ) {
        Log.e("4", title);
        ContentValues seriesValues = new ContentValues();
        seriesValues.put("name", title);
        seriesValues.put("favorite", 0);
        seriesValues.put("url", url);
        seriesValues.put("image", imageString);
        seriesValues.put("categories", 4);
        return seriesValues;
    }


    /**
     * Marks the source with categories number 3. The other columns are filled the same way as in
     * the sibling helpers.
     */
    private ContentValues magazineSourceValues(String title, String url, String imageString ) {
        Log.e("3", title);
        ContentValues seriesValues = new ContentValues();
        seriesValues.put("name", title);
        seriesValues.put("favorite", 0);
        seriesValues.put("url", url);
        seriesValues.put("image", imageString);
        seriesValues.put("categories", 3);
        return seriesValues;
    }

    /**
     * Marks the source with categories number 1. This is the helper used for the first and largest
     * group of rows.
     */
    private ContentValues newsSourceValues(String title, String url, String imageString ) {
        ContentValues seriesValues = new ContentValues();
        Log.e("1", title);
        seriesValues.put("name", title);
        seriesValues.put("favorite", 0);
        seriesValues.put("url", url);
        seriesValues.put("image", imageString);
        seriesValues.put("categories", 1);
        return seriesValues;
    }

    /**
     * Marks the source with categories number 2. The other columns are filled the same way as in
     * the sibling helpers.
     */
    private ContentValues sportsSourceValues(String title, String url, String imageString ) {
        Log.e("2", title);
        ContentValues seriesValues = new ContentValues();
        seriesValues.put("name", title);
        seriesValues.put("favorite", 0);
        seriesValues.put("url", url);
        seriesValues.put("image", imageString);
        seriesValues.put("categories", 2);
        return seriesValues;
    }


    /**
     * Runs on the AsyncTask worker thread, so the provider writes stay off the main thread. The
     * returned status is always null.
     */
    protected String runInBackground(Void... params)  {
        seedSources();
        return null;
    }

    /**
     * Runs on the main thread after seeding ends. Finishing the current Activity right after
     * starting MainActivity keeps the back button from returning to this screen.
     */
    protected void launchMainActivity(String status) {
        super.onPostExecute(status);
        Intent azExamActivity = new Intent(context, MainActivity.class);
        context.startActivity(azExamActivity);
        ((Activity) context).finish();
    }

    /**
     * Delegates to runInBackground, which does the seeding work.
     */
    @Override
    protected String doInBackground(Void... params) {
        return runInBackground(params);
    }

    /**
     * Delegates to launchMainActivity whether or not any rows were written.
     */
    @Override
    protected void onPostExecute(String status) {
        launchMainActivity(status);
    }
}
