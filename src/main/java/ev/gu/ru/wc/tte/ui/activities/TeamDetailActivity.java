/*
 * Shows the detail screen for one team. onCreate binds the views and reads the team id from the
 * launching intent. While no team is held, onResume asks DataService for that team's data.
 * onMessageEvent receives a TeamVO posted on the default EventBus, on the main thread, and keeps
 * it only when its id matches the requested one; setupUi then fills in the flag, the profile, the
 * group-stage figures and one match fragment per match. The subscription is active only between
 * onStart and onStop, so this non-sticky handler receives nothing while the activity is stopped.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import ev.gu.ru.wc.tte.BuildConfig;
import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.models.vo.GroupTeamResultVO;
import ev.gu.ru.wc.tte.models.vo.MatchesVO;
import ev.gu.ru.wc.tte.models.vo.TeamVO;
import ev.gu.ru.wc.tte.ui.fragments.MatchDetailFragment;
import ev.gu.ru.wc.tte.utils.CommonUtils;
import ev.gu.ru.wc.tte.utils.DataService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which TeamsActivity.showTeamDetail passes the team id.
     */
    public static final String EXTRA_TEAM_ID = "EXTRA_TEAM_ID";

    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.loading_indicator)
    AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.txt_team_name)
    TextView txtTeamName;
    @BindView(R.id.img_flag)
    ImageView imgFlag;
    @BindView(R.id.img_profile_photo)
    ImageView imgProfilePhoto;
    @BindView(R.id.txt_appearances)
    TextView txtAppearances;
    @BindView(R.id.txt_titles)
    TextView txtTitles;
    @BindView(R.id.txt_fifa_ranking)
    TextView txtFifaRanking;
    @BindView(R.id.txt_profile_intro)
    TextView txtProfileIntro;
    @BindView(R.id.txt_matches_played)
    TextView txtMatchesPlayed;
    @BindView(R.id.txt_win)
    TextView txtWin;
    @BindView(R.id.txt_draw)
    TextView txtDraw;
    @BindView(R.id.txt_loss)
    TextView txtLoss;
    @BindView(R.id.txt_goals_for)
    TextView txtGoalsFor;
    @BindView(R.id.txt_goals_against)
    TextView txtGoalsAgainst;
    @BindView(R.id.txt_points)
    TextView txtPoints;
    @BindView(R.id.txt_group_rank)
    TextView txtGroupRank;
    @BindView(R.id.container_matches)
    LinearLayout containerMatches;

    /**
     * Team id taken from the intent, or -1 when the extra is absent. It is boxed, so
     * onMessageEvent compares it by value with equals.
     */
    private Long teamId;

    /**
     * Last team received whose id matched. It stays null until one arrives, and while it is null
     * every onResume requests the data again.
     */
    private TeamVO teamVO;

    private DataService dataService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);

        ButterKnife.bind(this);

        dataService = new DataService(this);

        // Read here so that it is set before onResume, the first place it is used.
        teamId = getIntent().getLongExtra(EXTRA_TEAM_ID, -1L);

        // The ad loads only when the build config enables it.
        if(BuildConfig.ENABLE_AD){
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            prepareAd();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Must stay paired with the unregister in onStop, because EventBus rejects a second
        // registration of the same subscriber.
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

        // Once a matching team has been received, coming back to the screen reuses it instead of
        // fetching again.
        if(teamVO == null){
            dataService.getTeamData(teamId, false);
        }
    }

    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TeamVO teamVO) {
        // Drops null events and TeamVO events for any other team. For example, with teamId 5 only
        // a TeamVO whose id is 5 is kept.
        if(teamVO != null && teamId.equals(teamVO.getId())){
            this.teamVO = teamVO;

            setupUi();
        }

        // The spinner hides on every event delivered here, even one that was ignored above.
        loadingIndicator.setVisibility(View.GONE);
    }

    private void setupUi(){
        if(teamVO == null){
            return;
        }
        // Builds the drawable name from the id, so id 7 looks up "flag_7". getIdentifier returns 0
        // when no such drawable exists, which selects the white flag instead.
        int id = getResources().getIdentifier("flag_" + teamVO.getId(), "drawable", getPackageName());
        if(id > 0) {
            Picasso.with(this).load(id).into(imgFlag);
        } else {
            Picasso.with(this).load(R.drawable.flag_white).into(imgFlag);
        }

        txtTeamName.setText(teamVO.getName());
        txtAppearances.setText(teamVO.getAppearances());
        txtTitles.setText(teamVO.getTitleCount());

        txtFifaRanking.setText(teamVO.getFifaRanking());

        txtProfileIntro.setText(teamVO.getProfileIntro());

        // The eight statistics fields are written only when group results exist. Otherwise they
        // keep what the layout or an earlier call left in them.
        if(teamVO.getGroupResult() != null){
            GroupTeamResultVO groupTeamResultVO = teamVO.getGroupResult();

            txtMatchesPlayed.setText(String.valueOf(groupTeamResultVO.getMatchesPlayed()));
            txtWin.setText(String.valueOf(groupTeamResultVO.getWin()));
            txtDraw.setText(String.valueOf(groupTeamResultVO.getDraw()));
            txtLoss.setText(String.valueOf(groupTeamResultVO.getLoss()));
            txtGoalsFor.setText(String.valueOf(groupTeamResultVO.getGoalsFor()));
            txtGoalsAgainst.setText(String.valueOf(groupTeamResultVO.getGoalsAgainst()));
            txtPoints.setText(String.valueOf(groupTeamResultVO.getPoints()));
            txtGroupRank.setText(String.valueOf(groupTeamResultVO.getRank()));
        }

        Picasso.with(this).load(teamVO.getProfilePhotoUrl()).into(imgProfilePhoto);

        // First removes the match fragments that an earlier result or a restored state added, then
        // adds one MatchDetailFragment per match to container_matches, in list order. A null match
        // list adds nothing.
        getSupportFragmentManager().executePendingTransactions();
        // The flush just above makes fragments committed by a previous call appear in
        // getFragments. Every fragment the manager holds is removed, each in its own commit, and
        // the adds below are also separate commits applied after this method returns.
        for(Fragment fragment: getSupportFragmentManager().getFragments()){
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        if(teamVO.getMatches() != null){
            for(MatchesVO matchesVO: teamVO.getMatches()){
                MatchDetailFragment matchDetailFragment = CommonUtils.createMatchDetailFragment(this, matchesVO);
                getSupportFragmentManager().beginTransaction().add(R.id.container_matches, matchDetailFragment).commit();
            }
        }
    }
}
