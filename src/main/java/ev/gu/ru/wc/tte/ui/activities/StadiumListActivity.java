/*
 * Lists stadiums in a RecyclerView with the drawer menu, optional ad and refresh button, and opens
 * StadiumDetailActivity for a chosen stadium. It uses the same request and response cycle as the
 * matches screen: onResume and refresh call DataService.getStadiumsData, and the list arrives as a
 * MessageEvent on the main thread while the activity is registered with EventBus between onStart
 * and onStop. showStadiumDetail is public for callers outside this class and passes the id through
 * the extra that StadiumDetailActivity reads.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;

import ev.gu.ru.wc.tte.BuildConfig;
import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.data.MenuItem;
import ev.gu.ru.wc.tte.data.MessageEvent;
import ev.gu.ru.wc.tte.ui.adapters.StadiumAdapter;
import ev.gu.ru.wc.tte.utils.DataService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StadiumListActivity extends BaseMenuActivity {
    private String TAG = getClass().getName();

    @BindView(R.id.container_result_list) RecyclerView containerResultList;
    @BindView(R.id.loading_indicator) AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.adView) AdView adView;

    private StadiumAdapter stadiumAdapter;
    private DataService dataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stadium_list);
        ButterKnife.bind(this);

        dataService = new DataService(this);

        if (BuildConfig.ENABLE_AD) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            prepareAd();
        }

        drawer = buildDrawer(this, MenuItem.STADIUMS.getId());

        stadiumAdapter = new StadiumAdapter(this, this);

        containerResultList.setLayoutManager(new LinearLayoutManager(this));
        containerResultList.setItemAnimator(new DefaultItemAnimator());
        containerResultList.setAdapter(stadiumAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown on every resume and hidden only when onMessageEvent receives an answer.
        loadingIndicator.setVisibility(View.VISIBLE);
        dataService.getStadiumsData(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        // Events without stadiums, such as a matches result on the shared MessageEvent type, leave
        // the list unchanged but still hide the indicator.
        if (event != null && event.getStadiums() != null) {
            Log.d(TAG, event.getStadiums().toString());
            stadiumAdapter.setData(event.getStadiums());
        }

        loadingIndicator.setVisibility(View.GONE);
    }

    @OnClick(R.id.menu)
    public void clickMenu() {
        drawer.openDrawer();
    }

    @OnClick(R.id.refresh)
    public void refresh() {
        loadingIndicator.setVisibility(View.VISIBLE);
        // true here and false in onResume select the two different loading paths in DataService.
        dataService.getStadiumsData(true);
    }

    public void showStadiumDetail(Long stadiumId) {
        Intent intent = new Intent(this, StadiumDetailActivity.class);
        // A Long argument picks the Serializable overload of putExtra; getLongExtra in the detail
        // screen still reads it, and a null id ends up as that screen's default of -1.
        intent.putExtra(StadiumDetailActivity.EXTRA_STADIUM_ID, stadiumId);
        moveToNextScreenByIntent(intent);
    }
}
