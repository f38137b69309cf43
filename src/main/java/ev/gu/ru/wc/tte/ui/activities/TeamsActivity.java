/*
 * Lists the teams with a text search and a favorites-only filter. Each onResume shows the spinner
 * and asks DataService for the team list. The list comes back as a MessageEvent on the default
 * EventBus, handled on the main thread between onStart and onStop, and is handed to TeamsAdapter.
 * The search field and the checkbox both call searchTeam with the current text and the current
 * check state, so changing either one reapplies both filters. showTeamDetail opens
 * TeamDetailActivity for a given team id.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import ev.gu.ru.wc.tte.ui.adapters.TeamsAdapter;
import ev.gu.ru.wc.tte.utils.DataService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamsActivity extends BaseMenuActivity {
    /**
     * The log tag is the runtime class name, so a subclass would log under its own name.
     */
    private String TAG = getClass().getName();

    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.container_result_list)
    RecyclerView containerResultList;
    @BindView(R.id.loading_indicator)
    AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.toggle_options)
    ImageView imgToggleOptions;
    @BindView(R.id.container_options)
    LinearLayout containerOptions;
    @BindView(R.id.team_search)
    EditText teamSearch;
    @BindView(R.id.cbx_show_favorites_only)
    CheckBox cbxShowFavoritesOnly;

    private DataService dataService;

    private TeamsAdapter teamsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_teams);

        ButterKnife.bind(this);

        dataService = new DataService(this);

        if(BuildConfig.ENABLE_AD){
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            prepareAd();
        }

        // The drawer field is set here and used later by clickMenu.
        drawer = buildDrawer(this, MenuItem.TEAMS.getId());

        teamsAdapter = new TeamsAdapter(this, this);
        containerResultList.setLayoutManager(new LinearLayoutManager(this));
        containerResultList.setItemAnimator(new DefaultItemAnimator());
        containerResultList.setAdapter(teamsAdapter);

        teamSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit reruns the search and passes the checkbox state, so the favorites
                // filter is kept while typing.
                teamsAdapter.searchTeam(editable.toString(), cbxShowFavoritesOnly.isChecked());
            }
        });

        cbxShowFavoritesOnly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Uses the new check state from the callback and the current search text.
                teamsAdapter.searchTeam(teamSearch.getText().toString(), isChecked);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is requested on every resume, even when one is already shown. onMessageEvent
        // hides the spinner again.
        loadingIndicator.setVisibility(View.VISIBLE);
        dataService.getTeamListData(false);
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

    @OnClick(R.id.menu)
    public void clickMenu(){
        drawer.openDrawer();
    }

    @OnClick(R.id.toggle_options)
    public void toggleOptions(){
        // A panel in GONE counts as collapsed, so this branch expands it and shows the down arrow.
        if(containerOptions.getVisibility() == View.GONE){
            Picasso.with(this).load(R.drawable.arrow_down).into(imgToggleOptions);
            containerOptions.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.FadeInDown)
                    .duration(500)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(containerOptions);
        } else {
            Picasso.with(this).load(R.drawable.arrow_left).into(imgToggleOptions);
            // The panel is set to GONE only when the 500 ms fade-out ends. A tap during the fade
            // still finds it VISIBLE and runs the collapse branch again.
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
    public void onMessageEvent(MessageEvent messageEvent){
        // An event with no team list leaves the adapter as it is, but the spinner is still hidden
        // below.
        if (messageEvent != null && messageEvent.getTeams() != null) {
            Log.d(TAG, messageEvent.getTeams().toString());
            teamsAdapter.setData(messageEvent.getTeams());
        }
        loadingIndicator.setVisibility(View.GONE);
    }

    public void showTeamDetail(Long teamId){
        Intent intent = new Intent(this, TeamDetailActivity.class);
        // TeamDetailActivity reads this extra with getLongExtra, defaulting to -1.
        intent.putExtra(TeamDetailActivity.EXTRA_TEAM_ID, teamId);
        startActivity(intent);
    }
}
