/*
 * Tests the groups screen against the local backend stub. It must fill eight group tables, and it
 * must serve them from a stored copy while the last fetch is under a minute old. The cache test
 * points the app elsewhere through the backend.url property, the same property Start sets. Each
 * newly built activity then shows whether its rows came from the network or from the stored copy.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.view.View;

import backend.BackendStub;

import ev.gu.ru.wc.tte.Start;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    private BackendStub backend;

    /**
     * Stops the stub after each test, so the next test starts its own on a fresh free port.
     */
    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void showsEightGroupTables() throws Exception {
        // Passes null as the start, unlike the launcher run, which shifts the schedule.
        backend = Start.startBackend(null);
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        // The adapter's item count reaches 8, one row per group, only once the answer has been
        // bound on the main looper.
        Start.waitUntil(() -> Rows.count(groups.containerResultList) == 8);

        // Row 7, the last of the eight, is Group H. Its texts come in layout order: the title,
        // then for each team its name followed by eight numbers.
        List<String> groupH = Rows.texts(groups.containerResultList, 7);
        assertEquals("Group H", groupH.get(0));
        // Colombia's texts plus Japan's are 2 × 9 = 18 entries, hence the sublist length.
        int first = groupH.indexOf("Colombia");
        // played, won, drawn, lost, for, against, difference, points; Japan ahead of Senegal on fair play
        assertEquals(List.of("Colombia", "3", "2", "0", "1", "5", "2", "3", "6", "Japan", "3", "1", "1", "1", "4", "4", "0", "4"),
                groupH.subList(first, first + 18));
    }

    @Test
    public void groupsComeFromTheCacheWithinAMinute() throws Exception {
        backend = Start.startBackend(null);
        GroupsActivity fetched = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        Start.waitUntil(() -> Rows.count(fetched.containerResultList) == 8);
        // From here on, requests go to a port that is not the stub's, so none of them reaches it.
        System.setProperty("backend.url", "http://127.0.0.1:1");

        GroupsActivity cached = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        // This is asserted straight after setup, without waiting. Rows that are already present,
        // with the indicator already hidden, can only come from the stored copy.
        assertEquals(8, Rows.count(cached.containerResultList));
        assertEquals(View.GONE, cached.loadingIndicator.getVisibility());

        long lastFetch = SharedPrefUtil.getLong(cached, GroupsActivity.SHARED_PREF_KEY_LAST_GET_GROUPS_TIME, 0L);
        // Moving the stored fetch time back 60 000 ms makes the copy a full minute old, so the
        // next screen tries the network. That request fails, and the eight cached rows must stay.
        SharedPrefUtil.setLong(cached, GroupsActivity.SHARED_PREF_KEY_LAST_GET_GROUPS_TIME, lastFetch - 60000L);
        GroupsActivity failed = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        Start.waitUntil(() -> failed.loadingIndicator.getVisibility() == View.GONE);
        assertEquals(8, Rows.count(failed.containerResultList));

        // This time the stub's own port is reached, but under /missing, which is a different
        // failure from an unreachable port. The cached rows must survive it too.
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.getPort() + "/missing");
        GroupsActivity refused = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        Start.waitUntil(() -> refused.loadingIndicator.getVisibility() == View.GONE);
        assertEquals(8, Rows.count(refused.containerResultList));
    }
}
