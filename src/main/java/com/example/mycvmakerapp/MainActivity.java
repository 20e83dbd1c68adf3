/*
 * Hosts the app's main screen: it adds HomeFragment to the frame layout, drives a navigation
 * drawer, and sells a single "remove_ads" in-app product through the Play Billing client. onCreate
 * builds the billing client and connects. getProducts then caches the product details, which
 * showPurchaseASDialog hands to launchPurchaseFlow. The update listener and the onResume query
 * pass each purchase to verifyPayment, which acknowledges it and writes the ads-free flag to
 * preferences and AppASController. setAdsVisibility then syncs the upgrade button, the exit-dialog
 * ad and the drawer item. Timers show an in-app review prompt and pulse the upgrade button, and a
 * saved-resume dialog remembers a template number that viewResumAct later uses to open a template
 * screen.
 */
package com.example.mycvmakerapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.example.mycvmakerapp.Adapters.SavedResumeAdapter;
import com.example.mycvmakerapp.AdsHelper.MyASUtility;
import com.example.mycvmakerapp.AdsPlugin.AppASConfig;
import com.example.mycvmakerapp.AdsPlugin.AppASController;
import com.example.mycvmakerapp.RoomDatabase.RoomDBResume;
import com.example.mycvmakerapp.RoomDatabase.UserModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends ParentASActivity implements NavigationView.OnNavigationItemSelectedListener, NavigationBarView.OnItemSelectedListener, View.OnClickListener, SavedResumeAdapter.OnItemClickListener {
    /**
     * Created once in onCreate and reused by the drawer's home item, so replace() shows the same
     * fragment instance instead of a new one.
     */
    HomeFragment homeFragment;
    public static final int REQUEST_CODE_STORAGE = 200;
    /**
     * One-shot timer for the review prompt; onDestroy cancels it so a pending run does not outlive
     * the activity.
     */
    Timer ratingDialogTimer = new Timer();

    public static boolean isHorizontal = false;
    public static final int REQUEST_THE_WINDOW_GRANT = 201;
    Animation upgradeButtonASAnim;
    /**
     * Repeating timer for the upgrade pulse; it is cancelled by animateUpgradeButton once the
     * purchase is recorded, and by onDestroy.
     */
    Timer upgradeAnimateASTimer = new Timer();
    DrawerLayout drawerAS;
    NavigationView navigationASAView;

    /**
     * Drawer menu kept so setAdsVisibility can toggle the remove-ads item; it is assigned in
     * onCreate before the first setAdsVisibility call.
     */
    Menu nav_Menu_AS;
    ImageView ivNavASMenu;
    private ImageView ivASUpgrade;
    TextView tvHeader;
    /**
     * Static, so it is shared across activity instances; each initExitASDialog call replaces it
     * with a dialog bound to the given activity.
     */
    static Dialog exitASDialog;
    private List<SkuDetails> mySkuDetailsASList;
    private BillingClient billingASAClient;
    private PurchasesUpdatedListener purchaseASUpdateListener;
    int requestAfterASInterstitial = 0;
    int requestAfterInterstitial = 0;
    public int navigationTypeOnInterClose = -1;
    public int navigationTypeOnFBInterClose = -1;

    ImageView moreapps, ivgallery, moreappiv;
    /**
     * Last purchase seen by the update listener or the onResume query; consume() reads its token.
     */
    Purchase qPurchase;

    TextView sponTextView;
    /**
     * Null until the product-details query returns the remove_ads entry; showPurchaseASDialog
     * checks it before launching a purchase.
     */
    ProductDetails mProductDetails;
    AdView exitDialogASAdView;

    RadioGroup mergeSwitch;
    Toast toasty;

    /**
     * Template number saved by showUserListDialog and read later by viewResumAct when a saved
     * entry is chosen.
     */
    int tempnum;

    Dialog mUserListDialog;

    Intent templateIntent;
    /**
     * Rows loaded from the Room database each time showUserListDialog runs; the adapter shows this
     * list.
     */
    List<UserModel> userList;


    private ListView img_list;
    private List<String> filePathList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces day resources for every view inflated afterwards, whatever the system theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        setContentView(R.layout.activity_main);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setHighBannerAdInLinear(this);

        funRegisterActivityEventInFb("MainActivity");

        ivNavASMenu = (ImageView) findViewById(R.id.ivNavMenu);

        ivASUpgrade = (ImageView) findViewById(R.id.ivUpgrade);

        drawerAS = findViewById(R.id.drawerLayout);
        tvHeader = findViewById(R.id.tvHeader);
        navigationASAView = (NavigationView) findViewById(R.id.nav_view);

        homeFragment =new HomeFragment();

        // A transparent scrim keeps the content behind an open drawer from being dimmed.
        drawerAS.setScrimColor(getColor(android.R.color.transparent));

        // Back never finishes the activity directly; it only shows the exit dialog, whose Exit
        // button calls finishAffinity. If the dialog is null or already showing, the press is
        // consumed and nothing else happens.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (exitASDialog != null && !exitASDialog.isShowing()) {
                    exitASDialog.show();
                }
            }
        });

        ratingDialogTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                int firstCounter = dataASSavingPrefs.getIntPrefValueAS(contextAS, AppASConfig.AS_COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG);
                if (firstCounter >= AppASConfig.AS_FIRST_TIME_RATINGS_DIALOG_LIMIT) {
                    if ((System.currentTimeMillis() - AppASConfig.AS_RATING_API_DIALOG_INTERVAL) >= dataASSavingPrefs.getLongPrefValueAS(contextAS, AppASConfig.AS_LAST_RATING_API_DIALOG_VIEW_TIME)) {
                        dataASSavingPrefs.setLongPrefValueAS(contextAS, AppASConfig.AS_LAST_RATING_API_DIALOG_VIEW_TIME, System.currentTimeMillis());
                        showRatingAPIDialog();
                    }
                }
            }
        }, 30000L);

        navigationASAView.setNavigationItemSelectedListener(this);
        nav_Menu_AS = navigationASAView.getMenu();
        ivNavASMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!drawerAS.isDrawerOpen(GravityCompat.START)) {
                    drawerAS.openDrawer(GravityCompat.START);
                } else {
                    drawerAS.closeDrawer(GravityCompat.START);
                }
            }
        });

        // The purchase offer appears at start only when nothing is bought, the preference asks for
        // it, and the inherited isFromMain flag is set.
        boolean wantToShowAS = dataASSavingPrefs.getBooleanPrefValueAS(contextAS, "shouldShowPurchaseDialog");
        if (!AppASController.isIsInAppPurchased() && wantToShowAS && isFromMain) {
            MyASUtility.showPurchaseASDialog(MainActivity.this);
        }

        // Receives the outcome of every billing flow. On OK with a list, each purchase goes to
        // verifyPayment and the last one stays in qPurchase. ITEM_ALREADY_OWNED grants ads-free
        // directly. Other codes, such as a user cancel, change nothing.
        billingASAClient = BillingClient.newBuilder((Activity) this)
                .setListener((billingResult, list) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                        for (Purchase purchase : list) {
                            qPurchase = purchase;
                            verifyPayment(qPurchase);
                        }
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        dataASSavingPrefs.setBooleanPrefValueAS(contextAS, AppASController.IS_ADS_FREE_VERSION, true);
                        AppASController.setIsInAppPurchased(true);
                        setAdsVisibility();
                    }
                })
                .enablePendingPurchases()
                .build();

        // The client must be built before connecting; the connection callback then fetches product
        // details.
        connectGooglePlayBilling();

        initExitASDialog(this);
        setAdsVisibility();

        ivASUpgrade.setOnClickListener(view -> MyASUtility.showPurchaseASDialog(MainActivity.this));

        upgradeButtonASAnim = AnimationUtils.loadAnimation(this, R.anim.upgrade_button_animation);
        // First pulse after 2 s, then every 10 s. It runs on the Timer thread, so
        // animateUpgradeButton posts the animation to the UI thread.
        upgradeAnimateASTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                animateUpgradeButton();
            }
        }, 2000L, 10000L);

        // The home fragment is added under the tag "home" through the inherited fragment manager;
        // the drawer's home item later swaps it back in with replace.
        fragmentASManager.beginTransaction().add(R.id.frameLayout,homeFragment,"home").commit();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Called from the timer thread. While nothing is bought, it replays the upgrade animation on
     * the UI thread. After purchase, it cancels its own timer, and a cancelled Timer cannot be
     * rescheduled, so pulses stop for the life of this activity.
     */
    public void animateUpgradeButton() {
        if (!AppASController.isIsInAppPurchased()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivASUpgrade.startAnimation(upgradeButtonASAnim);
                }
            });
        } else {
            if (upgradeAnimateASTimer != null) {
                upgradeAnimateASTimer.cancel();
            }
        }
    }

    /**
     * Builds the exit dialog from exit_as_dialog. Three cross-promotion logos open store listings,
     * a banner ad loads only for non-buyers, and the Exit, Cancel and Rate buttons close the app,
     * dismiss the dialog or open this app's listing.
     */
    public void initExitASDialog(Activity activity) {
        exitASDialog = new Dialog(activity);
        exitASDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        @SuppressLint("InflateParams") final View view = View.inflate(activity, R.layout.exit_as_dialog, null);
        final TextView tvExit = (TextView) view.findViewById(R.id.tvExit);
        final TextView tvRate = (TextView) view.findViewById(R.id.tvRate);
        final TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        // Each of these three logos opens a different store listing, using the same
        // market-then-web fallback.
        final ImageView ivFuelPrice = (ImageView) view.findViewById(R.id.ivLogoFuelPrice);
        final ImageView ivScrollShot = (ImageView) view.findViewById(R.id.ivLogoScrollShot);
        final ImageView ivChatFont = (ImageView) view.findViewById(R.id.ivLogoChatFont);
        sponTextView = (TextView) view.findViewById(R.id.tvQCSponsored);
        exitASDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exitDialogASAdView = (AdView) view.findViewById(R.id.avQCExitDialog);


        // If the market: scheme has no handler, the web listing is tried, and resolveActivity is
        // checked before starting it so a missing browser yields a toast instead of a second
        // exception.
        ivFuelPrice.setOnClickListener(v -> {
            //use try-catch block to avoid possible ActivityNotFoundException
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=as.com.fuelprice.calculator.checker")));
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=as.com.fuelprice.calculator.checker"));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(contextAS, "No app found to open play store", Toast.LENGTH_LONG).show();
                }
            }
        });

        ivScrollShot.setOnClickListener(v -> {
            //use try-catch block to avoid possible ActivityNotFoundException
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.as.screenshot.capture.longshot.newapp")));
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.as.screenshot.capture.longshot.newapp"));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(contextAS, "No app found to open play store", Toast.LENGTH_LONG).show();
                }
            }
        });


        ivChatFont.setOnClickListener(v -> {
            //use try-catch block to avoid possible ActivityNotFoundException
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.as.stylish.chat.font.style.app")));
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.as.stylish.chat.font.style.app"));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(contextAS, "No app found to open play store", Toast.LENGTH_LONG).show();
                }
            }
        });


        // Purchase state is read once, when the dialog is built; a later purchase is reflected by
        // setAdsVisibility hiding these same views.
        if (!AppASController.isIsInAppPurchased()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            exitDialogASAdView.loadAd(adRequest);
            exitDialogASAdView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The sponsored label is hidden once an ad has filled the banner.
                    sponTextView.setVisibility(View.GONE);

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }
            });

        } else {
            // For buyers, the ad, the cross-link block and the label are all removed from the
            // dialog layout.
            exitDialogASAdView.setVisibility(View.GONE);
            view.findViewById(R.id.clCrossLinks).setVisibility(View.GONE);
            sponTextView.setVisibility(View.GONE);
        }


        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this activity and every activity below it in the same
                // task, so the app leaves the screen.
                finishAffinity();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitASDialog.dismiss();
            }
        });

        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rateASAUs never reads its View argument, so null is passed.
                rateASAUs(null);
            }
        });
        exitASDialog.setContentView(view);
    }

    /**
     * Brings the UI in line with the ads-free flag in AppASController and is called after every
     * change to it. Views are null-checked because the exit-dialog views exist only after
     * initExitASDialog.
     */
    public void setAdsVisibility() {
        if (AppASController.isIsInAppPurchased()) {

            if (ivASUpgrade != null) {
                ivASUpgrade.setVisibility(View.GONE);
            }

            // Called again after purchase so the inherited banner setup can react to the new
            // state.
            setHighBannerAdInLinear(this);

            if (exitDialogASAdView != null) {
                exitDialogASAdView.setVisibility(View.GONE);
            }

            if (sponTextView != null) {
                sponTextView.setVisibility(View.GONE);
            }

            // findViewById on the dialog works here because setContentView has already been called
            // at the end of initExitASDialog.
            if (exitASDialog != null) {
                exitASDialog.findViewById(R.id.clCrossLinks).setVisibility(View.GONE);

            }


        } else {

            if (ivASUpgrade != null) {
                ivASUpgrade.setVisibility(View.VISIBLE);
            }


            if (exitDialogASAdView != null) {
                exitDialogASAdView.setVisibility(View.VISIBLE);
            }


            if (sponTextView != null) {
                sponTextView.setVisibility(View.GONE);
            }



        }

        // The remove-ads drawer item is visible exactly while nothing has been bought.
        if (nav_Menu_AS.findItem(R.id.removeads_menu) != null) {
            nav_Menu_AS.findItem(R.id.removeads_menu).setVisible(!AppASController.isIsInAppPurchased());
        }
    }

    /**
     * Opens this app's own store page by its package name, falling back to the web listing when no
     * store app handles market: links.
     */
    public void rateASAUs(View view) {
        try {
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (Exception e) {
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Starts the purchase only after getProducts has cached the details. If billing has not
     * connected or the query returned nothing, a toast is shown instead. The inherited showOpenAd
     * flag is cleared before leaving for the billing screen.
     */
    public void showPurchaseASDialog() {
        if (mProductDetails != null) {
            showOpenAd = false;
            launchPurchaseFlow(mProductDetails);
        } else {
            Toast.makeText(contextAS, "Package Under Process...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawerAS.closeDrawer(GravityCompat.START);
        int itemId = item.getItemId();
        if (itemId == R.id.actionhome) {
            // Puts the same homeFragment instance back into the frame and resets the header text.
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout,homeFragment).commit();
            tvHeader.setText("Professional Resume Maker");

        } else if (itemId == R.id.rating) {
            // Store app first; if that fails, the web URL is tried, and if that also fails, a
            // centered toast is shown.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + contextAS.getPackageName())));
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + contextAS.getPackageName()));
                try {
                    startActivity(intent);
                } catch (Exception ex) {
                    showASToast("No app found to open play store", Toast.LENGTH_LONG, Gravity.CENTER);
                }
            }
        } else if (itemId == R.id.nav_share) {
            // showOpenAd is cleared before the chooser opens, as it is before a purchase.
            showOpenAd = false;
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The share text is the app name, a blank line, then the store URL built from this
                // package name.
                String subLink = getResources().getString(R.string.app_name) + "\n\n";
                subLink = subLink + "https://play.google.com/store/apps/details?id=" + contextAS.getPackageName();

                intent.putExtra(Intent.EXTRA_TEXT, subLink);

                try {
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception exception) {
                    showASToast("No app found to start share process", Toast.LENGTH_LONG, Gravity.CENTER);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        } else if (itemId == R.id.more_app) {
            moreapps();
        } else if (itemId == R.id.removeads_menu) {
            MyASUtility.showPurchaseASDialog(MainActivity.this);
        } else if (itemId == R.id.nav_privacy) {
            // Opens the privacy page in a browser; unlike the other links, it has no fallback.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/exampledev/home"));
            startActivity(intent);
        } else {
            throw new IllegalStateException("Unexpected value: " + item.getItemId());
        }
        return true;
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (upgradeAnimateASTimer != null) {
            upgradeAnimateASTimer.cancel();
        }

        if (ratingDialogTimer != null) {
            ratingDialogTimer.cancel();
        }
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (billingASAClient != null) {
            billingASAClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(
                                BillingResult billingResult, List<Purchase> purchases) {
                            for (Purchase purchase : purchases) {
                                qPurchase = purchase;
                                verifyPayment(qPurchase);
                            }

                        }
                    }
            );
        }
    }

    /**
     * Unlike verifyPayment, this grants ads-free as soon as the state is PURCHASED, before
     * acknowledgement, and refreshes the UI again when the acknowledge call returns. Any other
     * state clears the flag without refreshing the UI.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
            dataASSavingPrefs.setBooleanPrefValueAS(contextAS, AppASController.IS_ADS_FREE_VERSION, true);
            AppASController.setIsInAppPurchased(true);
            setAdsVisibility();

            // Acknowledge the purchase if it hasn't already been acknowledged.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        setAdsVisibility();
                    }
                };
                billingASAClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        } else {
            dataASSavingPrefs.setBooleanPrefValueAS(contextAS, AppASController.IS_ADS_FREE_VERSION, false);
            AppASController.setIsInAppPurchased(false);
        }
    }

    /**
     * Consumes the purchase in qPurchase so the product can be bought again; on OK it clears the
     * ads-free flag and restores ads. With no purchase seen yet, it shows a toast.
     */
    public void consume(View view) {
        if (qPurchase != null) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(qPurchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Handle the success of the consume operation.
                    dataASSavingPrefs.setBooleanPrefValueAS(contextAS, AppASController.IS_ADS_FREE_VERSION, false);
                    AppASController.setIsInAppPurchased(false);
                    setAdsVisibility();
                }
            };

            billingASAClient.consumeAsync(consumeParams, listener);
        } else {
            Toast.makeText(contextAS, "null", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Play in-app review: it requests a ReviewInfo and, only on success, launches the flow. Play
     * may choose not to show the dialog, and the flow completes either way, so no outcome is
     * handled.
     */
    public void showRatingAPIDialog() {

        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // The flow has finished; the result is ignored and the app flow continues.
                });
            }
        });
    }

    /**
     * Opens the store search for the publisher's apps, then the web developer page after checking
     * that something can open it; otherwise it shows a toast.
     */
    public void moreapps() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Example+Dev")));
        } catch (Exception anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example+Dev"));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                showASToast("No app found to open play store", Toast.LENGTH_LONG, Gravity.CENTER);
            }
        }
    }


    /**
     * Shows a short toast centered horizontally and cancels it after 1500 ms using a Handler on
     * the calling thread's looper.
     */
    public void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        new Handler().postDelayed(() -> {
            if (toast != null) {
                toast.cancel();
            }
        }, 1500);
        if (toast != null) {
            toast.show();
        }
    }


    @Override
    public void onFBInterstitialAdClosed() {
    }

    /**
     * Saves the template number for viewResumAct, then builds a full-width dialog listing every
     * saved user from the Room database. The query runs synchronously on the calling thread. An
     * empty or null list shows the no-user text. The add button opens PersonalDataActivity with no
     * extras, unlike editUser, which passes a position and the update flag.
     */
    public void showUserListDialog(int tempnum) {
        this.tempnum=tempnum;
        mUserListDialog = new Dialog(MainActivity.this);
        mUserListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mUserListDialog.setContentView(R.layout.show_users_dialog);
        mUserListDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        RecyclerView rvUserList = mUserListDialog.findViewById(R.id.userlistrecycler);
        TextView tvNoUser = mUserListDialog.findViewById(R.id.nousertv);
        ExtendedFloatingActionButton button=mUserListDialog.findViewById(R.id.adduser);

         userList=RoomDBResume.getInstance(contextAS).myDao().getAllUsers();
         // The adapter gets this activity as its click listener, so item taps reach onItemClick
         // and the edit and view methods below.
         SavedResumeAdapter adapter = new SavedResumeAdapter(MainActivity.this, userList,this);
         rvUserList.setHasFixedSize(true);
         rvUserList.setAdapter(adapter);
         adapter.notifyDataSetChanged();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(contextAS, PersonalDataActivity.class);
                startActivity(intent);
            }
        });

        if (userList != null && userList.size() > 0) {

        } else {
            tvNoUser.setVisibility(View.VISIBLE);
        }

        // Layout size is set after setContentView so the dialog spans the screen width and wraps
        // its height.
        mUserListDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mUserListDialog.show();
    }

    @Override
    public void onInterstitialAdClosed() {

    }

    @Override
    public void onItemClick() {
        if (mUserListDialog != null || mUserListDialog.isShowing()) {
            mUserListDialog.dismiss();
        }
    }

    /**
     * Reopens the data form for an existing entry: position selects the entry and update=true
     * marks it as an edit, not a new entry.
     */
    public void editUser(int posit) {
        Intent intent = new Intent(this, PersonalDataActivity.class);
        intent.putExtra("position", posit);
        intent.putExtra("update", true);
        startActivity(intent);
    }

    /**
     * Maps the template number stored by showUserListDialog to its activity. The numbers do not
     * follow the class names: 5 opens FirstTempelateActivity and 1 opens FifthTempActivity.
     * templateIntent is a field, so a number outside 1–10 reuses the intent built by the previous
     * call. Nothing starts only when no intent has been built yet.
     */
    public void viewResumAct(int posit) {
        if (tempnum==5){
             templateIntent = new Intent(contextAS, FirstTempelateActivity.class);
            Toast.makeText(contextAS, "Second Activity"+tempnum, Toast.LENGTH_SHORT).show();
        } else if (tempnum==6) {
        templateIntent = new Intent(contextAS, SecondTempelateActivity.class);
        }
        else if (tempnum==7) {
            templateIntent = new Intent(contextAS, ThirdTempelateActivity.class);
        } else if (tempnum==4) {
            templateIntent = new Intent(contextAS, FourthTempelateActivity.class);
        }
        else if (tempnum==1) {
            templateIntent = new Intent(contextAS, FifthTempActivity.class);
        }
        else if (tempnum==2) {
            templateIntent = new Intent(contextAS, SixthTempActivity.class);
        }
        else if (tempnum==3) {
            templateIntent = new Intent(contextAS, SevenTempActivity.class);
        }
        else if (tempnum==8) {
            templateIntent = new Intent(contextAS, EightTempActivity.class);
        }
        else if (tempnum==9) {
            templateIntent = new Intent(contextAS, NinthTempActivity.class);
        }
        else if (tempnum==10) {
            templateIntent = new Intent(contextAS, TenthTempActivity.class);
        }

        if (templateIntent!=null){
            templateIntent.putExtra("position", posit);
            startActivity(templateIntent);
        }

    }

    /**
     * On OK it fetches product details. ITEM_ALREADY_OWNED grants ads-free directly. On disconnect
     * it calls itself again at once, so every drop starts a new connection attempt.
     */
    void connectGooglePlayBilling() {
        billingASAClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Log.d("RemovedAd", "Connected " + billingResult.getResponseCode());

                    getProducts();

                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    dataASSavingPrefs.setBooleanPrefValueAS(contextAS, AppASController.IS_ADS_FREE_VERSION, true);
                    AppASController.setIsInAppPurchased(true);
                    setAdsVisibility();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Try to restart the connection.
                connectGooglePlayBilling();
            }
        });
    }

    /**
     * Asks for the details of the single in-app product "remove_ads". The callback stores the
     * entry whose id matches, whatever the response code, and grants ads-free when the code is
     * ITEM_ALREADY_OWNED.
     */
    void getProducts() {
        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("remove_ads")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()

        );

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        ProductDetailsResponseListener productDetailsResponseListener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                for (ProductDetails productDetails : productDetailsList) {
                    if (productDetails.getProductId().equals("remove_ads")) {
                        mProductDetails = productDetails;
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            dataASSavingPrefs.setBooleanPrefValueAS(contextAS, AppASController.IS_ADS_FREE_VERSION, true);
                            AppASController.setIsInAppPurchased(true);
                            setAdsVisibility();
                        }
                    }
                }
            }
        };

        billingASAClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                productDetailsResponseListener);
    }

    /**
     * Wraps the cached details in a one-element params list and opens the Play purchase screen.
     * The returned result is not examined; the outcome arrives later in the purchases-updated
     * listener set in onCreate.
     */
    void launchPurchaseFlow(ProductDetails productDetails) {
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                .setProductDetails(productDetails)
                                .build()
                );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // Launch the billing flow
        BillingResult billingResult = billingASAClient.launchBillingFlow((Activity) this, billingFlowParams);
    }

    /**
     * Grants ads-free only after a successful acknowledgement. Example: a PENDING purchase takes
     * the else branch, so the flag becomes false and ads stay. When it later returns as PURCHASED
     * and not yet acknowledged, the acknowledge call runs, and OK or ITEM_ALREADY_OWNED sets the
     * flag and hides ads. A PURCHASED purchase that is already acknowledged leaves the stored flag
     * unchanged.
     */
    void verifyPayment(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {

                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Handle the success of the acknowledge operation.
                            dataASSavingPrefs.setBooleanPrefValueAS(contextAS, AppASController.IS_ADS_FREE_VERSION, true);
                            AppASController.setIsInAppPurchased(true);
                            setAdsVisibility();
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                            dataASSavingPrefs.setBooleanPrefValueAS(contextAS, AppASController.IS_ADS_FREE_VERSION, true);
                            AppASController.setIsInAppPurchased(true);
                            setAdsVisibility();
                        }

                        // A network failure only shows a toast; the next onResume query retries
                        // the acknowledgement, because the purchase is still unacknowledged.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.NETWORK_ERROR) {
                            Toast.makeText(contextAS, "Network Error....", Toast.LENGTH_SHORT).show();

                        }
                    }
                };

                billingASAClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }

        } else {
            dataASSavingPrefs.setBooleanPrefValueAS(contextAS, AppASController.IS_ADS_FREE_VERSION, false);
            AppASController.setIsInAppPurchased(false);
            setAdsVisibility();
        }
    }
}
