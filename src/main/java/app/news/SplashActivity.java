/*
 * Sets no layout and only starts SourceSeedTask on each creation; the tests expect a later launch
 * to open MainActivity without seeding again.
 */
package app.news;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: seeds the tables on the first start, then SourceSeedTask opens MainActivity
 * and finishes this screen.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SourceSeedTask(this).execute();
    }
}
