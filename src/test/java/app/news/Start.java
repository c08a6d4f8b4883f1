/*
 * Gives the tests two helpers, finishTasks and followStartedActivity, plus a start() test that
 * prints each row as [x] or [ ] with its position and text. followStartedActivity calls
 * finishTasks first because the launcher's Intent exists only after its task has posted back to
 * the main thread.
 */
package app.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, with Robolectric as the phone (not part of the default test run):
 * mvn -B -q test -Dtest=Start [-Dtap=N]
 * It opens the launcher as a user does, lets the seeding finish, follows the Intent that it
 * started and prints the screen in front and its list; with -Dtap=N it then taps row N of the
 * list, lets the update finish and prints the list again.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity launcher = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ListActivity front = (ListActivity) followStartedActivity(launcher);
        System.out.println("In front: " + front.getClass().getName()
                + "; launcher finished: " + launcher.isFinishing());
        print(front.getListView());
        // Without the tap property, or with an empty one, the run stops after the first listing; a
        // value that is not a number makes parseInt throw.
        String tap = System.getProperty("tap");
        if (tap != null && !tap.isEmpty()) {
            System.out.println("Tap on row " + tap);
            shadowOf(front.getListView()).performItemClick(Integer.parseInt(tap));
            finishTasks();
            print(front.getListView());
        }
    }

    /** Lets the launcher's task finish, then opens the Activity that it started. */
    static Activity followStartedActivity(Activity launcher) throws Exception {
        finishTasks();
        // This is null if the launcher started nothing, and the next line then throws
        // NullPointerException.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Class<? extends Activity> screen =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Waits for the AsyncTasks started so far, which run one after another, then runs what they
     * posted to the main thread.
     */
    static void finishTasks() throws Exception {
        FutureTask<Void> last = new FutureTask<Void>(() -> null);
        // An empty task queued behind the others completes only after all of them; get throws
        // TimeoutException after 30 seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get(30, TimeUnit.SECONDS);
        // Idling then runs onPostExecute and any observer callbacks the tasks posted; tasks
        // started by those callbacks are not waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(ListView list) {
        for (int i = 0; i < list.getCount(); i++) {
            // Passing null makes the adapter build a new view each time, bound from its current
            // cursor.
            CheckedTextView row = (CheckedTextView) list.getAdapter().getView(i, null, list);
            System.out.println((row.isChecked() ? "[x] " : "[ ] ") + i + " " + row.getText());
        }
    }
}
