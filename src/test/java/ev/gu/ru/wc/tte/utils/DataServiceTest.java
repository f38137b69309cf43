/*
 * Robolectric tests of DataService's fetch-and-cache rules against a throwaway HTTP server on the
 * loopback address. That server answers every path with the body in answer and the code in status,
 * and counts each request in calls. startServer sets the backend.url system property to the
 * server's address before building DataService, then registers a subscriber on the default
 * EventBus, and each fetch is checked through what the subscriber queued. The call count shows
 * whether a result came from the network or from what DataService kept, and the stored fetch times
 * in shared preferences are moved back to force a new request.
 */
package ev.gu.ru.wc.tte.utils;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import ev.gu.ru.wc.tte.data.MessageEvent;
import ev.gu.ru.wc.tte.models.vo.TeamVO;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The cache rules, against a server that answers what the test sets and counts the calls.
 */
@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {
    /**
     * AtomicInteger, because the server's handler runs on the server's own thread while the test
     * thread reads the count.
     */
    private final AtomicInteger calls = new AtomicInteger();
    /**
     * Events and teams in the order they were posted; a blocking queue lets the test wait for
     * results posted from another thread.
     */
    private final BlockingQueue<Object> posted = new LinkedBlockingQueue<>();
    private final Subscriber subscriber = new Subscriber(posted);
    /**
     * Takes what DataService posts, on the thread that posts it.
     */
    public static class Subscriber {
        private final BlockingQueue<Object> posted;

        Subscriber(BlockingQueue<Object> posted) {
            this.posted = posted;
        }

        @Subscribe
        public void onMessageEvent(MessageEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void onTeam(TeamVO team) {
            posted.add(team);
        }
    }

    /**
     * volatile, because the test thread changes these between calls while the server thread reads
     * them for each response.
     */
    private volatile String answer;
    private volatile int status = 200;
    private HttpServer server;
    private Context context;
    private DataService dataService;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            calls.incrementAndGet();
            // answer and status are read when each request arrives, so setting them before a call
            // decides that call's response.
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort());
        context = RuntimeEnvironment.getApplication();
        dataService = new DataService(context);
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(subscriber);
        server.stop(0);
    }

    /**
     * poll gives null after ten seconds with nothing posted, so an event that never comes shows up
     * as an exception on its first use.
     */
    private MessageEvent nextEvent() throws InterruptedException {
        return (MessageEvent) posted.poll(10, TimeUnit.SECONDS);
    }

    /**
     * Builds a JSON array of count matches with ids 1 to count, each of type group; for example,
     * matches(2) gives [{"id":1,"mT":"group"},{"id":2,"mT":"group"}].
     */
    private static String matches(int count) {
        StringBuilder json = new StringBuilder("[");
        for (int id = 1; id <= count; id++) {
            json.append(id > 1 ? "," : "").append("{\"id\":").append(id).append(",\"mT\":\"group\"}");
        }
        return json.append("]").toString();
    }

    /**
     * Moves the stored fetch time under key to 60000 ms before now; the tests use this to make a
     * kept entry old enough to be fetched again.
     */
    private void lastFetchAMinuteAgo(String key) {
        SharedPrefUtil.setLong(context, key, System.currentTimeMillis() - 60000L);
    }

    @Test
    public void matchesNeedAll64AndAreKeptForOneMinute() throws Exception {
        // With 63 matches the event is not a success and its list is empty, so a short list counts
        // as a failed fetch.
        answer = matches(63);
        dataService.getMatchesData(false);
        MessageEvent shortList = nextEvent();
        assertFalse(shortList.isTaskSuccess());
        assertEquals(0, shortList.getMatches().size());

        answer = matches(64);
        dataService.getMatchesData(false);
        assertTrue(nextEvent().isTaskSuccess());
        // An unforced second call is answered without a request: calls stays at 2, the short list
        // plus the full one.
        dataService.getMatchesData(false);
        MessageEvent cached = nextEvent();
        assertTrue(cached.isTaskSuccess());
        assertEquals(2, calls.get());

        // Each forced call reaches the server, so this loop adds 3 requests (2 + 3 = 5). Every
        // failing answer, whether short, empty or unparsable, still yields a success carrying the
        // 64 kept matches.
        for (String failed : List.of(matches(63), "[]", "not json")) {
            answer = failed;
            dataService.getMatchesData(true);
            MessageEvent fallBack = nextEvent();
            assertTrue(failed, fallBack.isTaskSuccess());
            assertEquals(64, fallBack.getMatches().size());
        }
        assertEquals(5, calls.get());

        // Moving the stored time back a minute makes an unforced call go to the server again,
        // which is request 6.
        lastFetchAMinuteAgo(DataService.SHARED_PREF_KEY_LAST_GET_MATCHES_TIME);
        dataService.getMatchesData(false);
        nextEvent();
        assertEquals(6, calls.get());

        // With the server gone, even a forced call falls back to the 64 kept matches.
        server.stop(0);
        dataService.getMatchesData(true);
        assertEquals(64, nextEvent().getMatches().size());
    }

    @Test
    public void stadiumsAndTeamListComeFromTheCacheOnceStored() throws Exception {
        // One stadium is enough to be accepted and kept, unlike matches, which needed 64.
        answer = "[{\"id\":1,\"n\":\"Luzhniki Stadium\"}]";
        dataService.getStadiumsData(false);
        assertEquals(1, nextEvent().getStadiums().size());
        dataService.getStadiumsData(false);
        assertEquals("Luzhniki Stadium", nextEvent().getStadiums().get(0).getName());
        assertEquals(1, calls.get());

        // A forced fetch that returns an empty array leaves the single kept stadium in place,
        // while calls rises to 2.
        answer = "[]";
        dataService.getStadiumsData(true);
        assertEquals(1, nextEvent().getStadiums().size());
        assertEquals(2, calls.get());

        // The team list is cached on its own: its first call is request 3, and its second is
        // served from what was kept.
        answer = "[{\"id\":17,\"n\":\"Brazil\"}]";
        dataService.getTeamListData(false);
        assertEquals(1, nextEvent().getTeams().size());
        dataService.getTeamListData(false);
        assertEquals("Brazil", nextEvent().getTeams().get(0).getName());
        assertEquals(3, calls.get());
    }

    @Test
    public void aTeamIsKeptForOneMinute() throws Exception {
        answer = "{\"id\":5,\"n\":\"Portugal\"}";
        dataService.getTeamData(5L, false);
        // A single team is posted as a TeamVO, not inside a MessageEvent, so it is taken from the
        // queue directly.
        assertEquals("Portugal", ((TeamVO) posted.poll(10, TimeUnit.SECONDS)).getName());
        dataService.getTeamData(5L, false);
        assertEquals("Portugal", ((TeamVO) posted.poll(10, TimeUnit.SECONDS)).getName());
        assertEquals(1, calls.get());

        // The time key for one team is the prefix followed by the id, so 5 here.
        lastFetchAMinuteAgo(DataService.SHARED_PREF_KEY_PREFIX_LAST_GET_TEAM_TIME + 5);
        dataService.getTeamData(5L, false);
        posted.poll(10, TimeUnit.SECONDS);
        assertEquals(2, calls.get());
    }

    @Test
    public void anErrorStatusIsHandledAsAFailure() throws Exception {
        answer = matches(64);
        dataService.getMatchesData(true);
        nextEvent();
        // From here every response has code 500 with the same body. Getting 64 matches therefore
        // shows the kept list was used instead of the body, while stadiums and teams, never
        // fetched in this test, come back null.
        status = 500;
        dataService.getMatchesData(true);
        assertEquals(64, nextEvent().getMatches().size());
        dataService.getStadiumsData(true);
        assertNull(nextEvent().getStadiums());
        dataService.getTeamListData(true);
        assertNull(nextEvent().getTeams());
        dataService.getTeamData(5L, true);
        // A failed team fetch still posts a TeamVO, and its id is null.
        assertNull(((TeamVO) posted.poll(10, TimeUnit.SECONDS)).getId());
    }

    @Test
    public void anUnreadableTeamWithNothingCachedIsPostedEmpty() throws Exception {
        answer = "";
        dataService.getTeamData(5L, true);
        assertNull(((TeamVO) posted.poll(10, TimeUnit.SECONDS)).getId());
    }
}
