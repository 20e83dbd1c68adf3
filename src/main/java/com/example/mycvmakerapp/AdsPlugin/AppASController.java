/*
 * Application subclass that starts the ads plugin once per process. onCreate stores the instance
 * and application context and loads the saved ads-free purchase flag into a static field. It then
 * initializes the Mobile Ads SDK and creates an AppOpenASManager, which registers itself for
 * lifecycle events. Other code reads and writes the flag through the static field or its
 * accessors.
 */
package com.example.mycvmakerapp.AdsPlugin;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.MobileAds;

public class AppASController extends Application
{

    private static AppASController mInstance;

  public static String IS_ADS_FREE_VERSION = "is_in_app_purchased";
  public static final String PRODUCT_ID = "remove_ads";
  public static SharedPreferences sharedPreferences;
  public static boolean isInAppPurchased = false;


    private static Context sAPContext;
    private static DataASSavingPrefs dataASSavingPrefs = new DataASSavingPrefs();

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppASController getInstance()
    {
        return mInstance;
    }


    @Override
    public void onCreate()
    {
        super.onCreate();
        mInstance = this;
        sAPContext = getApplicationContext();

        // The flag is false when it was never stored. It is loaded before the manager is created,
        // so the manager's purchase checks see it from the first resume.
        isInAppPurchased = dataASSavingPrefs.getBooleanPrefValueAS(sAPContext, IS_ADS_FREE_VERSION, false);


        MobileAds.initialize(this, initializationStatus -> {
        });

        new AppOpenASManager(mInstance);


    }

    public static boolean isIsInAppPurchased()
    {
        return isInAppPurchased;
    }

    public static void setIsInAppPurchased(boolean isInAppPurchased)
    {
        AppASController.isInAppPurchased = isInAppPurchased;
    }
}
