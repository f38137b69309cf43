package ev.gu.ru.wc.tte.ui.activities;

import android.content.Intent;
import android.widget.TextView;

import backend.BackendStub;

import ev.gu.ru.wc.tte.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TeamDetailTest {
    private BackendStub backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void showsTeamRecordAndMatches() throws Exception {
        backend = Start.startBackend(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamDetailActivity.class)
                .putExtra(TeamDetailActivity.EXTRA_TEAM_ID, 32L);
        TeamDetailActivity team = Robolectric.buildActivity(TeamDetailActivity.class, intent).setup().get();
        Start.waitUntil(() -> team.containerMatches.getChildCount() == 4);

        assertEquals("Japan", team.txtTeamName.getText().toString());
        assertEquals("6", team.txtAppearances.getText().toString());
        List<String> record = new ArrayList<>();
        for (TextView view : new TextView[]{team.txtMatchesPlayed, team.txtWin, team.txtDraw, team.txtLoss,
                team.txtGoalsFor, team.txtGoalsAgainst, team.txtPoints, team.txtGroupRank}) {
            record.add(view.getText().toString());
        }
        assertEquals(List.of("3", "1", "1", "1", "4", "4", "4", "2"), record);
        List<String> matches = Start.shownTexts(team.containerMatches);
        assertTrue(matches.toString(), matches.containsAll(List.of("Colombia", "Senegal", "Poland", "Belgium", "Round of 16")));
    }
}
