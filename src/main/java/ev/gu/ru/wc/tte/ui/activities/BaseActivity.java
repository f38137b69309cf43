/*
 * Shared base for the app's screens: it applies the saved language before creation, starts the
 * Mobile Ads SDK, counts activity starts in shared preferences and can prompt for a store rating.
 * A subclass calls prepareAd to set up an interstitial and a rewarded video; until then videoAd is
 * null and the lifecycle forwards skip it. When either ad closes, it is reloaded so the next one
 * is ready, and control passes to empty hooks that subclasses override to continue their flow.
 */
package ev.gu.ru.wc.tte.ui.activities;

import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import ev.gu.ru.wc.tte.R;
import ev.gu.ru.wc.tte.data.CommonConstants;
import ev.gu.ru.wc.tte.data.Language;
import ev.gu.ru.wc.tte.ui.dialogs.RatingDialogFragment;
import ev.gu.ru.wc.tte.utils.SharedPrefUtil;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity implements RewardedVideoAdListener {
    protected InterstitialAd interstitialAd;
    protected RewardedVideoAd videoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so resources resolved while the activity is created already
        // use the saved language.
        setLanguage();
        super.onCreate(savedInstanceState);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, getResources()
                .getString(R.string.ad_app_id));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start adds one to the stored activity count, including a return to this screen from
        // another one.
        Long activityCount = SharedPrefUtil.getLong(getApplicationContext(),
                SharedPrefUtil.KEY_ACTIVITY_COUNT, 0L);
        SharedPrefUtil.setLong(getApplicationContext(),
                SharedPrefUtil.KEY_ACTIVITY_COUNT, activityCount + 1L);
    }

    //Call the resume method of video object in onResume
    @Override
    protected void onResume() {
        super.onResume();
        if (videoAd != null) {
            videoAd.resume(this);
        }
    }

    //Call the pause method of video object in onPause
    @Override
    public void onPause() {
        super.onPause();
        if (videoAd != null) {
            videoAd.pause(this);
        }
    }

    //Call the destroy method of video object in onDestroy
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoAd != null) {
            videoAd.destroy(this);
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests the next video as soon as one is dismissed, so a later show finds it ready,
        // then lets the subclass continue.
        if (videoAd != null) {
            videoAd.loadAd(getResources()
                    .getString(R.string.ad_video_id), new AdRequest.Builder().build());
        }
        afterVideoAdClosed();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewarded(RewardItem item) {
        // Reloads the video here as well as on close, then calls the reward hook.
        if (videoAd != null) {
            videoAd.loadAd(getResources()
                    .getString(R.string.ad_video_id), new AdRequest.Builder().build());
        }
        afterVideoAdRewarded();
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Each call counts as one launch: it increments the stored launch count, records the first
     * launch time on the first call and shows the rating dialog once both thresholds are met.
     */
    protected void processRating() {
        boolean isDoNotShowAgain = SharedPrefUtil.getBoolean(getApplicationContext(),
                SharedPrefUtil.KEY_DO_NOT_SHOW_AGAIN, false);
        // Returns before any counting, so once the do-not-show flag is set the launch count and
        // first-launch time stop changing.
        if (isDoNotShowAgain) {
            return;
        }
        // The launch is counted before the threshold check, so with a threshold of 5 the dialog
        // can appear on the fifth call itself.
        long launchCount = SharedPrefUtil.getLong(getApplicationContext(),
                SharedPrefUtil.KEY_LAUNCH_COUNT, 0L);
        launchCount++;
        SharedPrefUtil.setLong(getApplicationContext(), SharedPrefUtil.KEY_LAUNCH_COUNT, launchCount);

        long firstLaunch = SharedPrefUtil.getLong(getApplicationContext(),
                SharedPrefUtil.KEY_DATE_FIRST_LAUNCH, 0L);
        // Zero means no time is stored yet; the first call saves the current time and later calls
        // keep it.
        if (firstLaunch == 0L) {
            firstLaunch = System.currentTimeMillis();
            SharedPrefUtil.setLong(getApplicationContext(), SharedPrefUtil.KEY_DATE_FIRST_LAUNCH, firstLaunch);
        }

        // A day is 1000*60*60*24 = 86,400,000 ms, which fits in an int. Once both conditions hold,
        // the dialog shows on every later call.
        if (launchCount >= CommonConstants.LAUNCHES_UNTIL_RATE_PROMPT && System.currentTimeMillis() >= firstLaunch + CommonConstants.DAYS_UNTIL_RATE_PROMPT * (1000 * 60 * 60 * 24)) {
            FragmentManager fm = getFragmentManager();
            RatingDialogFragment ratingDialogFragment = new RatingDialogFragment();
            ratingDialogFragment.show(fm, "Rating");
        }
    }

    /**
     * Opens the store listing through the market: scheme, or on the web when no app handles it.
     */
    public void toRating() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +
                    this.getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +
                    this.getPackageName())));
        }
    }

    /**
     * Reads the saved locale code, with the English code as the fallback, and makes it both the
     * JVM default and the locale of the base context's resources, so later string lookups in this
     * activity use it.
     */
    protected void setLanguage() {
        String languageCode = SharedPrefUtil.getString(this,
                SharedPrefUtil.KEY_SELECTED_LOCALE, Language.ENGLISH.getLocale());
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = getApplicationContext()
                .getResources()
                .getConfiguration();
        config.locale = locale;
        getBaseContext().getResources()
                .updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Must run before any ad can show. It creates the interstitial, starts loading it and attaches
     * a listener that reloads it and calls afterInterstitialAd on close. It then obtains the
     * rewarded video, registers this activity as its listener and loads a video.
     */
    protected void prepareAd() {
        // If we are using Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources()
                .getString(R.string.ad_interstitial_id));
        // Load ads into Interstitial Ads
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Requests a fresh interstitial right away so that the next isLoaded check can
                // succeed, then hands control to the subclass hook.
                if (interstitialAd != null) {
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
                afterInterstitialAd();
            }
        });

        videoAd = MobileAds.getRewardedVideoAdInstance(this);
        videoAd.setRewardedVideoAdListener(this);

        videoAd.loadAd(getResources()
                .getString(R.string.ad_video_id), new AdRequest.Builder().build());
    }

    /**
     * Empty here; BaseMenuActivity overrides it to start the navigation that the ad interrupted.
     */
    protected void afterInterstitialAd() {

    }

    protected void afterVideoAdClosed() {

    }

    protected void afterVideoAdRewarded() {

    }
}
