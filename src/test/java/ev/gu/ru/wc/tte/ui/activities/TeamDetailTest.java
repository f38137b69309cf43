/*
 * Robolectric tests for the team detail screen, opened directly with an intent that carries a team
 * id instead of going through the team list. Each test starts the backend itself and keeps it in
 * the field that stopBackend stops afterwards. They check the record and matches shown for one
 * team, that recreating the activity does not add the match rows a second time, and that a backend
 * which is already stopped leaves the screen empty with the loading indicator hidden.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendStub;

import ev.gu.ru.wc.tte.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamDetailTest {
    private BackendStub backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Runs the activity through setup (create, start, resume) with the id under EXTRA_TEAM_ID, and
     * returns the controller so that a test can recreate it.
     */
    private static ActivityController<TeamDetailActivity> open(long teamId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity.class)
                .putExtra(TeamDetailActivity.EXTRA_TEAM_ID, teamId);
        return Robolectric.buildActivity(TeamDetailActivity.class, intent).setup();
    }

    @Test
    public void showsTeamRecordAndMatches() throws Exception {
        backend = Start.startBackend(null);
        TeamDetailActivity team = open(32L).get();
        Start.waitUntil(() -> team.containerMatches.getChildCount() == 4);

        assertEquals("Japan", team.txtTeamName.getText().toString());
        assertEquals("6", team.txtAppearances.getText().toString());
        List<String> record = new ArrayList<>();
        for (TextView view : new TextView[]{team.txtMatchesPlayed, team.txtWin, team.txtDraw, team.txtLoss,
                team.txtGoalsFor, team.txtGoalsAgainst, team.txtPoints, team.txtGroupRank}) {
            record.add(view.getText().toString());
        }
        // The values follow the order of the views above: played, won, drawn, lost, goals for,
        // goals against, points, group rank. For example, one win and one draw give 3 + 1 = 4
        // points.
        assertEquals(List.of("3", "1", "1", "1", "4", "4", "4", "2"), record);
        List<String> matches = Start.shownTexts(team.containerMatches);
        assertTrue(matches.toString(), matches.containsAll(List.of("Colombia", "Senegal", "Poland", "Belgium", "Round of 16")));
    }

    @Test
    public void aRecreatedScreenShowsEachMatchOnce() throws Exception {
        backend = Start.startBackend(null);
        ActivityController<TeamDetailActivity> controller = open(32L);
        Start.waitUntil(() -> controller.get().containerMatches.getChildCount() == 4);
        controller.recreate();
        // Idling the main looper runs the work that the new instance queued, so the count below
        // checks the recreated screen; 4 and not 8 means the earlier rows were not added again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Japan", controller.get().txtTeamName.getText().toString());
        assertEquals(4, controller.get().containerMatches.getChildCount());
    }

    @Test
    public void aTeamThatCannotBeHadStopsTheSpinner() throws Exception {
        backend = Start.startBackend(null);
        // Stopping the server right after starting it leaves the activity's request with no server
        // to answer; the test passes once the indicator is GONE and no team name was set.
        backend.stop();
        TeamDetailActivity team = open(32L).get();
        Start.waitUntil(() -> team.loadingIndicator.getVisibility() == View.GONE);
        assertEquals(0, team.txtTeamName.getText().length());
    }
}
