/*
 * Static helpers that read and write typed values in one private SharedPreferences file named by
 * PREF_NAME, so every caller's keys share one namespace. Each setter opens an editor, writes one
 * key and calls commit, which writes to disk synchronously before returning; the boolean result of
 * commit is ignored.
 */
package ev.gu.ru.wc.tte.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtil {

    public static final String PREF_NAME = "ev_lo_ski_wp";

    /**
     * Holds the locale string that HttpRequest puts in every request body.
     */
    public static final String KEY_SELECTED_LOCALE = "KEY_SELECTED_LOCALE";
    public static final String KEY_LAUNCH_COUNT = "KEY_LAUNCH_COUNT";
    public static final String KEY_ACTIVITY_COUNT = "KEY_ACTIVITY_COUNT";
    public static final String KEY_AD_COUNT = "KEY_AD_COUNT";
    public static final String KEY_DATE_FIRST_LAUNCH = "KEY_DATE_FIRST_LAUNCH";
    public static final String KEY_TOTAL_TIME_SPENT = "KEY_TOTAL_TIME_SPENT";
    public static final String KEY_DO_NOT_SHOW_AGAIN = "KEY_DO_NOT_SHOW_AGAIN";


    public static SharedPreferences getSharedPreferences(final Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(final Context context, final String key, final String defaultValue) {
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setString(final Context context, final String key, final String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, value);
        // commit blocks the calling thread until the write finishes, so a call from the UI thread
        // waits on disk.
        editor.commit();
    }


    /**
     * The Long default is unboxed, so passing null throws NullPointerException; the same holds for
     * null values in setLong and for the Boolean methods.
     */
    public static Long getLong(final Context context, final String key, final Long defaultValue) {
        return getSharedPreferences(context).getLong(key, defaultValue);
    }

    public static void setLong(final Context context, final String key, final Long value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }


    public static Boolean getBoolean(final Context context, final String key, final Boolean defaultValue) {
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setBoolean(final Context context, final String key, final Boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }


    public static int getInt(final Context context, final String key, final int defaultValue) {
        return getSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void setInt(final Context context, final String key, final int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }


    /**
     * After removal, the next read returns whatever default the caller passes.
     */
    public static void removeKey(final Context context, final String key) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(key);
        editor.commit();
    }

}
