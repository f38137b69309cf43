/*
 * Shows group standings in a list, taken from the network or from a cached copy of the last
 * response. onResume decides by age: if the last successful fetch is older than CACHE_TIME, it
 * posts to the backend, and otherwise it parses the cached JSON. The OkHttp callback runs off the
 * main thread, so it wraps the outcome in a MessageEvent and posts it on EventBus. onMessageEvent
 * receives that event on the main thread, fills the adapter and saves the raw JSON with the fetch
 * time.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

import ev.gu.ru.wc.tte.BuildConfig;
import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.data.CommonConstants;
import ev.gu.ru.wc.tte.data.MenuItem;
import ev.gu.ru.wc.tte.data.MessageEvent;
import ev.gu.ru.wc.tte.models.vo.GroupTeamResultVO;
import ev.gu.ru.wc.tte.ui.adapters.GroupAdapter;
import ev.gu.ru.wc.tte.utils.HttpRequest;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupsActivity extends BaseMenuActivity {
    /**
     * Keys for the cached raw JSON and for the millisecond time it was saved; onMessageEvent
     * writes both together.
     */
    public static final String SHARED_PREF_KEY_LATEST_GROUP_DATA = "SHARED_PREF_KEY_LATEST_GROUP_DATA";

    public static final String SHARED_PREF_KEY_LAST_GET_GROUPS_TIME = "SHARED_PREF_KEY_LAST_GET_GROUPS_TIME";

    private String TAG = this.getClass().getName();

    private Context context;

    @BindView(R.id.adView)
    AdView adView;

    @BindView(R.id.container_result_list)
    RecyclerView containerResultList;

    @BindView(R.id.loading_indicator)
    AVLoadingIndicatorView loadingIndicator;

    private GroupAdapter groupAdapter;
    private HttpRequest httpRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);
        ButterKnife.bind(this);
        context = this;
        httpRequest = new HttpRequest();

        if (BuildConfig.ENABLE_AD) {
            // Load ad support
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // init interstitial ad support
            prepareAd();
        }

        // menu
        drawer = buildDrawer(GroupsActivity.this, MenuItem.GROUPS.getId());

        groupAdapter = new GroupAdapter(this);

        containerResultList.setLayoutManager(new LinearLayoutManager(this));
        containerResultList.setItemAnimator(new DefaultItemAnimator());
        containerResultList.setAdapter(groupAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Date currentDate = new Date();
        // A missing timestamp reads as 0, so the elapsed time becomes the full current epoch time.
        // With a time saved 10 minutes ago and a one-hour CACHE_TIME, the cached copy is used
        // instead.
        long lastCallout = SharedPrefUtil.getLong(this, SHARED_PREF_KEY_LAST_GET_GROUPS_TIME, 0L);
        if ((currentDate.getTime() - lastCallout) >= CommonConstants.CACHE_TIME) {
            getData();
        } else {
            getCachedData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only until onStop, so a response that arrives while the screen is
        // stopped is not delivered here and is not cached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // A failed request, a non-200 reply and an unparseable body all arrive with no results, so
        // the screen falls back to the cached copy.
        if (event == null || event.getGroupTeamResults() == null) {
            getCachedData();
        } else {
            Log.d(TAG, event.getGroupTeamResults().toString());
            groupAdapter.setData(event.getGroupTeamResults());
            // The cache and its timestamp change only when a non-empty raw body came with the
            // results, so a failed call neither replaces the cache nor resets its age.
            if (event.getRawResponse() != null && event.getRawResponse().length() > 0) {
                SharedPrefUtil.setString(this, SHARED_PREF_KEY_LATEST_GROUP_DATA, event.getRawResponse());
                SharedPrefUtil.setLong(this, SHARED_PREF_KEY_LAST_GET_GROUPS_TIME, new Date().getTime());
            }
        }
        loadingIndicator.setVisibility(View.GONE);
    }

    @OnClick(R.id.menu)
    public void clickMenu() {
        drawer.openDrawer();
    }

    @OnClick(R.id.refresh)
    public void refresh() {
        // Fetches regardless of the cache's age.
        getData();
    }

    private void getData() {
        Log.d(TAG, "getData");
        // Builds the full URL from the list path and the request body from this activity, and
        // shows the indicator until an event or a cached load hides it.
        String fullBackEndUrl = HttpRequest.buildFullBackendUrl("/api/gtResult/list");

        RequestBody postParam = httpRequest.prepareRequestData(this);
        loadingIndicator.setVisibility(View.VISIBLE);
        httpRequest.asyncPost(context, fullBackEndUrl, postParam, new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e(TAG, e.getMessage(), e);
                MessageEvent event = new MessageEvent();
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // With no body or a non-200 code, the response is closed and handled as a failure.
                if (response.body() != null && response.code() == 200) {
                    // string() reads the whole body into memory and closes it, so it can be read
                    // only once; the same text is both parsed and kept for caching.
                    String rawResponse = response.body().string();
                    Log.d(TAG, rawResponse);
                    Gson gson = new Gson();
                    MessageEvent event = new MessageEvent();
                    try {
                        List<GroupTeamResultVO> data = gson.fromJson(rawResponse, new TypeToken<List<GroupTeamResultVO>>() {}.getType());
                        event.setGroupTeamResults(data);
                        event.setRawResponse(rawResponse);
                        // The success flag is true only when exactly 32 entries are parsed.
                        event.setTaskSuccess(data != null && data.size() == 32);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                    EventBus.getDefault().post(event);
                } else {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    /**
     * Parses the cached raw JSON into the adapter. A missing or empty entry, or JSON that fails to
     * parse, leaves the list unchanged, and the indicator is hidden in every case.
     */
    private void getCachedData() {
        Log.d(TAG, "getCacheData");
        String rawResponse = SharedPrefUtil.getString(this, SHARED_PREF_KEY_LATEST_GROUP_DATA, null);
        if (rawResponse != null && rawResponse.length() > 0) {
            Gson gson = new Gson();
            try {
                List<GroupTeamResultVO> data = gson.fromJson(rawResponse, new TypeToken<List<GroupTeamResultVO>>() {}.getType());
                groupAdapter.setData(data);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        loadingIndicator.setVisibility(View.GONE);
    }
}
