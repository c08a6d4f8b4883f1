/*
 * Reads and writes one boolean in private preferences. It reads false until markSeeded runs, so a
 * fresh install needs seeding. apply() updates the in-memory value at once, so needsSeeding sees
 * the change immediately.
 */
package setup;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers in SharedPreferences whether the provider's tables were seeded.
 */
public final class SeedState {
    private static final String PREFS = "seed_state";
    private static final String KEY_SEEDED = "seeded";

    private SeedState() {
    }

    public static boolean needsSeeding(Context context) {
        return !prefs(context).getBoolean(KEY_SEEDED, false);
    }

    public static void markSeeded(Context context) {
        prefs(context).edit().putBoolean(KEY_SEEDED, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
