/*
 * Shows a list of languages, and when the user confirms, moves the app to the chosen language and
 * restarts it. onCreate binds the views with ButterKnife, fills the RecyclerView from a
 * LanguageAdapter that tracks the selection, and may load a banner ad. select runs a fixed order
 * of steps: it unsubscribes from the topic of the previously stored locale, stores the new locale,
 * wipes the cached data keys, relaunches the launcher activity and then ends the process.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;

import ev.gu.ru.wc.tte.BuildConfig;
import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.data.Language;
import ev.gu.ru.wc.tte.fcm.WcFirebaseMessagingService;
import ev.gu.ru.wc.tte.ui.adapters.LanguageAdapter;
import ev.gu.ru.wc.tte.utils.DataService;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;

public class LanguageSelectionActivity extends BaseActivity {

    /**
     * getClass().getName() yields the fully qualified class name, so log lines carry the package
     * as well.
     */
    private String TAG = getClass().getName();

    @BindView(R.id.adView)
    AdView adView;

    @BindView(R.id.container_language_list)
    RecyclerView languageListView;
    private LanguageAdapter languageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selection);
        ButterKnife.bind(this);

        languageAdapter = new LanguageAdapter(this);

        languageListView.setLayoutManager(new LinearLayoutManager(this));

        languageListView.setItemAnimator(new DefaultItemAnimator());

        languageListView.setAdapter(languageAdapter);

        // The banner is requested only when the build flag is on; otherwise adView stays bound but
        // never loads.
        if (BuildConfig.ENABLE_AD) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        finish();
    }

    @OnClick(R.id.btn_select)
    public void select() {
        //  Unsubscribe from Older Topic
        String olderTopic = WcFirebaseMessagingService.getTopic(SharedPrefUtil.getString(this, SharedPrefUtil.KEY_SELECTED_LOCALE, Language.ENGLISH.getLocale()));
        // The old topic is derived from the locale stored before this click, or English when none
        // is stored, so it must be read before the key is overwritten below.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(olderTopic);

        //  Save Selected Language
        String selectedLocale = languageAdapter.getSelectedLocale();
        // MainActivity reads this key in onCreate to subscribe to the new topic once the app has
        // restarted.
        SharedPrefUtil.setString(this, SharedPrefUtil.KEY_SELECTED_LOCALE, selectedLocale);
        Log.d(TAG, selectedLocale);

        //  Clear All Cache
        clearAllCache();

        //  Restart the App
        Context context = getBaseContext();
        PackageManager packageManager = context.getPackageManager();
        // The launch intent can be null when the package has no launcher entry; then the activity
        // just finishes and the process exits without a relaunch.
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // CLEAR_TOP plus NEW_TASK starts the launcher activity as a fresh task root, which is
            // needed because the intent is started from the base context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
        // Exiting the process throws away all in-memory state, so the relaunched activity starts
        // with nothing loaded from before the switch.
        Runtime.getRuntime().exit(0);
    }

    /**
     * Removes each cached payload and, where one exists, its last-fetch time from shared
     * preferences, so loads after the restart cannot reuse data stored before the switch.
     */
    private void clearAllCache() {
        //  Clear All Matches
        SharedPrefUtil.removeKey(this, DataService.SHARED_PREF_KEY_LATEST_MATCHES_DATA);
        SharedPrefUtil.removeKey(this, DataService.SHARED_PREF_KEY_LAST_GET_MATCHES_TIME);
        //  Clear All Stadiums
        SharedPrefUtil.removeKey(this, DataService.SHARED_PREF_KEY_LATEST_STADIUMS_DATA);
        //  Clear All Teams
        SharedPrefUtil.removeKey(this, DataService.SHARED_PREF_KEY_LATEST_TEAM_LIST_DATA);
        //  Clear All Groups
        SharedPrefUtil.removeKey(this, GroupsActivity.SHARED_PREF_KEY_LATEST_GROUP_DATA);
        SharedPrefUtil.removeKey(this, GroupsActivity.SHARED_PREF_KEY_LAST_GET_GROUPS_TIME);
        //  Clear All Squad
        for (int i = 1; i <= 32; i++) {
            // Per-team keys are the prefix plus a team number from 1 to 32, for example the prefix
            // followed by "7"; numbers outside that range are left untouched.
            SharedPrefUtil.removeKey(this, DataService.SHARED_PREF_KEY_PREFIX_LATEST_TEAM_DATA + String.valueOf(i));
            SharedPrefUtil.removeKey(this, DataService.SHARED_PREF_KEY_PREFIX_LAST_GET_TEAM_TIME + String.valueOf(i));
        }
    }

}
