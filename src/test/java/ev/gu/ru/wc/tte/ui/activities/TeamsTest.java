/*
 * Robolectric tests of the team list against the local backend. They cover search narrowing and
 * highlighting, marking a favourite, the favourites-only filter, opening a team, and team names in
 * the language stored in shared preferences. startTeams starts the backend, keeps it for
 * stopBackend and waits until all 32 rows are present, so any filtering a test checks starts from
 * the full list.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import backend.BackendStub;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.Start;
import ev.gu.ru.wc.tte.data.MenuItem;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;
import ev.gu.ru.wc.tte.utils.TeamFavoriteService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamsTest {
    private BackendStub backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    private TeamsActivity startTeams() throws Exception {
        backend = Start.startBackend(null);
        TeamsActivity teams = Robolectric.buildActivity(TeamsActivity.class).setup().get();
        Start.waitUntil(() -> Rows.count(teams.containerResultList) == 32);
        return teams;
    }

    @Test
    public void searchFavouriteAndOpenTeam() throws Exception {
        TeamsActivity teams = startTeams();
        assertEquals(MenuItem.TEAMS.getId(), teams.drawer.getCurrentSelection());

        // Only one of the 32 names contains "bra", so the filter must leave exactly one row.
        teams.teamSearch.setText("bra");
        assertEquals(1, Rows.count(teams.containerResultList));
        View brazil = Rows.row(teams.containerResultList, 0);
        TextView name = brazil.findViewById(R.id.txt_team);
        assertEquals("Brazil", name.getText().toString());
        // Characters 0 to 3 are the matched "Bra"; the first span found there must carry the
        // search_matched colour.
        ForegroundColorSpan[] matched = ((Spanned) name.getText()).getSpans(0, 3, ForegroundColorSpan.class);
        assertEquals(teams.getResources().getColor(R.color.search_matched), matched[0].getForegroundColor());

        brazil.findViewById(R.id.img_favorite_star).performClick();
        // 17 is this team's id; the same id must reach the started intent below.
        assertTrue(new TeamFavoriteService(teams).isFavorite(17L));
        teams.teamSearch.setText("");
        teams.cbxShowFavoritesOnly.setChecked(true);
        // With the search cleared and the favourites-only box checked, the one row left is the
        // team just starred.
        assertEquals(1, Rows.count(teams.containerResultList));

        brazil.findViewById(R.id.container).performClick();
        Intent next = shadowOf(teams).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(17L, next.getLongExtra(TeamDetailActivity.EXTRA_TEAM_ID, -1L));
    }

    @Test
    public void teamNamesComeInTheStoredLanguage() throws Exception {
        // The locale is stored before startTeams, so the activity finds it from its first load;
        // with "de" the search must find the German name.
        SharedPrefUtil.setString(RuntimeEnvironment.getApplication(), SharedPrefUtil.KEY_SELECTED_LOCALE, "de");
        TeamsActivity teams = startTeams();

        teams.teamSearch.setText("deutsch");
        assertEquals("Deutschland", ((TextView) Rows.row(teams.containerResultList, 0).findViewById(R.id.txt_team)).getText().toString());
    }
}
