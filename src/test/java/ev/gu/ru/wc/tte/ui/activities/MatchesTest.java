/*
 * Tests the matches screen against the backend stub. It must list all 64 matches with time,
 * stadium, teams, score and round, and keep them after a manual refresh. It must also switch the
 * shown kick-off times between stadium time and the device zone. The zone test sets Tokyo as the
 * JVM default and restores the previous zone in finally.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.view.View;

import backend.BackendStub;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.Start;
import ev.gu.ru.wc.tte.utils.DataService;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MatchesTest {
    private BackendStub backend;

    @After
    public void stopBackend() {
        // Stopping the stub after each test frees its port for the next one.
        backend.stop();
    }

    @Test
    public void listsAllMatchesWithScoresAndRounds() throws Exception {
        backend = Start.startBackend(null);
        MatchesActivity matches = Robolectric.buildActivity(MatchesActivity.class).setup().get();
        // 64 rows, one per match the stub serves, are counted once the answer is bound.
        Start.waitUntil(() -> Rows.count(matches.containerResultList) == 64);

        List<String> opening = Rows.texts(matches.containerResultList, 0);
        // Row 0 shows the opening match in stadium time, which is the default.
        assertTrue(opening.toString(), opening.containsAll(List.of("2018-06-14 18:00", "Luzhniki Stadium", "Russia", "5", "0", "Saudi Arabia", "Group A")));
        List<String> last = Rows.texts(matches.containerResultList, 63);
        // Row 63, the last row, is the final with its score.
        assertTrue(last.toString(), last.containsAll(List.of("France", "4", "2", "Croatia", "Final")));

        // Tapping refresh shows the indicator at once, before the answer arrives from another
        // thread. The wait then sees it hidden again, with the row count unchanged.
        matches.findViewById(R.id.refresh).performClick();
        assertEquals(View.VISIBLE, matches.loadingIndicator.getVisibility());
        Start.waitUntil(() -> matches.loadingIndicator.getVisibility() == View.GONE);
        assertEquals(64, Rows.count(matches.containerResultList));
    }

    @Test
    public void optionsSwitchMatchTimesBetweenStadiumAndDevice() throws Exception {
        backend = Start.startBackend(null);
        TimeZone deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            MatchesActivity matches = Robolectric.buildActivity(MatchesActivity.class).setup().get();
            Start.waitUntil(() -> Rows.count(matches.containerResultList) == 64);

            Rows.click(matches.imgToggleOptions);
            assertEquals(View.VISIBLE, matches.containerOptions.getVisibility());
            Rows.click(matches.txtChangeTime);
            assertFalse(SharedPrefUtil.getBoolean(matches, DataService.SHARED_PREF_KEY_USE_LOCAL_TIME, true));
            assertEquals("Use local time", matches.txtChangeTime.getText().toString());
            // Tokyo time (UTC+9) reads six hours after the stadium time shown by default, 18:00
            // becoming 00:00 the next day. That places the stadium clock at UTC+3.
            assertEquals("2018-06-15 00:00", Rows.texts(matches.containerResultList, 0).get(0));

            Rows.click(matches.txtChangeTime);
            assertEquals("Use my time", matches.txtChangeTime.getText().toString());
            // Tapping again restores the stadium time and the original label.
            assertEquals("2018-06-14 18:00", Rows.texts(matches.containerResultList, 0).get(0));
            Rows.click(matches.imgToggleOptions);
            assertEquals(View.GONE, matches.containerOptions.getVisibility());
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }
}
