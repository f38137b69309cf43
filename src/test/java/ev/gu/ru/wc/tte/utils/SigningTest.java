/*
 * Sends a request built by the app's HttpRequest to the local backend stub through a bare
 * OkHttpClient, then sends the same request again with its hash header replaced by an HMAC of the
 * id under another key. The stub answers the first with the team list, whose English name field
 * "nE" holds Brazil. It answers the second with 401 and an empty body, because its handler writes
 * a body only when there is output.
 */
package ev.gu.ru.wc.tte.utils;

import android.content.Context;

import backend.BackendStub;

import ev.gu.ru.wc.tte.Start;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SigningTest {
    private BackendStub backend;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void signedRequestGetsDataAndWrongHashNothing() throws Exception {
        backend = Start.startBackend(null);
        Context context = RuntimeEnvironment.getApplication();
        HttpRequest httpRequest = new HttpRequest();
        Request signed = httpRequest.createPostRequest(context, HttpRequest.buildFullBackendUrl("/api/team/list"),
                httpRequest.prepareRequestData(context));
        OkHttpClient client = new OkHttpClient();
        try (Response response = client.newCall(signed).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("\"nE\":\"Brazil\""));
        }
        // newBuilder keeps the id header and the body, and header replaces the hash, so the hash
        // is the only thing that differs from the accepted request.
        Request forged = signed.newBuilder()
                .header("hash", new SecurityUtil().hashMac(signed.header("id"), "another key")).build();
        try (Response response = client.newCall(forged).execute()) {
            assertEquals(401, response.code());
            assertEquals("", response.body().string());
        }
    }
}
