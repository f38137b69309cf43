/*
 * Shows one match: time, stadium, team names and flags, score, round label and a countdown to
 * kick-off. onCreate copies the fragment arguments into fields and parses the UTC kick-off once
 * into utcDate. onCreateView binds the views and renders them from those fields, then updates the
 * countdown. changeUseLocalTime and updateElapsedTime both write to bound views, so they rely on
 * onCreateView having run.
 */
package ev.gu.ru.wc.tte.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Picasso;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.data.CommonConstants;
import ev.gu.ru.wc.tte.data.MatchType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Match detail Fragment
 */
public class MatchDetailFragment extends Fragment {

    /**
     * Argument keys read in onCreate; a missing long key reads as 0 and a missing string key as
     * null.
     */
    public static final String ARG_USE_LOCAL_TIME = "ARG_USE_LOCAL_TIME";
    public static final String ARG_MATCH_ID = "ARG_MATCH_ID";
    public static final String ARG_MATCH_TYPE = "ARG_MATCH_TYPE";
    public static final String ARG_GROUP_NAME = "ARG_GROUP_NAME";
    public static final String ARG_HOME_ID = "ARG_HOME_ID";
    public static final String ARG_HOME_NAME = "ARG_HOME_NAME";
    public static final String ARG_HOME_GOAL = "ARG_HOME_GOAL";
    public static final String ARG_AWAY_ID = "ARG_AWAY_ID";
    public static final String ARG_AWAY_NAME = "ARG_AWAY_NAME";
    public static final String ARG_AWAY_GOAL = "ARG_AWAY_GOAL";
    public static final String ARG_MATCH_UTC_TIME = "ARG_MATCH_UTC_TIME";
    public static final String ARG_MATCH_LOCAL_TIME = "ARG_MATCH_LOCAL_TIME";
    public static final String ARG_STADIUM_NAME = "ARG_STADIUM_NAME";

    /**
     * Log tag for parse failures, taken from the runtime class name.
     */
    private String TAG = getClass().getName();

    @BindView(R.id.txt_time)
    TextView txtTime;

    @BindView(R.id.txt_stadium)
    TextView txtStadium;

    @BindView(R.id.txt_match_type)
    TextView txtMatchType;

    @BindView(R.id.img_home_flag)
    ImageView imgHomeFlag;

    @BindView(R.id.txt_home_team)
    TextView txtHomeName;

    @BindView(R.id.img_away_flag)
    ImageView imgAwayFlag;

    @BindView(R.id.txt_away_team)
    TextView txtAwayName;

    @BindView(R.id.txt_home_goals)
    TextView txtHomeGoals;

    @BindView(R.id.txt_away_goals)
    TextView txtAwayGoals;

    @BindView(R.id.txt_elapsed_time)
    TextView txtElapsedTime;

    /**
     * Chooses what setTimeDisplay shows: true for matchLocalTime as given, false for matchUtcTime
     * converted to the device zone.
     */
    private boolean useLocalTime = false;

    private Long matchId;
    private String matchType;
    private String groupName;
    private Long homeId;
    private String homeName;
    /**
     * Boxed so that a missing score (null, shown as "-") differs from a score of 0; the same holds
     * for awayGoals.
     */
    private Integer homeGoals;
    private Long awayId;
    private String awayName;
    private Integer awayGoals;
    private String matchUtcTime;
    /**
     * Kick-off instant, parsed once in onCreate; it stays null if parsing fails, and
     * updateElapsedTime then hides the countdown.
     */
    private Date utcDate;
    private String matchLocalTime;
    private String stadiumName;

    /**
     * Parses matchUtcTime with CommonConstants.DATE_TIME_FORMAT in UTC; onCreate creates it before
     * any use.
     */
    private SimpleDateFormat utcSdf;

    /**
     * Reused across updateElapsedTime calls, which empty it before building new text.
     */
    private StringBuilder elapsedTime;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        utcSdf = new SimpleDateFormat(CommonConstants.DATE_TIME_FORMAT);
        // Pinning UTC makes the parsed Date the real instant rather than the same wall time in the
        // device zone.
        utcSdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        elapsedTime = new StringBuilder();

        if (getArguments() != null) {
            this.useLocalTime = getArguments().getBoolean(ARG_USE_LOCAL_TIME);
            this.matchId = getArguments().getLong(ARG_MATCH_ID);
            this.matchType = getArguments().getString(ARG_MATCH_TYPE);
            this.groupName = getArguments().getString(ARG_GROUP_NAME);
            this.homeId = getArguments().getLong(ARG_HOME_ID);
            this.homeName = getArguments().getString(ARG_HOME_NAME);
            // Goals are read only when their key is present, because getInt would turn a missing
            // score into 0.
            if (getArguments().containsKey(ARG_HOME_GOAL)) {
                this.homeGoals = getArguments().getInt(ARG_HOME_GOAL);
            }
            this.awayId = getArguments().getLong(ARG_AWAY_ID);
            this.awayName = getArguments().getString(ARG_AWAY_NAME);
            if (getArguments().containsKey(ARG_AWAY_GOAL)) {
                this.awayGoals = getArguments().getInt(ARG_AWAY_GOAL);
            }
            this.matchUtcTime = getArguments().getString(ARG_MATCH_UTC_TIME);

            try {
                // On a ParseException the error is logged and utcDate keeps its null.
                utcDate = utcSdf.parse(this.matchUtcTime);
            } catch (ParseException e) {
                Log.e(TAG, e.getMessage(), e);
            }

            this.matchLocalTime = getArguments().getString(ARG_MATCH_LOCAL_TIME);

            this.stadiumName = getArguments().getString(ARG_STADIUM_NAME);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_detail, container, false);
        ButterKnife.bind(this, view);

        // Rendering needs both the arguments and a context; without them the views keep their
        // inflated contents, but the countdown below is still updated.
        if (getArguments() != null && getContext() != null) {
            Context context = getContext();

            setTimeDisplay();

            txtStadium.setText(stadiumName);

            // Flags are looked up by name from the team id, e.g. homeId 7 asks for drawable
            // flag_7. getIdentifier returns 0 when no such drawable exists, and flag_white is
            // shown instead.
            int res = context.getResources().getIdentifier("flag_" + homeId, "drawable", context.getPackageName());
            if (res > 0) {
                Picasso.with(context).load(res).into(imgHomeFlag);
            } else {
                Picasso.with(context).load(R.drawable.flag_white).into(imgHomeFlag);
            }
            txtHomeName.setText(homeName);

            res = context.getResources().getIdentifier("flag_" + awayId, "drawable", context.getPackageName());
            if (res > 0) {
                Picasso.with(context).load(res).into(imgAwayFlag);
            } else {
                Picasso.with(context).load(R.drawable.flag_white).into(imgAwayFlag);
            }
            txtAwayName.setText(awayName);

            if (homeGoals != null) {
                txtHomeGoals.setText(String.valueOf(homeGoals));
            } else {
                txtHomeGoals.setText("-");
            }

            if (awayGoals != null) {
                txtAwayGoals.setText(String.valueOf(awayGoals));
            } else {
                txtAwayGoals.setText("-");
            }

            // matchType is compared with each MatchType's toString. A group match puts groupName
            // into its label, and a value that matches none leaves the label empty.
            String matchTypeText = "";
            if (MatchType.group.toString().equals(matchType)) {
                matchTypeText = context.getResources().getString(R.string.group_match, groupName);
            } else if (MatchType.round16.toString().equals(matchType)) {
                matchTypeText = context.getResources().getString(R.string.round_16);
            } else if (MatchType.quarter.toString().equals(matchType)) {
                matchTypeText = context.getResources().getString(R.string.quarter_final);
            } else if (MatchType.semi.toString().equals(matchType)) {
                matchTypeText = context.getResources().getString(R.string.semi_final);
            } else if (MatchType.third.toString().equals(matchType)) {
                matchTypeText = context.getResources().getString(R.string.match_third);
            } else if (MatchType.finall.toString().equals(matchType)) {
                matchTypeText = context.getResources().getString(R.string.final_match);
            }
            txtMatchType.setText(matchTypeText);
        }

        // set elapsed time
        updateElapsedTime();

        return view;
    }


    /**
     * Stores the choice and redraws only the time; txtTime must already be bound.
     */
    public void changeUseLocalTime(boolean useLocalTime) {
        this.useLocalTime = useLocalTime;
        setTimeDisplay();
    }

    /**
     * Update the remaining time until match start
     *
     * @return remaining milliseconds until match start
     */
    public long updateElapsedTime() {
        Context context = getContext();
        // Negative or zero once kick-off has passed, and zero without a parsed time. The same value
        // is returned.
        long diffMilliseconds = utcDate == null ? 0 : utcDate.getTime() - new Date().getTime(); // in milliseconds

        if (diffMilliseconds > 0) {

            // Whole seconds are split largest unit first, each step keeping the remainder, and
            // leftover seconds are dropped. For example, 90,061,000 ms is 90,061 s, which gives 1
            // day with 3,661 s left, then 1 hour with 61 s left, then 1 minute.
            long diffSeconds = diffMilliseconds / 1000;
            long diffDays = 0;
            long diffHours = 0;
            long diffMinutes = 0;

            if (diffSeconds >= 86400) {
                diffDays = diffSeconds / 86400;
                diffSeconds = diffSeconds - (diffDays * 86400);
            }
            if (diffSeconds >= 3600) {
                diffHours = diffSeconds / 3600;
                diffSeconds = diffSeconds - (diffHours * 3600);
            }
            if (diffSeconds >= 60) {
                diffMinutes = diffSeconds / 60;
            }

            elapsedTime.delete(0, elapsedTime.length());

            // With under a minute left, all three units are 0 and skipped, so the view is made
            // visible with empty text.
            buildElapsedTimeString(elapsedTime, diffDays, context, R.string.day, R.string.days);
            buildElapsedTimeString(elapsedTime, diffHours, context, R.string.hour, R.string.hours);
            buildElapsedTimeString(elapsedTime, diffMinutes, context, R.string.minute, R.string.minutes);

            txtElapsedTime.setText(elapsedTime.toString());
            if (txtElapsedTime != null) {
                txtElapsedTime.setVisibility(View.VISIBLE);

                // The half-second fade-in replays on every call while kick-off is still ahead.
                YoYo.with(Techniques.FadeIn)
                        .duration(500)
                        .interpolate(new AccelerateDecelerateInterpolator()) //pass an AnimatorInterpolator
                        .playOn(txtElapsedTime);
            }

        } else {
            // A kick-off that is now, in the past or unknown hides the countdown.
            if (txtElapsedTime != null) {
                txtElapsedTime.setVisibility(View.GONE);
            }
        }

        return diffMilliseconds;
    }


    /**
     * Show the match's local time, or the UTC time converted to the device's time zone
     */
    private void setTimeDisplay() {
        if (useLocalTime) {
            // The match's local time string is shown as given, except that ":00:00" becomes ":00",
            // e.g. "18:00:00" shows as "18:00".
            txtTime.setText(matchLocalTime.replace(":00:00", ":00"));
        } else {
            // A fresh formatter with the same pattern in the device's default zone. The UTC string
            // is parsed again instead of reusing utcDate, and on a ParseException txtTime keeps
            // its previous text.
            SimpleDateFormat localSdf = new SimpleDateFormat(CommonConstants.DATE_TIME_FORMAT);
            localSdf.setTimeZone(TimeZone.getDefault());
            try {
                Date utcDate = utcSdf.parse(matchUtcTime);
                txtTime.setText(localSdf.format(utcDate));
            } catch (ParseException e) {
                Log.e(TAG, e.getMessage(), e);
            }

        }
    }


    /**
     * Build time string for elapsed time
     *
     * @param data       input data
     * @param diff       amount of the time unit
     * @param context    needed for getString
     * @param sResId     string resId for singular
     * @param plurResId  string resId for plural
     */
    private void buildElapsedTimeString(StringBuilder data, long diff, Context context, int sResId, int plurResId) {
        // A leading zero unit is skipped. A zero after a larger unit uses the plural resource,
        // for example 1 day, 0 hours, 5 minutes. Every non-empty result ends with a space.
        if (data != null) {
            // The length test separates a leading unit from a later one, because only earlier
            // units can have appended text.
            if (diff == 0 && data.length() > 0) {
                data.append(context.getString(plurResId, String.valueOf(diff)));
            } else if (diff == 1) {
                data.append(context.getString(sResId, String.valueOf(diff)));

            } else if (diff > 1) {
                data.append(context.getString(plurResId, String.valueOf(diff)));
            }

            if (data.length() > 0) {
                data.append(" ");
            }
        }
    }

}
