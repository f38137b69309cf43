/*
 * Tests two list rules without a backend: the countdown text on a match card, and the order and
 * filtering of the teams list. The countdown helper builds a match whose UTC kick-off lies a given
 * span after the start of the current minute. It adds that match's card to a team-detail screen
 * and returns the countdown view. The teams test marks two favourites, feeds four teams to the
 * adapter, and searches with and without the favourites-only flag.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.data.MatchType;
import ev.gu.ru.wc.tte.models.vo.MatchesVO;
import ev.gu.ru.wc.tte.models.vo.TeamVO;
import ev.gu.ru.wc.tte.ui.adapters.TeamsAdapter;
import ev.gu.ru.wc.tte.ui.fragments.MatchDetailFragment;
import ev.gu.ru.wc.tte.utils.CommonUtils;
import ev.gu.ru.wc.tte.utils.TeamFavoriteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {
    /**
     * Spans in milliseconds; DAY works out to 86 400 000.
     */
    private static final long MINUTE = 60000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * The countdown of a match card whose kick-off is this far past the current minute.
     */
    private static TextView countdown(TeamDetailActivity host, long ahead) {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        MatchesVO match = new MatchesVO();
        match.setId(1L);
        match.setHomeId(9L);
        match.setAwayId(15L);
        match.setMatchType(MatchType.finall);
        // Flooring now to the minute puts the kick-off exactly `ahead` past that minute. Some
        // seconds of the minute have already gone, so the time left is just under `ahead`, and
        // each expected countdown shows one minute less than its span.
        match.setTimeStr(utc.format(new Date(System.currentTimeMillis() / MINUTE * MINUTE + ahead)));
        // The local time string is the same wall time with ":00" seconds appended.
        match.setLocalTimeStr(match.getTimeStr() + ":00");
        MatchDetailFragment card = CommonUtils.createMatchDetailFragment(host, match);
        // commitNow attaches the card at once, so its view exists when it is read below.
        host.getSupportFragmentManager().beginTransaction().add(R.id.container_matches, card).commitNow();
        return card.getView().findViewById(R.id.txt_elapsed_time);
    }

    @Test
    public void countdownNamesEachUnitAfterTheFirst() {
        TeamDetailActivity host = Robolectric.buildActivity(TeamDetailActivity.class).create().start().get();
        // DAY + 6 min reads "1 day 0 hours 5 minutes ": a singular day for 1, while zero units are
        // still printed and pluralised.
        assertEquals("1 day 0 hours 5 minutes ", countdown(host, DAY + 6 * MINUTE).getText().toString());
        // 2 h 2 min, less a few seconds, reads "2 hours 1 minute ", with the singular minute.
        assertEquals("2 hours 1 minute ", countdown(host, 2 * HOUR + 2 * MINUTE).getText().toString());
        assertEquals("3 days 4 hours 0 minutes ", countdown(host, 3 * DAY + 4 * HOUR + MINUTE).getText().toString());
        // A kick-off one minute in the past hides the countdown entirely.
        assertEquals(View.GONE, countdown(host, -MINUTE).getVisibility());

        // A card built with no match at all must also keep the countdown hidden.
        MatchDetailFragment noTime = new MatchDetailFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container_matches, noTime).commitNow();
        assertEquals(View.GONE, noTime.getView().findViewById(R.id.txt_elapsed_time).getVisibility());
    }

    @Test
    public void favouritesComeFirstAndFavouritesOnlyNarrowsTheSearch() {
        Context context = RuntimeEnvironment.getApplication();
        // Marks ids 17 and 21, which are Brazil and Germany in the list below, as favourites.
        new TeamFavoriteService(context).addFavorite(17L);
        new TeamFavoriteService(context).addFavorite(21L);
        TeamsAdapter adapter = new TeamsAdapter(context, null);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        List<TeamVO> teams = new ArrayList<>();
        long[] ids = {5, 17, 21, 28};
        String[] names = {"Portugal", "Brazil", "Germany", "England"};
        for (int i = 0; i < ids.length; i++) {
            TeamVO team = new TeamVO();
            team.setId(ids[i]);
            team.setName(names[i]);
            teams.add(team);
        }
        adapter.setData(teams);
        // Favourites come first, Germany ahead of Brazil, before the two other teams.
        assertEquals("Germany", Rows.texts(list, 0).get(0));
        assertEquals("Brazil", Rows.texts(list, 1).get(0));

        // An empty query with the favourites-only flag leaves just the two favourites.
        adapter.searchTeam("", true);
        assertEquals(2, Rows.count(list));
        // Matching ignores case: "AN" finds Germany but not Brazil.
        adapter.searchTeam("AN", true);
        assertEquals(1, Rows.count(list));
        assertEquals("Germany", Rows.texts(list, 0).get(0));
        // Without the flag, "an" matches Germany and England but neither Portugal nor Brazil, and
        // the favourite keeps row 0.
        adapter.searchTeam("an", false);
        assertEquals(2, Rows.count(list));
        assertEquals("England", Rows.texts(list, 1).get(0));
    }
}
