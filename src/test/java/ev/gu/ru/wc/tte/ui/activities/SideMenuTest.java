/*
 * Tests the home screen's side menu. Selecting each item in MenuItem order starts its screen, and
 * each such move is counted in shared preferences for the interstitial ad. After six moves the
 * count is six. The seventh move, made from the stadium list, reaches the interstitial and still
 * opens the stadium detail.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.content.Intent;

import ev.gu.ru.wc.tte.data.MenuItem;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    @Test
    public void eachItemOpensItsScreenAndTheSeventhMovePassesTheInterstitial() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        Class<?>[] screens = {MainActivity.class, TeamsActivity.class, GroupsActivity.class, MatchesActivity.class,
                StadiumListActivity.class, LanguageSelectionActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Passing true fires the selection listener as a tap would. The index into
            // MenuItem.values() must stay in step with the screens array.
            home.drawer.setSelection(MenuItem.values()[i].getId(), true);
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // Pausing and resuming puts the drawer selection back on home.
        controller.pause().resume();
        assertEquals(MenuItem.HOME.getId(), home.drawer.getCurrentSelection());
        assertEquals(6L, (long) SharedPrefUtil.getLong(home, SharedPrefUtil.KEY_AD_COUNT, 0L));

        // the 7th move asks the interstitial, which never loads, so the screen opens at once
        StadiumListActivity stadiums = Robolectric.buildActivity(StadiumListActivity.class).setup().get();
        stadiums.showStadiumDetail(3L);
        assertEquals(StadiumDetailActivity.class.getName(), shadowOf(stadiums).getNextStartedActivity().getComponent().getClassName());
        // The count is read through home because shared preferences are per app, so both screens
        // see the same value.
        assertEquals(7L, (long) SharedPrefUtil.getLong(home, SharedPrefUtil.KEY_AD_COUNT, 0L));
    }
}
