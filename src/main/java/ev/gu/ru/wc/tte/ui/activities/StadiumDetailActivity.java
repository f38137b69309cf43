/*
 * Shows one stadium's name and a tabbed pager of its details, chosen by the id passed in
 * EXTRA_STADIUM_ID. On resume, while no stadium has been found, it asks DataService for the
 * stadium list; the answer arrives as a MessageEvent on the main thread, where the stadium with
 * the matching id is picked and handed to the pager adapter. Events are received only between the
 * EventBus register in onStart and unregister in onStop. Once a stadium is found, later events and
 * resumes neither reload nor replace it.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;

import ev.gu.ru.wc.tte.BuildConfig;
import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.data.MessageEvent;
import ev.gu.ru.wc.tte.models.vo.StadiumVO;
import ev.gu.ru.wc.tte.ui.adapters.StadiumDetailPagerAdapter;
import ev.gu.ru.wc.tte.utils.DataService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StadiumDetailActivity extends BaseActivity {
    public static final String EXTRA_STADIUM_ID = "EXTRA_STADIUM_ID";

    private String TAG = this.getClass().getName();

    @BindView(R.id.loading_indicator) AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.adView) AdView adView;
    @BindView(R.id.txt_stadium_name) TextView txtStadiumName;
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.slidingTabs) TabLayout tabLayout;

    private StadiumDetailPagerAdapter stadiumDetailPagerAdapter;

    private DataService dataService;
    private StadiumVO stadium;
    private Long stadiumId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stadium_detail);
        ButterKnife.bind(this);

        dataService = new DataService(this);
        // -1 is used when the extra is absent; the boxed stadiumId is therefore never null after
        // this line.
        stadiumId = getIntent().getLongExtra(EXTRA_STADIUM_ID, -1L);

        if (BuildConfig.ENABLE_AD) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            prepareAd();
        }

        stadiumDetailPagerAdapter = new StadiumDetailPagerAdapter(getSupportFragmentManager(), this);

        viewPager.setAdapter(stadiumDetailPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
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

    @Override
    protected void onResume() {
        super.onResume();

        // Requests only until a stadium is found, so coming back from the background does not
        // reload.
        if (stadium == null) {
            dataService.getStadiumsData(false);
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        // The lookup runs only while stadium is null and stops at the first id match; with no
        // match stadium stays null and setupUi does nothing, but the indicator is hidden anyway.
        if (event != null && event.getStadiums() != null && stadium == null) {
            for (StadiumVO stadiumVO : event.getStadiums()) {
                if (stadiumId != null && stadiumId.equals(stadiumVO.getId())) {
                    stadium = stadiumVO;
                    break;
                }
            }
        }

        // Called for every event, including ones without stadiums; the null guard in setupUi makes
        // that harmless.
        setupUi();
        loadingIndicator.setVisibility(View.GONE);
    }

    private void setupUi() {
        // Keeps the name and pager empty until a matching stadium is known.
        if (stadium == null) {
            return;
        }

        txtStadiumName.setText(stadium.getName());

        stadiumDetailPagerAdapter.setStadium(stadium);
    }
}
