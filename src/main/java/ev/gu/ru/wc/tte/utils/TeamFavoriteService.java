/*
 * Keeps favourite team ids as one dash-joined string in shared preferences, such as "3-7-12".
 * addFavorite appends an id, removeFavorite rebuilds the string without it, and isFavorite scans
 * the tokens. Each call reads the stored string afresh, so there is no in-memory state to keep in
 * step.
 */
package ev.gu.ru.wc.tte.utils;

import android.content.Context;
import android.util.Log;

public class TeamFavoriteService {

    private String TAG = this.getClass().getName();

    private Context context;

    public static final String SHARED_PREF_KEY_FAVORITE_TEAMS = "SHARED_PREF_KEY_FAVORITE_TEAMS";


    public TeamFavoriteService(Context context) {
        this.context = context;
    }


    /**
     * There is no duplicate check: adding 7 to "3-7" gives "3-7-7".
     */
    public void addFavorite(final Long teamId) {
        String favoriteTeams = SharedPrefUtil.getString(context, SHARED_PREF_KEY_FAVORITE_TEAMS, "");
        String newFavoriteTeams = "";
        if (favoriteTeams.length() == 0) {
            newFavoriteTeams = String.valueOf(teamId);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(favoriteTeams)
                    .append("-")
                    .append(teamId);
            newFavoriteTeams = builder.toString();
        }

        SharedPrefUtil.setString(context, SHARED_PREF_KEY_FAVORITE_TEAMS, newFavoriteTeams);
        Log.d(TAG, newFavoriteTeams);
    }

    public void removeFavorite(final Long teamId) {
        String favoriteTeams = SharedPrefUtil.getString(context, SHARED_PREF_KEY_FAVORITE_TEAMS, "");

        // Splitting the empty default gives one empty token, which never equals an id, so the
        // stored string stays empty.
        String[] teamList = favoriteTeams.split("-");

        StringBuilder builder = new StringBuilder();
        for (String teamIdVal : teamList) {
            // Every matching token is dropped, so removing 7 from "3-7-7" leaves "3".
            if (!teamIdVal.equals(String.valueOf(teamId))) {
                if (builder.length() == 0) {
                    builder.append(teamIdVal);
                } else {
                    builder.append("-").append(teamIdVal);
                }
            }
        }

        SharedPrefUtil.setString(context, SHARED_PREF_KEY_FAVORITE_TEAMS, builder.toString());
        Log.d(TAG, builder.toString());
    }

    public boolean isFavorite(Long teamId) {
        boolean result = false;

        String favoriteTeams = SharedPrefUtil.getString(context, SHARED_PREF_KEY_FAVORITE_TEAMS, "");

        String[] teamList = favoriteTeams.split("-");

        for (String teamIdVal : teamList) {
            // Whole tokens are compared, so id 1 does not match "3-12".
            if (teamIdVal.equals(String.valueOf(teamId))) {
                result = true;
                break;
            }
        }

        return result;
    }
}
