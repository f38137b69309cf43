/*
 * Tests the launcher screen against the backend stub, with the schedule shifted so the first match
 * kicked off 30 minutes ago. One test checks the side menu, the current-match card and the five
 * upcoming cards. The other switches a card's time between stadium time and the device zone, set
 * to Tokyo, and back. Both read MainActivity's view fields directly.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.view.View;
import android.widget.TextView;

import backend.BackendStub;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.Start;
import ev.gu.ru.wc.tte.data.MenuItem;
import ev.gu.ru.wc.tte.utils.DataService;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BackendStub backend;

    @After
    public void stopBackend() {
        // Stopping the stub after each test frees its port for the next one.
        backend.stop();
    }

    @Test
    public void launcherShowsCurrentAndUpcomingMatches() throws Exception {
        backend = Start.startBackend(Start.minutesFromNow(-30));
        ActivityController<?> app = Start.launch();
        MainActivity home = (MainActivity) app.get();

        // Only PrimaryDrawerItem entries are counted, so other kinds of drawer item don't change
        // the expected six.
        int menuItems = 0;
        for (IDrawerItem item : home.drawer.getDrawerItems()) {
            menuItems += item instanceof PrimaryDrawerItem ? 1 : 0;
        }
        assertEquals(6, menuItems);
        assertEquals(MenuItem.HOME.getId(), home.drawer.getCurrentSelection());
        // The label names what a tap would switch to, so "Use my time" means stadium time is shown
        // now.
        assertEquals("Use my time", home.txtChangeTime.getText().toString());

        Start.waitUntil(() -> home.loadingIndicator.getVisibility() == View.GONE);
        List<String> current = Start.shownTexts(home.containerCurrentMatches);
        // Thirty minutes after kick-off the opening match counts as current, with its score, both
        // teams and its group.
        assertTrue(current.toString(), current.containsAll(List.of("Russia", "5", "0", "Saudi Arabia", "Group A")));
        assertEquals(View.VISIBLE, home.txtCurrentMatchesTitle.getVisibility());
        assertEquals(5, home.containerUpcomingMatches.getChildCount());
        List<String> upcoming = Start.shownTexts(home.containerUpcomingMatches.getChildAt(0));
        assertTrue(upcoming.toString(), upcoming.containsAll(List.of("Egypt", "Uruguay", "-")));
        // The countdown must read 20 hours and 20 to 29 minutes. With the first kick-off 30
        // minutes ago, that puts the two kick-offs just under 21 hours apart, and the range
        // absorbs a minute ticking over during the run.
        assertTrue(upcoming.toString(), upcoming.stream().anyMatch(text -> text.matches("20 hours 2\\d minutes ")));
        app.pause().stop().destroy();
    }

    @Test
    public void optionsSwitchMatchTimesBetweenStadiumAndDevice() throws Exception {
        String kickOff = Start.minutesFromNow(-30);
        backend = Start.startBackend(kickOff);
        // The default zone is JVM-wide, so it is saved here and restored in finally; otherwise
        // Tokyo would leak into later tests.
        TimeZone deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            MainActivity home = (MainActivity) Start.launch().get();
            // Waits for the single current-match card. Its time view is kept and read again after
            // each toggle.
            Start.waitUntil(() -> home.containerCurrentMatches.getChildCount() == 1);
            TextView time = home.containerCurrentMatches.getChildAt(0).findViewById(R.id.txt_time);
            String stadiumTime = time.getText().toString();

            Rows.click(home.imgToggleOptions);
            assertEquals(View.VISIBLE, home.containerOptions.getVisibility());
            Rows.click(home.txtChangeTime);
            // The read defaults to true, so the assertion passes only if the tap really stored
            // false.
            assertFalse(SharedPrefUtil.getBoolean(home, DataService.SHARED_PREF_KEY_USE_LOCAL_TIME, true));
            assertEquals("Use local time", home.txtChangeTime.getText().toString());
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The backend start is a UTC wall time. Parsing it as UTC and formatting it in the
            // default zone, Tokyo at UTC+9, gives the device time the card must now show; for
            // example, 09:30 UTC shows as 18:30.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(utc.parse(kickOff)), time.getText().toString());

            Rows.click(home.txtChangeTime);
            assertEquals("Use my time", home.txtChangeTime.getText().toString());
            // A second tap flips the flag back, and the card again shows the stadium time captured
            // before any tap.
            assertEquals(stadiumTime, time.getText().toString());
            Rows.click(home.imgToggleOptions);
            assertEquals(View.GONE, home.containerOptions.getVisibility());
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }
}
