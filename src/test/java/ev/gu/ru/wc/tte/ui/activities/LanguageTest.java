/*
 * Walks the language screen end to end. Cancel stores no locale. Picking row 0 stores "de", drops
 * the English push topic, clears cached match and team data, and starts home again. Because the
 * app ends the process on select, a security manager turns that exit into an exception the test
 * catches. The rebuilt home must then subscribe to the German topic and switch the default locale.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.Start;
import ev.gu.ru.wc.tte.utils.DataService;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Turns the app's Runtime.exit into an exception, so that the test goes on.
     */
    private static final class NoExit extends SecurityManager {
        /**
         * Every other check is allowed, so installing this manager blocks nothing but the exit.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            // The status goes into the message, so the test can assert that the exit used status
            // 0.
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void selectStoresLocaleMovesTopicClearsCacheAndRelaunches() throws Exception {
        // Started only for its side effect: launching home subscribes to the topic of the language
        // in use.
        Start.launch();
        // The later assertions read this same set object, both after the switch and after the
        // relaunch.
        Set<String> topics = FirebaseMessaging.getInstance().getSubscribedTopics();
        assertTrue(topics.contains("matches_en"));

        LanguageSelectionActivity cancelled = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        Rows.click(cancelled.findViewById(R.id.btn_cancel));
        assertTrue(cancelled.isFinishing());
        assertNull(SharedPrefUtil.getString(cancelled, SharedPrefUtil.KEY_SELECTED_LOCALE, null));

        LanguageSelectionActivity language = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
        // Twenty-two languages are listed. Rows are bound through the screen's own adapter.
        assertEquals(22, Rows.count(language.languageListView));
        int marked = language.getResources().getColor(R.color.main_text);
        // Row 1, the language in use, is drawn in the main text colour; row 0 is not.
        assertEquals(marked, ((TextView) Rows.row(language.languageListView, 1)).getCurrentTextColor());
        assertFalse(marked == ((TextView) Rows.row(language.languageListView, 0)).getCurrentTextColor());

        // Seeds the caches that a language change must drop. The team entry uses a single key
        // under the team-data prefix.
        SharedPrefUtil.setString(language, DataService.SHARED_PREF_KEY_LATEST_MATCHES_DATA, "[]");
        SharedPrefUtil.setString(language, DataService.SHARED_PREF_KEY_PREFIX_LATEST_TEAM_DATA + "32", "{}");
        Rows.row(language.languageListView, 0).performClick();
        // The manager is installed only around the select click and restored in finally, so the
        // exit trap cannot outlive this block. The looper is idled only after the restore.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        String exit = null;
        try {
            language.findViewById(R.id.btn_select).performClick();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            System.setSecurityManager(previous);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A null here would mean that no exit was attempted at all.
        assertEquals("exit 0", exit);

        assertEquals("de", SharedPrefUtil.getString(language, SharedPrefUtil.KEY_SELECTED_LOCALE, null));
        assertFalse(topics.contains("matches_en"));
        assertNull(SharedPrefUtil.getString(language, DataService.SHARED_PREF_KEY_LATEST_MATCHES_DATA, null));
        assertNull(SharedPrefUtil.getString(language, DataService.SHARED_PREF_KEY_PREFIX_LATEST_TEAM_DATA + "32", null));
        assertTrue(language.isFinishing());
        // The relaunch intent is only recorded, not run. Building MainActivity from it plays the
        // relaunch, which triggers the German subscription and locale checked below.
        Intent relaunch = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());

        Robolectric.buildActivity(MainActivity.class, relaunch).setup();
        assertTrue(topics.contains("matches_de"));
        assertEquals("de", Locale.getDefault().getLanguage());
    }
}
