/*
 * Tests the rate-this-app prompt on the home screen. Each case seeds the stored launch count and
 * first-launch time, builds MainActivity, idles the looper and looks the prompt up by its fragment
 * tag. The buttons then decide whether a store page opens, the counts reset, or the prompt is
 * switched off for good. The home field always holds the most recently built screen, which click
 * results and the stored helper read from.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    /**
     * One day in milliseconds: 86 400 000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private MainActivity home;

    /**
     * Starts home with the given earlier starts and first start; returns the rating prompt, if any.
     */
    private DialogFragment start(long earlierStarts, long firstLaunch) {
        Context context = RuntimeEnvironment.getApplication();
        // The stored count excludes the start about to be made, so 4 here makes this start the
        // fifth.
        SharedPrefUtil.setLong(context, SharedPrefUtil.KEY_LAUNCH_COUNT, earlierStarts);
        SharedPrefUtil.setLong(context, SharedPrefUtil.KEY_DATE_FIRST_LAUNCH, firstLaunch);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs work posted during setup, so a prompt added then can be
        // found by the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) home.getFragmentManager().findFragmentByTag("Rating");
    }

    private static void click(DialogFragment dialog, int id) {
        Rows.click(dialog.getView().findViewById(id));
    }

    private long stored(String key) {
        // The default of -1 tells a missing key apart from a stored 0.
        return SharedPrefUtil.getLong(home, key, -1L);
    }

    @Test
    public void promptComesAfterFiveStartsAndADay() {
        long now = System.currentTimeMillis();
        // A fourth start after two days gets no prompt, because there are too few starts.
        assertNull(start(3, now - 2 * DAY));
        assertNull(start(4, now - DAY / 2));
        // A fifth start after only half a day is still too soon; a fifth start after two days
        // brings the prompt, so both limits must be met.
        assertNotNull(start(4, now - 2 * DAY));
    }

    @Test
    public void yesThenRateOpensTheStoreAndNeverAsksAgain() {
        DialogFragment dialog = start(4, System.currentTimeMillis() - 2 * DAY);
        // Yes turns the same dialog into the rating question: the ask-rate text appears and the
        // yes button hides.
        click(dialog, R.id.btn_yes);
        View view = dialog.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.txt_ask_rate).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.btn_yes).getVisibility());
        click(dialog, R.id.btn_rate);
        // The store link carries the app's package name.
        assertEquals("market://details?id=ev.gu.ru.wc.tte", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(SharedPrefUtil.getBoolean(home, SharedPrefUtil.KEY_DO_NOT_SHOW_AGAIN, false));
        // Ten earlier starts two days ago would pass both limits, so getting no prompt shows the
        // do-not-show flag wins.
        assertNull(start(10, System.currentTimeMillis() - 2 * DAY));
    }

    @Test
    public void rateOpensTheWebListingWithoutAStore() {
        DialogFragment dialog = start(4, System.currentTimeMillis() - 2 * DAY);
        String web = "https://play.google.com/store/apps/details?id=ev.gu.ru.wc.tte";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Registers a browser for the web listing only. With checkActivities on, Robolectric
        // refuses to start an intent that nothing resolves, so the market link fails and the app
        // must fall back to this web URL.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(home.getApplication()).checkActivities(true);
        click(dialog, R.id.btn_yes);
        click(dialog, R.id.btn_rate);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void laterAndNotReallyResetTheCounts() {
        // Two paths are checked: yes then later, or not really on its own. Both must zero the
        // launch count and the first-launch time, so counting starts over.
        for (int[] buttons : new int[][]{{R.id.btn_yes, R.id.btn_later}, {R.id.btn_not_really}}) {
            DialogFragment dialog = start(4, System.currentTimeMillis() - 2 * DAY);
            for (int button : buttons) {
                click(dialog, button);
            }
            assertEquals(0L, stored(SharedPrefUtil.KEY_LAUNCH_COUNT));
            assertEquals(0L, stored(SharedPrefUtil.KEY_DATE_FIRST_LAUNCH));
        }
    }

    @Test
    public void doNotShowAgainStopsThePrompt() {
        DialogFragment dialog = start(4, System.currentTimeMillis() - 2 * DAY);
        click(dialog, R.id.btn_yes);
        click(dialog, R.id.btn_do_not_show);
        // Ten earlier starts two days ago would otherwise bring the prompt back.
        assertNull(start(10, System.currentTimeMillis() - 2 * DAY));
    }
}
