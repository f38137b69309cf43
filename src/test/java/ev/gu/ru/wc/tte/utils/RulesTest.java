/*
 * Plain checks of two utilities in the Robolectric application context: TeamFavoriteService's
 * stored favourites, and SecurityUtil.hashMac against a known HMAC-SHA256 result, with the data as
 * its first argument and the key as its second.
 */
package ev.gu.ru.wc.tte.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void favouritesMatchWholeIdsAndRemoveEveryCopy() {
        Context context = RuntimeEnvironment.getApplication();
        TeamFavoriteService favorites = new TeamFavoriteService(context);
        favorites.addFavorite(42L);
        favorites.addFavorite(7L);
        // 42 is added twice, so removing it must drop both copies. The check on 4 shows that ids
        // match whole and not as a prefix of 42.
        favorites.addFavorite(42L);
        assertTrue(favorites.isFavorite(42L));
        assertFalse(favorites.isFavorite(4L));

        favorites.removeFavorite(42L);
        assertFalse(favorites.isFavorite(42L));
        assertTrue(favorites.isFavorite(7L));
        // After the removal only 7 remains, stored as the plain string "7" under the favourites
        // key.
        assertEquals("7", SharedPrefUtil.getString(context, TeamFavoriteService.SHARED_PREF_KEY_FAVORITE_TEAMS, null));
    }

    @Test
    public void hashMacIsHmacSha256KeyedWithTheSecond() throws Exception {
        // RFC 4231, test case 2
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                new SecurityUtil().hashMac("what do ya want for nothing?", "Jefe"));
    }
}
