/*
 * Loads and shows app-open ads for the whole process. Activity callbacks track the current
 * activity and the last resumed ParentASActivity. A process-level ON_RESUME observer decides
 * whether to show an ad when the app comes back to the foreground. Loading tries three ad unit IDs
 * in turn, moving to the next one each time a load fails, and keeps at most one loaded ad, usable
 * for four hours. A shown ad is dropped at once, and a new fetch starts when it is dismissed.
 */
package com.example.mycvmakerapp.AdsPlugin;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.mycvmakerapp.ParentASActivity;
import com.example.mycvmakerapp.R;
import com.example.mycvmakerapp.SplashScreenActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * AppOpenManager for adMob ad
 */
public class AppOpenASManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks  {

    /**
     * Static, and true only while an ad is on screen, so a second show request is refused.
     */
    public static boolean isShowingASAd = false;
    private static boolean isAdLoaded = false;

    private final AppASController myASApplication;
    private AppOpenAd appASOpenAd = null;
    /**
     * Time of the last successful load, in milliseconds since the epoch, used for the four-hour
     * age check.
     */
    private long loadTime = 0;

    /**
     * Set on start and resume, and cleared on any activity destroy; ads are shown over this
     * activity.
     */
    private Activity currentASActivity;

    /**
     * Constructor
     */
    public AppOpenASManager(AppASController myASApplication)
    {
        this.myASApplication = myASApplication;
        // Registering here makes this object receive every activity's lifecycle callbacks, which
        // keep currentASActivity and the listener up to date.
        this.myASApplication.registerActivityLifecycleCallbacks(this);
        // Process-level ON_RESUME fires when the app as a whole returns to the foreground, not for
        // each activity switch.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResumed()
    {
        // The splash screen does not show the open ad from here.
        if (!(currentASActivity instanceof SplashScreenActivity)) {
            // When showOpenAd is false, this one foreground return is skipped and the flag is
            // re-armed, so the next return can show an ad.
            if(!ParentASActivity.showOpenAd){
                ParentASActivity.showOpenAd = true;
                return;
            }

            // other than splash screen Activity. show fetch and show ad from here.
            if (ParentASActivity.showAfterIntersAd && !AppASController.isInAppPurchased) {

                // Shows the held ad, or starts a fetch if none is ready.
                showAdIfAvailable();
            }
        }
    }

    /**
     * An ad is shown only when none is showing and a loaded ad younger than four hours exists;
     * otherwise a fetch starts so a later call has one ready.
     */
    public void showAdIfAvailable() {
        // We only want to show one ad at a time.
        // If an ad is already showing, do not show the ad again.
        if (isShowingASAd || !isASAdAvailable()) {
            Log.d("771_AppOpenManager__", "Can not show ad.");
            fetchASAd();
            return;
        }

        Log.d("771_AppOpenManager__", "Will show ad.");

        // Set the FullScreenContentCallback to handle FullScreenContent events.
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    // After dismissal the ad is dropped and a new one is fetched for the next
                    // foreground return.
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isASAdAvailable() returns false.
                        appASOpenAd = null;
                        isShowingASAd = false;

                        fetchASAd();
                    }

                    // No refetch here; the next showAdIfAvailable call finds no ad and starts one.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        isShowingASAd = false;
                        appASOpenAd = null;
                        Log.d("771_AS_AppOpenManager__", "Failed : " + adError.getMessage());
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        isShowingASAd = true;
                        // Dropping the reference as soon as the ad shows makes isASAdAvailable
                        // false, so the same ad is never shown twice.
                        appASOpenAd = null;
                    }
                };

        // Purchase is checked again here, since this method can be called from outside
        // onActivityResumed.
        if (!AppASController.isInAppPurchased && appASOpenAd != null) {
            // Shared counter in ParentASActivity, increased once per ad actually shown.
            ParentASActivity.countClicks++;

            appASOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // Shows over the last started or resumed activity.
            appASOpenAd.show(currentASActivity);
        }
    }

    public void fetchASAd() {
        // Have unused ad, no need to fetch another.
        if (isASAdAvailable()) {
            return;
        }

        // One request with a 5-second HTTP timeout is reused for all three ad units in the
        // fallback chain.
        AdRequest request = new AdRequest.Builder()
                // Setting the connect timeout. This is an optional method.
                .setHttpTimeoutMillis(5000)
                .build();

       fetchAdHighASFloor(request);

    }
    /**
     * Request an ad
     */

    public void fetchAdHighASFloor(AdRequest request)
    {
        // First ad unit. On failure the chain moves to the medium unit, then to the normal one.
        AppOpenAd.load(myASApplication,  this.myASApplication.getString(R.string.highadmob_startup), request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        isAdLoaded = false;
                        Log.e("771_fetchAdHighFloor", "Failed: " + loadAdError.getMessage());
                        appASOpenAd = null;
                        fetchAMediumASFloor(request);
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);

                        isAdLoaded = true;
                        appASOpenAd = ad;
                        // The load time starts the four-hour validity window checked by
                        // isASAdAvailable.
                        loadTime = (new Date()).getTime();
                        Log.d("771_fetchAdHighFloor", "Succeed High ad loaded");
                    }
                });
    }


    public void fetchAMediumASFloor(AdRequest request)
    {

        // Second ad unit, tried only after the first failed.
        AppOpenAd.load(myASApplication, this.myASApplication.getString(R.string.mediamadmob_startup), request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        isAdLoaded = false;
                        Log.e("771_fetchAMediumFloor", "Failed: " + loadAdError.getMessage());
                        appASOpenAd = null;

                        fetchNormalASAd(request);
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);

                        isAdLoaded = true;
                        appASOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        Log.d("771_fetchAMediumFloor", "Succeed Medium ad loaded");
                    }
                });
    }


    public void fetchNormalASAd(AdRequest adRequest) {

        // Last ad unit. A failure here ends the chain, and nothing is retried until fetchASAd is
        // called again.
        AppOpenAd.load(myASApplication,  this.myASApplication.getString(R.string.openAppID), adRequest,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        isAdLoaded = true;
                        appASOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        Log.d("7_fetchAdNormalFloor", "Succeed Normal ad loaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);

                        isAdLoaded = false;
                        appASOpenAd = null;
                        Log.e("771_fetchAdNormalFloor", "Failed: " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanASNHoursAgo(long numHours) {
        // If the ad was loaded 5 hours ago, the difference is 18,000,000 ms, and 18,000,000 <
        // 3,600,000 * 4 = 14,400,000 is false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Returns {@code true} if ad is available.
     */
    public boolean isASAdAvailable() {
        // An ad counts as available only if it is held and was loaded less than four hours ago.
        return appASOpenAd != null && wasLoadTimeLessThanASNHoursAgo(4);
    }

    /** Application.ActivityLifecycleCallbacks */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracking on start as well as resume gives ads an activity to show over as early as
        // possible.
        currentASActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroy clears the current activity. The listener is cleared only when it is the
        // destroyed activity, so the static field never keeps a destroyed activity.
        currentASActivity = null;
        if (customAdMobASInterstitialAdASListener == activity) {
            customAdMobASInterstitialAdASListener = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        currentASActivity = activity;

        if(activity instanceof ParentASActivity)
        {
            // Keeps the last resumed ParentASActivity until another one resumes or it is destroyed.
            customAdMobASInterstitialAdASListener = (ParentASActivity)activity;
        }
    }

    /**
     * Static reference to the last resumed ParentASActivity, or null after that activity is
     * destroyed.
     */
    public static ASCustomAdMobInterstitialAdListener customAdMobASInterstitialAdASListener = null;
    /**
     * ParentASActivity must implement this interface, since onActivityResumed assigns it to a
     * field of this type.
     */
    public interface ASCustomAdMobInterstitialAdListener
    {
        void onInterstitialAdClosed();
        void onFBInterstitialAdClosed();

    }
}
