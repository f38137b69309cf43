/*
 * Holds static helpers shared by the screens: locale-aware number formatting, highlighting of a
 * search keyword in text, and building a MatchDetailFragment whose arguments carry one match's
 * data and the user's local-time preference.
 */
package ev.gu.ru.wc.tte.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.models.vo.MatchesVO;
import ev.gu.ru.wc.tte.ui.fragments.MatchDetailFragment;

import java.text.NumberFormat;
import java.util.Locale;

public class CommonUtils {

    public static String getFormattedAmount(long number) {
        // Grouping follows the device's default locale; for example, 45000 gives 45,000 in an
        // English locale and 45.000 in a German one.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.getDefault());
        return nf.format(number);
    }

    public static SpannableStringBuilder getMatchSpanText(Context context, String keyword, String text) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // The search ignores case and takes only the first hit; for example, the keyword ar in
        // Argentina gives start 0 and colours the first two characters.
        int start = text.toLowerCase().indexOf(keyword.toLowerCase());
        // With no hit, the text comes back without a span.
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.search_matched)), start, keyword.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }


    public static MatchDetailFragment createMatchDetailFragment(Context context, MatchesVO vo) {
        // If the preference was never stored, local time is used.
        boolean useLocalTime = SharedPrefUtil.getBoolean(context, DataService.SHARED_PREF_KEY_USE_LOCAL_TIME, true);

        MatchDetailFragment fragment = new MatchDetailFragment();
        Bundle args = new Bundle();
        args.putLong(MatchDetailFragment.ARG_MATCH_ID, vo.getId());
        args.putString(MatchDetailFragment.ARG_MATCH_TYPE, vo.getMatchType().toString());
        args.putString(MatchDetailFragment.ARG_GROUP_NAME, vo.getGroupName());
        args.putString(MatchDetailFragment.ARG_STADIUM_NAME, vo.getStadiumName());
        args.putLong(MatchDetailFragment.ARG_HOME_ID, vo.getHomeId());
        args.putString(MatchDetailFragment.ARG_HOME_NAME, vo.getHomeName());
        // Goal counts are put only when present, so a match without a score leaves these keys out
        // of the arguments.
        if (vo.getHomeGoals() != null) {
            args.putInt(MatchDetailFragment.ARG_HOME_GOAL, vo.getHomeGoals());
        }
        args.putLong(MatchDetailFragment.ARG_AWAY_ID, vo.getAwayId());
        args.putString(MatchDetailFragment.ARG_AWAY_NAME, vo.getAwayName());
        if (vo.getAwayGoals() != null) {
            args.putInt(MatchDetailFragment.ARG_AWAY_GOAL, vo.getAwayGoals());
        }
        args.putString(MatchDetailFragment.ARG_MATCH_UTC_TIME, vo.getTimeStr());
        args.putString(MatchDetailFragment.ARG_MATCH_LOCAL_TIME, vo.getLocalTimeStr());
        args.putBoolean(MatchDetailFragment.ARG_USE_LOCAL_TIME, useLocalTime);
        fragment.setArguments(args);

        return fragment;
    }

}
