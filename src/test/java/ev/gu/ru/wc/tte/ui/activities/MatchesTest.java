package ev.gu.ru.wc.tte.ui.activities;

import android.view.View;

import backend.BackendStub;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MatchesTest {
    private BackendStub backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void listsAllMatchesWithScoresAndRounds() throws Exception {
        backend = Start.startBackend(null);
        MatchesActivity matches = Robolectric.buildActivity(MatchesActivity.class).setup().get();
        Start.waitUntil(() -> Rows.count(matches.containerResultList) == 64);

        List<String> opening = Rows.texts(matches.containerResultList, 0);
        assertTrue(opening.toString(), opening.containsAll(List.of("2018-06-14 18:00", "Luzhniki Stadium", "Russia", "5", "0", "Saudi Arabia", "Group A")));
        List<String> last = Rows.texts(matches.containerResultList, 63);
        assertTrue(last.toString(), last.containsAll(List.of("France", "4", "2", "Croatia", "Final")));

        matches.findViewById(R.id.refresh).performClick();
        assertEquals(View.VISIBLE, matches.loadingIndicator.getVisibility());
        Start.waitUntil(() -> matches.loadingIndicator.getVisibility() == View.GONE);
        assertEquals(64, Rows.count(matches.containerResultList));
    }
}
