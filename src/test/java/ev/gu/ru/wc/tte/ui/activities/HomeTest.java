package ev.gu.ru.wc.tte.ui.activities;

import android.view.View;

import backend.BackendStub;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.Start;
import ev.gu.ru.wc.tte.data.MenuItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BackendStub backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void launcherShowsCurrentAndUpcomingMatches() throws Exception {
        backend = Start.startBackend(Start.minutesFromNow(-30));
        ActivityController<?> app = Start.launch();
        MainActivity home = (MainActivity) app.get();

        int menuItems = 0;
        for (IDrawerItem item : home.drawer.getDrawerItems()) {
            menuItems += item instanceof PrimaryDrawerItem ? 1 : 0;
        }
        assertEquals(6, menuItems);
        assertEquals(MenuItem.HOME.getId(), home.drawer.getCurrentSelection());
        assertEquals("Use my time", home.txtChangeTime.getText().toString());

        Start.waitUntil(() -> home.loadingIndicator.getVisibility() == View.GONE);
        List<String> current = Start.shownTexts(home.containerCurrentMatches);
        assertTrue(current.toString(), current.containsAll(List.of("Russia", "5", "0", "Saudi Arabia", "Group A")));
        assertEquals(View.VISIBLE, home.txtCurrentMatchesTitle.getVisibility());
        assertEquals(5, home.containerUpcomingMatches.getChildCount());
        List<String> upcoming = Start.shownTexts(home.containerUpcomingMatches.getChildAt(0));
        assertTrue(upcoming.toString(), upcoming.containsAll(List.of("Egypt", "Uruguay", "-")));
        assertTrue(upcoming.toString(), upcoming.stream().anyMatch(text -> text.matches("20 hours 2\\d minutes ")));
        app.pause().stop().destroy();
    }
}
