/*
 * Robolectric tests that load the stadium list from a locally started backend, tap one card and
 * check the detail screen that the tap opens. Every test goes through tapSaintPetersburg, which
 * starts the backend and stores it in the field that stopBackend stops after each test, so that
 * call has to come before anything else in a test. The detail tests build StadiumDetailActivity
 * from the intent the tap produced and then walk its three tabs with assertEachTab.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.content.Intent;

import backend.BackendStub;

import ev.gu.ru.wc.tte.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StadiumsTest {
    private BackendStub backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Taps the third stadium of the list and returns the intent the list starts.
     */
    private Intent tapSaintPetersburg() throws Exception {
        backend = Start.startBackend(null);
        StadiumListActivity list = Robolectric.buildActivity(StadiumListActivity.class).setup().get();
        // The wait for all 12 rows comes before reading row index 2, the third card, so that the
        // index points at a filled-in row rather than at a list still loading.
        Start.waitUntil(() -> Rows.count(list.containerResultList) == 12);
        // The texts of that row in view order: name, city, capacity label and capacity value.
        List<String> card = Rows.texts(list.containerResultList, 2);
        assertEquals(List.of("Saint Petersburg Stadium", "Saint Petersburg", "Capacity", "64,468"), card);
        Rows.row(list.containerResultList, 2).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void tapOpensThatStadium() throws Exception {
        Intent next = tapSaintPetersburg();
        assertEquals(StadiumDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the stadium id, 3 for this card; -1 is only the default for a missing
        // extra, so a tap that put no id fails the check with -1.
        assertEquals(3L, next.getLongExtra(StadiumDetailActivity.EXTRA_STADIUM_ID, -1L));
    }

    /**
     * Each tab's title and the facts its page shows.
     */
    private static void assertEachTab(StadiumDetailActivity stadium) throws Exception {
        String[] titles = {"STADIUM", "CITY", "FAN FEST"};
        List<List<String>> facts = List.of(
                List.of("Saint Petersburg", "Kisho Kurokawa", "64,468", "Krestovsky Island", "FC Zenit"),
                List.of("1703", "5,351,935", "634 km"),
                List.of("Konyushennaya Square", "15,000",
                        "In the historic centre, beside the Church of the Saviour on Spilled Blood."));
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(titles[tab], stadium.tabLayout.getTabAt(tab).getText().toString());
            // The page is switched before the wait, and the wait only needs every expected fact to
            // be among the pager's shown texts, so other texts on the page do not fail it.
            stadium.viewPager.setCurrentItem(tab);
            List<String> expected = facts.get(tab);
            Start.waitUntil(() -> Start.shownTexts(stadium.viewPager).containsAll(expected));
        }
    }

    @Test
    public void stadiumShowsEachTab() throws Exception {
        StadiumDetailActivity stadium = Robolectric.buildActivity(StadiumDetailActivity.class, tapSaintPetersburg()).setup().get();
        Start.waitUntil(() -> stadium.txtStadiumName.getText().length() > 0);
        assertEquals("Saint Petersburg Stadium", stadium.txtStadiumName.getText().toString());
        assertEachTab(stadium);
    }

    @Test
    public void aRecreatedStadiumKeepsEachTab() throws Exception {
        ActivityController<StadiumDetailActivity> controller = Robolectric.buildActivity(StadiumDetailActivity.class, tapSaintPetersburg()).setup();
        assertEachTab(controller.get());
        // recreate destroys the activity and builds a new one, so the second check, through a
        // fresh controller.get(), proves that the new instance still fills each tab.
        controller.recreate();
        assertEachTab(controller.get());
    }
}
