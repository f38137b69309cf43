/*
 * Builds signed JSON POST requests for the backend and sends them with OkHttp. DataService first
 * asks prepareRequestData or prepareRequestDataForTeam for a body carrying the chosen locale. It
 * then passes that body, with a URL from buildFullBackendUrl, to asyncPost. createPostRequest adds
 * an id header holding the Google instance ID and a hash header holding its HMAC, computed by
 * SecurityUtil with a string resource as the key.
 */
package ev.gu.ru.wc.tte.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.google.gson.Gson;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.data.DataRequest;
import ev.gu.ru.wc.tte.data.Language;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.SignatureException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpRequest {

    private final String TAG = this.getClass().getName();
    private SecurityUtil securityUtil = new SecurityUtil();

    /**
     * Seconds, applied to connect, write and read in asyncPost; syncPost uses OkHttp's default
     * timeouts.
     */
    private static final int TIMEOUT = 30;


    /**
     * Adds a slash only when the path lacks one, so "api/x" and "/api/x" give the same URL. The
     * system property backend.url points the app at another backend.
     */
    public static String buildFullBackendUrl(String url) {
        StringBuilder builder = new StringBuilder();

        builder.append(System.getProperty("backend.url", "https://backend.example"));
        if (!url.startsWith("/")) {
            builder.append("/");
        }

        builder.append(url);

        return builder.toString();
    }

    /**
     * Blocking call: the response is closed unread and IO errors are only logged. On Android it
     * must not run on the main thread.
     */
    public void syncPost(Context context, String url, RequestBody requestBody) {
        Request request = createPostRequest(context, url, requestBody);
        OkHttpClient httpClient = new OkHttpClient();
        try {
            httpClient.newCall(request).execute().close();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Does nothing when callback is null; otherwise it returns at once and OkHttp later calls the
     * callback on its own thread. A new client is built for each call.
     */
    public void asyncPost(Context context, String url, RequestBody requestBody, Callback callback) {
        if (callback != null) {
            Request request = createPostRequest(context, url, requestBody);

            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .build();
            httpClient.newCall(request).enqueue(callback);
        }
    }

    public Request createPostRequest(Context context, String url, RequestBody requestBody) {
        // The same ID is sent raw in the id header and is also the message signed into the hash
        // header.
        String instanceID = InstanceID.getInstance(context).getId();

        String secretCode = context.getString(R.string.secret);

        // If hashing throws, the request still goes out with an empty hash header.
        String hash = "";
        try {
            hash = securityUtil.hashMac(instanceID, secretCode);
        } catch (SignatureException | InvalidKeyException e) {
            Log.e(TAG, e.getMessage());
        }

        return new Request.Builder().url(url)
                                .addHeader("id", instanceID)
                                .addHeader("hash", hash)
                                .post(requestBody)
                                .build();
    }

    /**
     * Returns null if building the JSON throws; otherwise a UTF-8 JSON body whose locale falls
     * back to English when none is stored.
     */
    public RequestBody prepareRequestData(Context context) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody bodyResult = null;

        try {
            Gson gson = new Gson();

            String selectedLanguage = SharedPrefUtil.getString(context, SharedPrefUtil.KEY_SELECTED_LOCALE, Language.ENGLISH.getLocale());

            DataRequest dataRequest = new DataRequest();
            dataRequest.setLocale(selectedLanguage);

            bodyResult = RequestBody.create(JSON, gson.toJson(dataRequest));

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return bodyResult;
    }

    /**
     * Same body as prepareRequestData with teamId added; also returns null if building throws.
     */
    public RequestBody prepareRequestDataForTeam(Context context, Long teamId) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody bodyResult = null;

        try {
            Gson gson = new Gson();

            String selectedLanguage = SharedPrefUtil.getString(context, SharedPrefUtil.KEY_SELECTED_LOCALE, Language.ENGLISH.getLocale());

            DataRequest dataRequest = new DataRequest();
            dataRequest.setLocale(selectedLanguage);
            dataRequest.setTeamId(teamId);

            bodyResult = RequestBody.create(JSON, gson.toJson(dataRequest));

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return bodyResult;
    }

}
