/*
 * Holds the constants the ads plugin shares: preference key names, small integer codes stored
 * under some of those keys, broadcast action names, image file and folder names, and a few mutable
 * static values such as screen size and ad and rating-dialog limits. Several keys are case labels
 * in DataASSavingPrefs switch statements, which pick a fallback for keys that were never stored.
 * Those keys must stay static final compile-time constants, because Java accepts only constant
 * expressions as case labels.
 */
package com.example.mycvmakerapp.AdsPlugin;

public class AppASConfig {

    /**
     * Read by DataASSavingPrefs.getBooleanPrefValueAS without a default, so it reads as true until
     * something stores false.
     */
    public static final String AS_PREF_IS_FIRST_RUN                     = "prefIsFirstRun";
    public static final String AS_PREF_IS_APP_TOUR_SHOWN                = "isAppTourShown";

    public static final String AS_NEXT_NOTIFICATION_ID                  = "nextNotificationID";
    public static final String AS_IS_APP_CLOSED                         = "isAppClosed";
    public static final String AS_PREF_MAP_TYPE                         = "mapType";

    public static final String AS_USER_TYPE                             = "userType";
    public static final String AS_USER_ID                               = "userID";
    /**
     * Also falls back to true in the boolean getter without a default.
     */
    public static final String AS_USER_IS_FB_NOTIFICATIONS_ENABLED      = "isFBNotificationsEnabled";
    /**
     * Reads as true in the boolean getter without a default, until false is stored.
     */
    public static final String AS_SHOULD_SHOW_PURCHASE_DIALOG_BOX       = "shouldShowPurchaseDialog";
    public static final String AS_TIME_FORMAT                           = "timeFormat";
    /**
     * The values 0 and 1 are the codes to store under AS_TIME_FORMAT.
     */
    public static final int AS_TIME_FORMAT_12_HOURS                     = 0;
    public static final int AS_TIME_FORMAT_24_HOURS                     = 1;

    public static final String AS_GPS_COORD_FORMAT                      = "gpsCoordFormat";
    /**
     * The values 0 and 1 are the codes to store under AS_GPS_COORD_FORMAT.
     */
    public static final int AS_GPS_COORD_FORMAT_DECIMAL                 = 0;
    public static final int AS_GPS_COORD_FORMAT_SEXAGESIMAL             = 1;

    public static final String AS_UNITS_SETTINGS_CHANGED_BROAD_CAST     = "unitsSettingsChanged";
    public static final String AS_HISTORY_TIMER_UPDATED_BROAD_CAST      = "historyTimerUpdatedBR";
    public static final String AS_ALTITUDE_HISTORY_TRIAL_EXPIRED_BROAD_CAST = "historyTrialExpired";
    public static final String AS_LOCATION_UPDATED_BROAD_CAST           = "locationUpdatedBR";

    /**
     * The int getter without a default returns 1 for this key when nothing is stored.
     */
    public static final String AS_AUTO_HISTORY_INTERVAL                 = "autoHistoryInterval";
    /**
     * The long getter without a default returns 5000 for this key when nothing is stored.
     */
    public static final String AS_HISTORY_DETAIL_LAT_LNG_INTERVAL       = "historyDetailLatLngInterval";
    public static final String AS_IS_AUTO_HISTORY_ENABLED               = "isAutoHistoryEnabled";
    public static final String AS_ACTION_STOP_ALTITUDE_HISTORY          = "actionStopAltitudeHistory";
    /**
     * The action codes run from 0 to 2, with -1 meaning no action.
     */
    public static final int AS_ACTION_SETTINGS                          = 0;
    public static final int AS_ACTION_HISTORY                           = 1;
    public static final int AS_ACTION_DAILY                             = 2;
    public static final int AS_ACTION_NONE                              = -1;
    public static final String AS_IMAGE_PROFILE_NAME                    = "IMG_MP_Profile_Temp.jpg";
    public static final String AS_IMAGES_DIRECTORY                      = "saved_images";
    public static final String AS_IMAGE_DIRECTORY                       = "Images";


    /**
     * Not final and 0 until set at run time, so readers must not rely on a real size before then.
     */
    public static int AS_DEVICE_WIDTH                                   = 0;
    public static int AS_DEVICE_HEIGHT                                  = 0;
    /**
     * Mutable flag that starts as true.
     */
    public static boolean IS_GROUPS_LISTING_ALTERED                     = true;

    // For Interstitial Ads
    public static int AS_INTERSTITIAL_AD_FOR_SETTINGS_LIMIT_AS            = 1;
    /**
     * Mutable, unlike the key names, so it can be changed at run time.
     */
    public static int AS_INTERSTITIAL_AD_ON_BOTTOM_TABS_CLICKS_LIMIT      = 3;
    /**
     * The int getter without a default returns -1 for this counter when nothing is stored.
     */
    public static final String AS_COUNTER_FOR_INTERSTITIAL_AD_FOR_SETTINGS_AS = "interAdForSettingsCounter";

    // For showing Ratings Dialog API.
    public static int AS_FIRST_TIME_RATINGS_DIALOG_LIMIT                = 3;
    public static final String AS_COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG = "ratingDialogFirstTimeCounter";
    /**
     * Used as a key name but not final, so it cannot be a switch case label.
     */
    public static String AS_LAST_RATING_API_DIALOG_VIEW_TIME            = "lastRatingAPIDialogViewTime";
    public static long AS_RATING_API_DIALOG_INTERVAL                    = 172800000; // Two days. (48 * 60 * 60 * 1000)

    // Time a feature stays unlocked after a video was viewed.
    public static long AS_UNLOCK_TIME_AFTER_VIDEO_VIEWED                = 3600000;   // 60 minutes
}
