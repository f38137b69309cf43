/*
 * Shows a scrollable list of matches with a loading indicator, an optional ad banner and a drawer
 * menu, and lets the user switch the shown times between local time and their own time. Data flows
 * one way: onResume and refresh ask DataService for matches, and the result arrives later as a
 * MessageEvent on the main thread, which fills MatchesAdapter and hides the indicator. The
 * activity is registered with EventBus only between onStart and onStop, so results posted while it
 * is stopped do not reach it. The time choice lives in shared preferences under
 * DataService.SHARED_PREF_KEY_USE_LOCAL_TIME, defaulting to true, and is read again each time it
 * is needed rather than kept in a field.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.animation.Animator;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import ev.gu.ru.wc.tte.BuildConfig;
import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.data.MenuItem;
import ev.gu.ru.wc.tte.data.MessageEvent;
import ev.gu.ru.wc.tte.ui.adapters.MatchesAdapter;
import ev.gu.ru.wc.tte.utils.DataService;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchesActivity extends BaseMenuActivity {
    /**
     * Used only to tag the debug log of received matches.
     */
    private String TAG = getClass().getName();

    @BindView(R.id.container_result_list) RecyclerView containerResultList;
    @BindView(R.id.loading_indicator) AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.toggle_options) ImageView imgToggleOptions;
    @BindView(R.id.container_options) LinearLayout containerOptions;
    @BindView(R.id.txt_change_time) TextView txtChangeTime;
    @BindView(R.id.adView) AdView adView;

    private MatchesAdapter matchesAdapter;
    private DataService dataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);
        // Must run after setContentView because it looks the bound views up in the inflated
        // layout; every @BindView field is null before this line.
        ButterKnife.bind(this);

        dataService = new DataService(this);

        if (BuildConfig.ENABLE_AD) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            prepareAd();
        }

        drawer = buildDrawer(this, MenuItem.MATCHES.getId());

        // With the default true, a fresh install shows local time and the toggle label offers the
        // other option.
        boolean useLocalTime = SharedPrefUtil.getBoolean(this, DataService.SHARED_PREF_KEY_USE_LOCAL_TIME, true);

        // The adapter gets only this initial flag; later switches are pushed to it through
        // changeUseLocalTime.
        matchesAdapter = new MatchesAdapter(this, useLocalTime);

        setUpUseLocalTimeText();

        containerResultList.setLayoutManager(new LinearLayoutManager(this));
        containerResultList.setItemAnimator(new DefaultItemAnimator());
        containerResultList.setAdapter(matchesAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list is requested again each time; the
        // indicator stays visible until onMessageEvent receives an answer.
        loadingIndicator.setVisibility(View.VISIBLE);
        dataService.getMatchesData(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register and unregister must stay paired in onStart and onStop, since EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @OnClick(R.id.menu)
    public void clickMenu() {
        drawer.openDrawer();
    }

    @OnClick(R.id.refresh)
    public void refresh() {
        loadingIndicator.setVisibility(View.VISIBLE);
        // Passes true where onResume passes false, so the user's refresh goes down the other path
        // in DataService.
        dataService.getMatchesData(true);
    }

    @OnClick(R.id.txt_change_time)
    public void changeTime() {
        // Flips the stored flag: for example a stored true is written as false, the adapter is
        // told false, and the label then reads use_local_time.
        final boolean useLocalTime = SharedPrefUtil.getBoolean(this, DataService.SHARED_PREF_KEY_USE_LOCAL_TIME, true);
        SharedPrefUtil.setBoolean(this, DataService.SHARED_PREF_KEY_USE_LOCAL_TIME, !useLocalTime);
        // Adapter and label are updated in the same call so both match the value just stored.
        matchesAdapter.changeUseLocalTime(!useLocalTime);
        setUpUseLocalTimeText();
    }

    @OnClick(R.id.toggle_options)
    public void toggleOptions() {
        // GONE is the collapsed state; expanding swaps the arrow image and makes the container
        // visible before the fade-in starts, so the animation has something to draw.
        if (containerOptions.getVisibility() == View.GONE) {
            Picasso.with(this).load(R.drawable.arrow_down).into(imgToggleOptions);
            containerOptions.setVisibility(View.VISIBLE);

            YoYo.with(Techniques.FadeInDown)
                    .duration(500)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(containerOptions);

        } else {
            Picasso.with(this).load(R.drawable.arrow_left).into(imgToggleOptions);

            // The container is set GONE only in onEnd, so it stays laid out while fading; a tap
            // during the 500 ms fade-out still sees VISIBLE and starts another fade-out.
            YoYo.with(Techniques.FadeOutUp)
                    .duration(500)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            containerOptions.setVisibility(View.GONE);
                        }
                    })
                    .playOn(containerOptions);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        // A null event or one without matches, such as a stadium result on the shared MessageEvent
        // type, leaves the list unchanged but still hides the indicator below.
        if (event != null && event.getMatches() != null) {
            Log.d(TAG, event.getMatches().toString());

            matchesAdapter.setData(event.getMatches());
        }

        loadingIndicator.setVisibility(View.GONE);
    }

    private void setUpUseLocalTimeText() {
        // The label names the mode the user can switch to, not the current one: true shows
        // use_my_time, false shows use_local_time.
        final boolean useLocalTime = SharedPrefUtil.getBoolean(this, DataService.SHARED_PREF_KEY_USE_LOCAL_TIME, true);

        if (useLocalTime) {
            txtChangeTime.setText(getResources().getString(R.string.use_my_time));
        } else {
            txtChangeTime.setText(getResources().getString(R.string.use_local_time));
        }
    }
}
