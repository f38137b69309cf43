/*
 * Loads matches, stadiums, the team list and single teams from the backend, caches each raw JSON
 * reply in shared preferences, and reports results by posting to the default EventBus instead of
 * returning them. Each public getter either calls the API or serves the cache. Matches and single
 * teams compare a stored timestamp against CommonConstants.CACHE_TIME, while stadiums and the team
 * list use the cache whenever it holds any text. Network replies arrive on an OkHttp callback
 * thread and are parsed with Gson. They are written back to the cache only when they pass a
 * completeness check; otherwise the cached copy is parsed and posted in their place.
 */
package ev.gu.ru.wc.tte.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ev.gu.ru.wc.tte.data.CommonConstants;
import ev.gu.ru.wc.tte.data.MessageEvent;
import ev.gu.ru.wc.tte.models.vo.MatchesVO;
import ev.gu.ru.wc.tte.models.vo.StadiumVO;
import ev.gu.ru.wc.tte.models.vo.TeamVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class DataService {

    private String TAG = this.getClass().getName();

    /**
     * Used for every preferences read and write and passed to HttpRequest for the request headers
     * and body.
     */
    private Context context;
    private HttpRequest httpRequest;

    public static final String SHARED_PREF_KEY_USE_LOCAL_TIME = "SHARED_PREF_KEY_USE_LOCAL_TIME";

    /**
     * Cached raw JSON keys plus the time of the last successful matches fetch, stored in
     * milliseconds since the epoch as Date.getTime() gives.
     */
    public static final String SHARED_PREF_KEY_LAST_GET_MATCHES_TIME = "SHARED_PREF_KEY_LAST_GET_MATCHES_TIME";
    public static final String SHARED_PREF_KEY_LATEST_MATCHES_DATA = "SHARED_PREF_KEY_LATEST_MATCHES_DATA";
    public static final String SHARED_PREF_KEY_LATEST_STADIUMS_DATA = "SHARED_PREF_KEY_LATEST_STADIUMS_DATA";
    public static final String SHARED_PREF_KEY_LATEST_TEAM_LIST_DATA = "SHARED_PREF_KEY_LATEST_TEAM_LIST_DATA";
    /**
     * Prefixes completed with a team id, e.g. id 5 gives
     * SHARED_PREF_KEY_PREFIX_LATEST_TEAM_DATA_5, so each team has its own cache entry and its own
     * timestamp.
     */
    public static final String SHARED_PREF_KEY_PREFIX_LAST_GET_TEAM_TIME = "SHARED_PREF_KEY_PREFIX_LAST_GET_TEAM_TIME_";
    public static final String SHARED_PREF_KEY_PREFIX_LATEST_TEAM_DATA = "SHARED_PREF_KEY_PREFIX_LATEST_TEAM_DATA_";


    public DataService(Context context) {
        this.context = context;
        // One HttpRequest is reused for every fetch; it builds a new OkHttpClient per request
        // itself.
        httpRequest = new HttpRequest();
    }


    /**
     * With needApiCall true the network is always used; otherwise the cache is served only while
     * it is younger than CommonConstants.CACHE_TIME.
     */
    public void getMatchesData(boolean needApiCall) {
        if (needApiCall) {
            getMatchesDataFromApi();
        } else {
            // Defaults to 0 when no fetch has succeeded, so the interval is the whole epoch time
            // and, for any shorter CACHE_TIME, the API is called.
            Long tmpLastSuccessGetMatchesCall = SharedPrefUtil.getLong(context, SHARED_PREF_KEY_LAST_GET_MATCHES_TIME, 0L);
            Date now = new Date();

            // If the device clock has moved back since the last fetch, this is negative and the
            // cache is treated as fresh.
            long timeInterval = now.getTime() - tmpLastSuccessGetMatchesCall;

            if (timeInterval >= CommonConstants.CACHE_TIME) {
                getMatchesDataFromApi();
            } else {
                List<MatchesVO> matchesVOList = getMatchesCachedData();

                MessageEvent matchesMessageEvent = new MessageEvent();
                matchesMessageEvent.setMatches(matchesVOList);
                // Success means exactly 64 entries; a shorter or empty cached list is still posted
                // but flagged as failed.
                matchesMessageEvent.setTaskSuccess(matchesVOList != null && matchesVOList.size() == 64);
                EventBus.getDefault().post(matchesMessageEvent);
            }
        }
    }

    /**
     * Posts the locale body to /api/matches/list; both callback methods run on an OkHttp thread,
     * so the events below are posted from that thread.
     */
    private void getMatchesDataFromApi() {
        Log.d(TAG, "getMatchesDataFromApi");

        String url = HttpRequest.buildFullBackendUrl("/api/matches/list");
        RequestBody requestBody = httpRequest.prepareRequestData(context);

        httpRequest.asyncPost(context, url, requestBody, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e(TAG, e.getMessage(), e);

                // Network errors and non-200 replies both end here, and the cached list is posted
                // in place of live data with the same 64-entry test.
                MessageEvent matchesMessageEvent = new MessageEvent();

                List<MatchesVO> matchesVOList = getMatchesCachedData();
                matchesMessageEvent.setMatches(matchesVOList);
                matchesMessageEvent.setTaskSuccess(matchesVOList != null && matchesVOList.size() == 64);

                EventBus.getDefault().post(matchesMessageEvent);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Only a 200 response with a body is read; any other response is closed and
                // handled as a failure.
                if (response.body() != null && response.code() == 200) {
                    // The body can be read only once, so the string is kept and reused for
                    // logging, parsing and caching.
                    String tmpMatchesResponse = response.body().string();
                    Log.d(TAG, tmpMatchesResponse);

                    Gson gson = new Gson();
                    MessageEvent matchesMessageEvent = new MessageEvent();
                    // A parse error is only logged, and the event keeps whatever state its
                    // constructor gave it, so the check below decides what is posted.
                    try {
                        List<MatchesVO> matchesVOList = gson.fromJson(tmpMatchesResponse, new TypeToken<List<MatchesVO>>(){}.getType());
                        matchesMessageEvent.setMatches(matchesVOList);
                        matchesMessageEvent.setRawResponse(tmpMatchesResponse);
                        matchesMessageEvent.setTaskSuccess(matchesVOList != null && matchesVOList.size() == 64);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }

                    // Falls back when the reply is missing, empty or not exactly 64 entries; e.g.
                    // 63 parsed matches are replaced by the cached list. The cache is not
                    // overwritten and the timestamp stays old, so the next call goes to the API
                    // again.
                    if (matchesMessageEvent.getMatches() == null || matchesMessageEvent.getMatches().size() == 0 || !matchesMessageEvent.isTaskSuccess()) {
                        List<MatchesVO> matchesVOList = getMatchesCachedData();
                        matchesMessageEvent.setMatches(matchesVOList);
                        // The live raw text stays on the event even though the list now comes from
                        // the cache.
                        matchesMessageEvent.setRawResponse(tmpMatchesResponse);
                        matchesMessageEvent.setTaskSuccess(matchesVOList != null && matchesVOList.size() == 64);
                    } else {
                        // Data and timestamp are written together, so the age check in
                        // getMatchesData always refers to the JSON actually stored.
                        if (matchesMessageEvent.getRawResponse() != null && matchesMessageEvent.getRawResponse().length() > 0) {
                            SharedPrefUtil.setString(context, SHARED_PREF_KEY_LATEST_MATCHES_DATA, matchesMessageEvent.getRawResponse());
                            SharedPrefUtil.setLong(context, SHARED_PREF_KEY_LAST_GET_MATCHES_TIME, new Date().getTime());
                        }
                    }

                    EventBus.getDefault().post(matchesMessageEvent);
                } else {
                    response.close();
                    // The message carries the status, e.g. a 500 reply reaches onFailure as "HTTP
                    // 500".
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    /**
     * Returns an empty list when nothing is stored or parsing throws, so callers still have a list
     * to post and the 64-entry check then fails.
     */
    private List<MatchesVO> getMatchesCachedData() {
        Log.d(TAG, "getMatchesCachedData");

        String tmpCachedData = SharedPrefUtil.getString(context, SHARED_PREF_KEY_LATEST_MATCHES_DATA, null);
        List<MatchesVO> cachedMatchesVOList = new ArrayList<>();

        if (tmpCachedData != null && tmpCachedData.length() > 0) {
            Gson gson = new Gson();
            try {
                cachedMatchesVOList = gson.fromJson(tmpCachedData, new TypeToken<List<MatchesVO>>(){}.getType());
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        return cachedMatchesVOList;
    }


    /**
     * No timestamp is kept here: with needApiCall false, any stored text is served regardless of
     * its age, and the API is called only when nothing is stored.
     */
    public void getStadiumsData(boolean needApiCall) {
        if (needApiCall) {
            getStadiumsDataFromApi();
        } else {
            String tmpCachedData = SharedPrefUtil.getString(context, SHARED_PREF_KEY_LATEST_STADIUMS_DATA, null);
            if (tmpCachedData != null && tmpCachedData.length() > 0) {
                List<StadiumVO> stadiumVOList = getStadiumsCachedData();

                MessageEvent stadiumsMessageEvent = new MessageEvent();
                stadiumsMessageEvent.setStadiums(stadiumVOList);
                // Any non-null list counts as success, including the empty list returned when the
                // cached text fails to parse.
                stadiumsMessageEvent.setTaskSuccess(stadiumVOList != null);
                EventBus.getDefault().post(stadiumsMessageEvent);
            } else {
                getStadiumsDataFromApi();
            }
        }
    }

    /**
     * Same flow as the matches fetch against /api/stadium/list, but success only needs a non-null
     * list and no fetch time is recorded.
     */
    private void getStadiumsDataFromApi() {
        Log.d(TAG, "getStadiumsDataFromApi");

        String url = HttpRequest.buildFullBackendUrl("/api/stadium/list");
        RequestBody requestBody = httpRequest.prepareRequestData(context);

        httpRequest.asyncPost(context, url, requestBody, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e(TAG, e.getMessage(), e);

                // Unlike matches, a failed call posts a bare event with no stadiums set, whatever
                // the cache holds.
                MessageEvent stadiumsMessageEvent = new MessageEvent();

                EventBus.getDefault().post(stadiumsMessageEvent);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() != null && response.code() == 200) {
                    String tmpStadiumsResponse = response.body().string();
                    Log.d(TAG, tmpStadiumsResponse);

                    Gson gson = new Gson();
                    MessageEvent stadiumsMessageEvent = new MessageEvent();
                    try {
                        List<StadiumVO> stadiumVOList = gson.fromJson(tmpStadiumsResponse, new TypeToken<List<StadiumVO>>(){}.getType());
                        stadiumsMessageEvent.setStadiums(stadiumVOList);
                        stadiumsMessageEvent.setRawResponse(tmpStadiumsResponse);
                        stadiumsMessageEvent.setTaskSuccess(stadiumVOList != null);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }

                    // An empty or unparsable reply is replaced by the cached list and leaves the
                    // stored JSON untouched.
                    if (stadiumsMessageEvent.getStadiums() == null || stadiumsMessageEvent.getStadiums().size() == 0 || !stadiumsMessageEvent.isTaskSuccess()) {
                        List<StadiumVO> stadiumVOList = getStadiumsCachedData();
                        stadiumsMessageEvent.setStadiums(stadiumVOList);
                        stadiumsMessageEvent.setRawResponse(tmpStadiumsResponse);
                        stadiumsMessageEvent.setTaskSuccess(stadiumVOList != null);
                    } else {
                        if (stadiumsMessageEvent.getRawResponse() != null && stadiumsMessageEvent.getRawResponse().length() > 0) {
                            // Saves the raw JSON that later getStadiumsData calls parse; nothing
                            // records when it was saved.
                            SharedPrefUtil.setString(context, SHARED_PREF_KEY_LATEST_STADIUMS_DATA, stadiumsMessageEvent.getRawResponse());
                        }
                    }

                    EventBus.getDefault().post(stadiumsMessageEvent);
                } else {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    /**
     * Empty list when nothing is stored or the stored text fails to parse.
     */
    private List<StadiumVO> getStadiumsCachedData() {
        Log.d(TAG, "getStadiumsCachedData");

        String tmpCachedData = SharedPrefUtil.getString(context, SHARED_PREF_KEY_LATEST_STADIUMS_DATA, null);
        List<StadiumVO> cachedStadiumVOList = new ArrayList<>();

        if (tmpCachedData != null && tmpCachedData.length() > 0) {
            Gson gson = new Gson();
            try {
                cachedStadiumVOList = gson.fromJson(tmpCachedData, new TypeToken<List<StadiumVO>>(){}.getType());
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        return cachedStadiumVOList;
    }


    /**
     * Same cache rule as stadiums: any stored team list is served without an age check.
     */
    public void getTeamListData(boolean needApiCall) {
        if (needApiCall) {
            getTeamListDataFromApi();
        } else {
            String tmpLatestTeamListCachedData = SharedPrefUtil.getString(context, SHARED_PREF_KEY_LATEST_TEAM_LIST_DATA, null);
            if (tmpLatestTeamListCachedData != null && tmpLatestTeamListCachedData.length() > 0) {
                List<TeamVO> teamVOList = getTeamListCachedData();

                MessageEvent teamEvent = new MessageEvent();
                teamEvent.setTeams(teamVOList);
                teamEvent.setTaskSuccess(teamVOList != null);
                EventBus.getDefault().post(teamEvent);
            } else {
                getTeamListDataFromApi();
            }
        }
    }

    /**
     * Mirrors the stadium fetch against /api/team/list: failures post a bare event with no teams,
     * and only a non-empty parsed list is cached.
     */
    private void getTeamListDataFromApi() {
        Log.d(TAG, "getTeamListDataFromApi");

        String url = HttpRequest.buildFullBackendUrl("/api/team/list");
        RequestBody requestBody = httpRequest.prepareRequestData(context);

        httpRequest.asyncPost(context, url, requestBody, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e(TAG, e.getMessage(), e);

                MessageEvent teamEvent = new MessageEvent();

                EventBus.getDefault().post(teamEvent);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() != null && response.code() == 200) {
                    String tmpTeamListResponse = response.body().string();
                    Log.d(TAG, tmpTeamListResponse);

                    Gson gson = new Gson();
                    MessageEvent teamEvent = new MessageEvent();
                    try {
                        List<TeamVO> teamVOList = gson.fromJson(tmpTeamListResponse, new TypeToken<List<TeamVO>>(){}.getType());
                        teamEvent.setTeams(teamVOList);
                        teamEvent.setRawResponse(tmpTeamListResponse);
                        teamEvent.setTaskSuccess(teamVOList != null);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }

                    if (teamEvent.getTeams() == null || teamEvent.getTeams().size() == 0 || !teamEvent.isTaskSuccess()) {
                        List<TeamVO> teamVOList = getTeamListCachedData();
                        teamEvent.setTeams(teamVOList);
                        teamEvent.setRawResponse(tmpTeamListResponse);
                        teamEvent.setTaskSuccess(teamVOList != null);
                    } else {
                        if (teamEvent.getRawResponse() != null && teamEvent.getRawResponse().length() > 0) {
                            SharedPrefUtil.setString(context, SHARED_PREF_KEY_LATEST_TEAM_LIST_DATA, teamEvent.getRawResponse());
                        }
                    }

                    EventBus.getDefault().post(teamEvent);
                } else {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    /**
     * Empty list when nothing is stored or the stored text fails to parse.
     */
    private List<TeamVO> getTeamListCachedData() {
        Log.d(TAG, "getTeamListCachedData");

        String tmpCachedData = SharedPrefUtil.getString(context, SHARED_PREF_KEY_LATEST_TEAM_LIST_DATA, null);
        List<TeamVO> cachedTeamVOList = new ArrayList<>();

        if (tmpCachedData != null && tmpCachedData.length() > 0) {
            Gson gson = new Gson();
            try {
                cachedTeamVOList = gson.fromJson(tmpCachedData, new TypeToken<List<TeamVO>>(){}.getType());
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        return cachedTeamVOList;
    }


    /**
     * Single teams use per-team keys made from a prefix plus the id, with the same one-minute rule
     * as matches. The TeamVO itself is posted, not a MessageEvent, and it is an empty TeamVO without
     * an id when nothing is cached.
     */
    public void getTeamData(Long teamId, boolean needApiCall) {
        if (needApiCall) {
            getTeamDataFromApi(teamId);
        } else {
            // String concatenation gives the same key as the String.valueOf(teamId) used when
            // writing; a null id gives a key ending in "null".
            Long tmpLastSuccessGetTeamCall = SharedPrefUtil.getLong(context, SHARED_PREF_KEY_PREFIX_LAST_GET_TEAM_TIME + teamId, 0L);
            Date now = new Date();

            long timeInterval = now.getTime() - tmpLastSuccessGetTeamCall;

            if (timeInterval >= CommonConstants.CACHE_TIME) {
                getTeamDataFromApi(teamId);
            } else {
                TeamVO teamVO = getTeamCachedData(teamId);
                // EventBus delivers by event type, so subscribers receive single teams through
                // TeamVO handlers rather than MessageEvent ones.
                EventBus.getDefault().post(teamVO);
            }
        }
    }

    /**
     * teamId is final so the anonymous callback can use it to build this team's cache keys.
     */
    private void getTeamDataFromApi(final Long teamId) {
        Log.d(TAG, "getTeamDataFromApi");

        String url = HttpRequest.buildFullBackendUrl("/api/team/get");
        // The body adds teamId to the locale so the request names the team to return.
        RequestBody requestBody = httpRequest.prepareRequestDataForTeam(context, teamId);

        httpRequest.asyncPost(context, url, requestBody, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e(TAG, e.getMessage(), e);

                // On failure this team's cached copy is posted, which is empty if none was stored.
                TeamVO teamVO = getTeamCachedData(teamId);
                EventBus.getDefault().post(teamVO);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() != null && response.code() == 200) {
                    String tmpTeamResponse = response.body().string();
                    Log.d(TAG, tmpTeamResponse);

                    Gson gson = new Gson();
                    // Stays null if parsing throws; Gson also returns null for an empty reply.
                    TeamVO teamVO = null;
                    try {
                        teamVO = gson.fromJson(tmpTeamResponse, TeamVO.class);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }

                    // Unlike the list fetches there is no emptiness check: any non-null object is
                    // cached and timestamped, and only a null result falls back to this team's
                    // cache.
                    if (teamVO == null) {
                        teamVO = getTeamCachedData(teamId);
                    } else {
                        if (tmpTeamResponse != null && tmpTeamResponse.length() > 0) {
                            SharedPrefUtil.setString(context, SHARED_PREF_KEY_PREFIX_LATEST_TEAM_DATA + String.valueOf(teamId), tmpTeamResponse);
                            SharedPrefUtil.setLong(context, SHARED_PREF_KEY_PREFIX_LAST_GET_TEAM_TIME + String.valueOf(teamId), new Date().getTime());
                        }
                    }

                    EventBus.getDefault().post(teamVO);
                } else {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    /**
     * Returns an empty TeamVO, which EventBus can post, when nothing is stored for this id or
     * parsing throws.
     */
    private TeamVO getTeamCachedData(Long teamId) {
        Log.d(TAG, "getTeamCachedData");

        // Reads only this team's entry, so cached teams never overwrite one another.
        String tmpCachedData = SharedPrefUtil.getString(context, SHARED_PREF_KEY_PREFIX_LATEST_TEAM_DATA + teamId, null);
        TeamVO cachedTeamVO = new TeamVO();

        if (tmpCachedData != null && tmpCachedData.length() > 0) {
            Gson gson = new Gson();
            try {
                cachedTeamVO = gson.fromJson(tmpCachedData, TeamVO.class);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        return cachedTeamVO;
    }

}
