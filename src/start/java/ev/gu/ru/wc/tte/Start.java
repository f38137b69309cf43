/*
 * The start: runs the app as Android would under Robolectric, its host here, against the backend's
 * stand-in of stubs/ on this machine, and prints what the launcher screen shows.
 *   mvn -q test -Dtest=Start [-Dbackend.start="yyyy-MM-dd HH:mm"]
 * By default the schedule is moved so that the first match kicked off half an hour ago.
 */
package ev.gu.ru.wc.tte;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        String start = System.getProperty("backend.start", minutesFromNow(-30));
        BackendStub backend = startBackend(start);
        ActivityController<Activity> app = launch();
        View loading = app.get().findViewById(R.id.loading_indicator);
        waitUntil(() -> loading.getVisibility() == View.GONE);
        System.out.println("Backend stand-in on port " + backend.getPort() + ", first kick-off " + start + " UTC");
        System.out.println("== " + app.get().getClass().getSimpleName() + " ==");
        for (String text : shownTexts(app.get().getWindow().getDecorView())) {
            System.out.println(text);
        }
        app.pause().stop().destroy();
        backend.stop();
    }

    /**
     * The UTC time this many minutes from now, as the backend's stand-in takes it.
     */
    public static String minutesFromNow(long minutes) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(ZonedDateTime.now(ZoneOffset.UTC).plusMinutes(minutes));
    }

    /**
     * Starts the backend's stand-in on a free port with the app's secret and points the app at it.
     */
    public static BackendStub startBackend(String start) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        BackendStub backend = new BackendStub(0, context.getString(R.string.secret), start);
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.getPort());
        return backend;
    }

    /**
     * Starts the manifest's launcher activity as Android does.
     */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<Activity> launcher = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /**
     * Runs the main looper, where the app's answers arrive from other threads, until the condition
     * holds; fails after ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /**
     * The texts of every visible, non-empty TextView under the view, in layout order.
     */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
