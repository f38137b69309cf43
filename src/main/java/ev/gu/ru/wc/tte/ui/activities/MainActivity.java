/*
 * Home screen that shows matches in progress and the next few upcoming ones, each as a
 * MatchDetailFragment. onResume asks DataService for match data, and the result arrives as a
 * MessageEvent on the EventBus while the activity is started; processData then tears down and
 * rebuilds both lists. A one-thread scheduler calls aMinutePassed every minute to advance the
 * upcoming countdowns and reload once one runs out. The activity also subscribes to the push topic
 * of the stored locale, opens and closes an options panel, and flips the local-time preference for
 * every fragment shown.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import ev.gu.ru.wc.tte.BuildConfig;
import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.data.CommonConstants;
import ev.gu.ru.wc.tte.data.Language;
import ev.gu.ru.wc.tte.data.MenuItem;
import ev.gu.ru.wc.tte.data.MessageEvent;
import ev.gu.ru.wc.tte.fcm.WcFirebaseMessagingService;
import ev.gu.ru.wc.tte.models.vo.MatchesVO;
import ev.gu.ru.wc.tte.ui.fragments.MatchDetailFragment;
import ev.gu.ru.wc.tte.utils.CommonUtils;
import ev.gu.ru.wc.tte.utils.DataService;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMenuActivity {

    /**
     * Upcoming matches are taken in the order the list arrives, and only the first five later than
     * now get a fragment.
     */
    private static final int MAX_UPCOMING_MATCHES = 5;
    private String TAG = getClass().getName();
    private Context context;
    private DataService dataService;
    /**
     * Created in onCreate and shut down in onDestroy.
     */
    private ScheduledExecutorService scheduledExecutorService;

    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.loading_indicator)
    AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.txt_current_matches_title)
    TextView txtCurrentMatchesTitle;
    @BindView(R.id.txt_upcoming_matches_title)
    TextView txtUpcomingMatchesTitle;

    @BindView(R.id.container_current_matches)
    LinearLayout containerCurrentMatches;
    @BindView(R.id.container_upcoming_matches)
    LinearLayout containerUpcomingMatches;

    /**
     * These two lists mirror the fragments in the two containers; processData empties and refills
     * them, while changeTime and aMinutePassed walk through them.
     */
    private List<MatchDetailFragment> currentMatchesFragments;
    private List<MatchDetailFragment> upcomingMatchesFragments;

    @BindView(R.id.toggle_options)
    ImageView imgToggleOptions;
    @BindView(R.id.container_options)
    LinearLayout containerOptions;
    @BindView(R.id.txt_change_time)
    TextView txtChangeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView, so it applies to the inflated
        // layout.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        currentMatchesFragments = new ArrayList<>();
        upcomingMatchesFragments = new ArrayList<>();

        context = this;

        dataService = new DataService(this);

        if (BuildConfig.ENABLE_AD) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            prepareAd();
        }

        drawer = buildDrawer(this, MenuItem.HOME.getId());

        setUpUseLocalTimeText();

        //  Scheduled on every minutes

        scheduledExecutorService = Executors.newScheduledThreadPool(1);

        // The first run comes after one minute, then one runs each minute, all on the executor
        // thread rather than the UI thread.
        scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                aMinutePassed();
            }
        }, 1, 1, TimeUnit.MINUTES);

        //  Subscribe to Topics

        String topic = WcFirebaseMessagingService.getTopic(SharedPrefUtil.getString(this, SharedPrefUtil.KEY_SELECTED_LOCALE, Language.ENGLISH.getLocale()));
        // The outcome is only logged; a failed subscription is not retried.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "Success";
                        if (!task.isSuccessful()) {
                            msg = "Failed";
                        }

                        Log.d(TAG, msg);
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();

        processRating();

        // The indicator stays visible until onMessageEvent gets a non-null match list.
        loadingIndicator.setVisibility(View.VISIBLE);
        dataService.getMatchesData(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events posted while the
        // activity is stopped never reach onMessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // shutdown stops further scheduled runs; a run already in progress may still finish and
        // post to the UI thread.
        scheduledExecutorService.shutdown();
        super.onDestroy();
    }

    @OnClick(R.id.menu)
    public void clickMenu() {
        drawer.openDrawer();
    }

    @OnClick(R.id.txt_change_time)
    public void changeTime() {
        // The flag defaults to true. For example, a stored true is saved as false, every fragment
        // is told false, and the label switches to use_local_time.
        boolean currentState = SharedPrefUtil.getBoolean(this, DataService.SHARED_PREF_KEY_USE_LOCAL_TIME, true);
        SharedPrefUtil.setBoolean(this, DataService.SHARED_PREF_KEY_USE_LOCAL_TIME, !currentState);

        setUpUseLocalTimeText();

        for (MatchDetailFragment matchDetailFragment : currentMatchesFragments) {
            matchDetailFragment.changeUseLocalTime(!currentState);
        }
        for (MatchDetailFragment matchDetailFragment : upcomingMatchesFragments) {
            matchDetailFragment.changeUseLocalTime(!currentState);
        }
    }

    @OnClick(R.id.toggle_options)
    public void toggleOptions() {
        // GONE marks the closed state. When closing, the panel stays visible during the fade-out
        // and becomes GONE only in onEnd, so a tap during that animation still takes this closing
        // branch.
        if (containerOptions.getVisibility() == View.GONE) {
            Picasso.with(this).load(R.drawable.arrow_down)
                    .into(imgToggleOptions);

            containerOptions.setVisibility(View.VISIBLE);

            YoYo.with(Techniques.FadeInDown)
                    .duration(500L)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(containerOptions);
        } else {
            Picasso.with(this).load(R.drawable.arrow_left)
                    .into(imgToggleOptions);

            YoYo.with(Techniques.FadeOutUp)
                    .duration(500L)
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

    // This method will be called when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // An event without matches is ignored and leaves the loading indicator showing.
        if (event != null && event.getMatches() != null) {
            Log.d(TAG, event.getMatches().toString());

            //  Hide Loading Indicator
            loadingIndicator.setVisibility(View.GONE);

            //  Processing
            processData(event.getMatches());
        }
    }

    /**
     * Called on the scheduler thread; all fragment and view work is posted to the UI thread.
     */
    private void aMinutePassed() {
        Log.d(TAG, "aMinutePassed");

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean needToReload = false;

                //  Reload once an upcoming match has no time left
                for (MatchDetailFragment matchDetailFragment : upcomingMatchesFragments) {
                    // Because !needToReload is checked first, the fragments after the first one
                    // that reaches zero are not given updateElapsedTime in that tick.
                    if (!needToReload && matchDetailFragment.updateElapsedTime() <= 0) {
                        needToReload = true;
                    }
                }

                if (needToReload) {
                    loadingIndicator.setVisibility(View.VISIBLE);
                    dataService.getMatchesData(false);
                }
            }
        });

    }

    private void processData(List<MatchesVO> listResponse) {
        // Match times are parsed as UTC in DATE_TIME_FORMAT and compared against the current
        // instant.
        SimpleDateFormat sdfUTC = new SimpleDateFormat(CommonConstants.DATE_TIME_FORMAT);
        sdfUTC.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date curDate = new Date();
        Date actualDate = null;

        //  Remove Current Match Containers
        for (MatchDetailFragment matchDetailFragment : currentMatchesFragments) {
            // Each old fragment is removed in its own transaction before the list and the
            // container views are cleared.
            getSupportFragmentManager().beginTransaction().remove(matchDetailFragment).commit();
        }
        currentMatchesFragments.clear();
        containerCurrentMatches.removeAllViews();

        //  Remove Upcoming Matches Containers
        for (MatchDetailFragment matchDetailFragment : upcomingMatchesFragments) {
            getSupportFragmentManager().beginTransaction().remove(matchDetailFragment).commit();
        }
        upcomingMatchesFragments.clear();
        containerUpcomingMatches.removeAllViews();

        for (MatchesVO item : listResponse) {
            try {
                // An item whose time fails to parse is logged and skipped; the other items are
                // still processed.
                actualDate = sdfUTC.parse(item.getTimeStr());
                if (actualDate != null) {
                    //  Upcoming Match
                    if (actualDate.after(curDate)) {
                        //  Limited
                        if (upcomingMatchesFragments.size() < MAX_UPCOMING_MATCHES) {
                            MatchDetailFragment upcomingMatchDetailFragment = CommonUtils.createMatchDetailFragment(this, item);
                            upcomingMatchesFragments.add(upcomingMatchDetailFragment);
                            //  Add Upcoming Match View
                            getSupportFragmentManager().beginTransaction().add(R.id.container_upcoming_matches, upcomingMatchDetailFragment).commit();
                        }
                    }
                    //  Current Match
                    else {
                        long curMs = curDate.getTime();
                        long actualMs = actualDate.getTime();

                        long diff = curMs - actualMs;

                        // 5400000 ms is 90 minutes. A match that started 30 minutes ago (diff
                        // 1800000) counts as current, while one 100 minutes old (diff 6000000) is
                        // dropped. A start time equal to now is not after it, so it falls here
                        // with diff 0.
                        if (diff <= 5400000L) {
                            MatchDetailFragment matchDetailFragment = CommonUtils.createMatchDetailFragment(this, item);
                            currentMatchesFragments.add(matchDetailFragment);
                            //  Add Current Match View
                            getSupportFragmentManager().beginTransaction().add(R.id.container_current_matches, matchDetailFragment).commit();
                        }
                    }
                }
            } catch (ParseException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        // A section with no fragments hides both its title and its container.
        if (currentMatchesFragments.size() > 0) {
            txtCurrentMatchesTitle.setVisibility(View.VISIBLE);
            containerCurrentMatches.setVisibility(View.VISIBLE);
        } else {
            txtCurrentMatchesTitle.setVisibility(View.GONE);
            containerCurrentMatches.setVisibility(View.GONE);
        }

        if (upcomingMatchesFragments.size() > 0) {
            txtUpcomingMatchesTitle.setVisibility(View.VISIBLE);
            containerUpcomingMatches.setVisibility(View.VISIBLE);
        } else {
            txtUpcomingMatchesTitle.setVisibility(View.GONE);
            containerUpcomingMatches.setVisibility(View.GONE);
        }
    }

    /**
     * With the flag true, which is the default, the label shows use_my_time; otherwise it shows
     * use_local_time.
     */
    private void setUpUseLocalTimeText() {
        boolean state = SharedPrefUtil.getBoolean(this, DataService.SHARED_PREF_KEY_USE_LOCAL_TIME, true);
        if (state) {
            txtChangeTime.setText(getResources().getString(R.string.use_my_time));
        } else {
            txtChangeTime.setText(getResources().getString(R.string.use_local_time));
        }
    }

}
