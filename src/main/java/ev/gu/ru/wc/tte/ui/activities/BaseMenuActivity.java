/*
 * Adds a side drawer menu and ad-aware navigation to the base screen. A subclass builds the drawer
 * with its own menu item's identifier. Each drawer click goes through moveToNextScreen, which
 * counts navigations in shared preferences. On every COUNT_TILL_AD-th navigation it shows the
 * loaded interstitial instead of starting the next screen. The pending intent waits in nextIntent
 * until afterInterstitialAd starts it when the ad closes.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import ev.gu.ru.wc.tte.BuildConfig;
import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.data.CommonConstants;
import ev.gu.ru.wc.tte.data.MenuItem;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;

public abstract class BaseMenuActivity extends BaseActivity {
    protected Drawer drawer;

    /**
     * Identifier of this screen's menu item, set by buildDrawer; while it is still 0, onResume
     * skips reselection.
     */
    protected int selectedActivity;

    protected Intent nextIntent = null;

    @Override
    protected void onResume() {
        super.onResume();
        // Restores this screen's highlight, which moves when another item is tapped; false keeps
        // the click listener from firing, so this does not navigate again.
        if (selectedActivity > 0) {
            drawer.setSelection(selectedActivity, false);
        }
    }

    /**
     * Attaches the drawer to this activity inside the view with id container, with a fixed footer,
     * and highlights the item whose identifier equals selectedActivity.
     */
    protected Drawer buildDrawer(final Context context, int selectedActivity) {
        this.selectedActivity = selectedActivity;
        return new DrawerBuilder()
                .withSliderBackgroundColorRes(R.color.background)
                .withActivity(this)
                .withRootView(findViewById(R.id.container))
                .withDrawerGravity(Gravity.LEFT)
                .withDrawerWidthDp(250)
                .withStickyFooter(R.layout.footer_side_menu)
                .withHeaderPadding(true)
                .addDrawerItems(
                        buildDrawerItem(MenuItem.HOME),
                        new DividerDrawerItem(),
                        buildDrawerItem(MenuItem.TEAMS),
                        buildDrawerItem(MenuItem.GROUPS),
                        buildDrawerItem(MenuItem.MATCHES),
                        buildDrawerItem(MenuItem.STADIUMS),
                        new DividerDrawerItem(),
                        buildDrawerItem(MenuItem.LANGUAGE)
                )
                .withSelectedItem(selectedActivity)
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Maps each item identifier to a screen class; dividers match no branch
                        // and do nothing. Tapping the current screen's item still goes through
                        // moveToNextScreen and counts toward the ad interval.
                        if (drawerItem.getIdentifier() == MenuItem.HOME.getId()) {
                            moveToNextScreen(MainActivity.class);
                        } else if (drawerItem.getIdentifier() == MenuItem.TEAMS.getId()) {
                            moveToNextScreen(TeamsActivity.class);
                        } else if (drawerItem.getIdentifier() == MenuItem.GROUPS.getId()) {
                            moveToNextScreen(GroupsActivity.class);
                        } else if (drawerItem.getIdentifier() == MenuItem.MATCHES.getId()) {
                            moveToNextScreen(MatchesActivity.class);
                        } else if (drawerItem.getIdentifier() == MenuItem.STADIUMS.getId()) {
                            moveToNextScreen(StadiumListActivity.class);
                        } else if (drawerItem.getIdentifier() == MenuItem.LANGUAGE.getId()) {
                            moveToNextScreen(LanguageSelectionActivity.class);
                        }

                        return false;
                    }
                })
                .build();
    }

    /**
     * The identifier set here is the value that both the click listener and setSelection compare
     * against.
     */
    protected PrimaryDrawerItem buildDrawerItem(MenuItem menuItem) {
        return new PrimaryDrawerItem()
                .withName(menuItem.getTitleId())
                .withIdentifier(menuItem.getId())
                .withTextColorRes(R.color.main_text)
                .withSelectedTextColorRes(R.color.colorAccent)
                .withSelectedColorRes(R.color.background);
    }

    /**
     * The count read before the increment decides the ad. With a COUNT_TILL_AD of 3, stored counts
     * 1 and 2 navigate directly, count 3 shows the ad, then count 6, and so on; the zero check
     * keeps the very first navigation ad-free.
     */
    protected void moveToNextScreen(Class nextClass) {
        Long adCount = SharedPrefUtil.getLong(getApplicationContext(),
                SharedPrefUtil.KEY_AD_COUNT, 0L);

        SharedPrefUtil.setLong(getApplicationContext(), SharedPrefUtil.KEY_AD_COUNT, adCount + 1L);

        nextIntent = new Intent(BaseMenuActivity.this, nextClass);
        if (adCount > 0 && (adCount % CommonConstants.COUNT_TILL_AD) == 0 && BuildConfig.ENABLE_AD) {
            // If the ad has not loaded yet, navigation happens at once and this turn's ad is
            // skipped rather than retried.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                startActivity(nextIntent);
            }
        } else {
            if (nextIntent != null) {
                startActivity(nextIntent);
            }
        }
    }

    /**
     * Same counting and ad logic as moveToNextScreen, but for an intent the caller has already
     * built.
     */
    protected void moveToNextScreenByIntent(Intent intent) {
        Long adCount = SharedPrefUtil.getLong(getApplicationContext(),
                SharedPrefUtil.KEY_AD_COUNT, 0L);

        SharedPrefUtil.setLong(getApplicationContext(), SharedPrefUtil.KEY_AD_COUNT, adCount + 1L);

        nextIntent = intent;
        if (adCount > 0 && (adCount % CommonConstants.COUNT_TILL_AD) == 0 && BuildConfig.ENABLE_AD) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                startActivity(nextIntent);
            }
        } else {
            if (nextIntent != null) {
                startActivity(nextIntent);
            }
        }
    }

    @Override
    protected void afterInterstitialAd() {
        // Runs after the interstitial closes; nextIntent still holds the screen chosen when the ad
        // was shown.
        if (nextIntent != null) {
            startActivity(nextIntent);
        }
    }
}
