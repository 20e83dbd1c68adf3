/*
 * Base activity that shared screens extend for toasts, image picking, PDF export of a rendered
 * layout, and ads. onCreate caches the resources, context and progress dialog that the instance
 * helpers use, so those helpers must run after it. Ad state lives in static fields that every
 * activity shares: banner loads fall through three ad units in turn, and interstitial loads do the
 * same from a loading dialog. Export renders the layout to a bitmap, writes a one-page PDF, then
 * moves on to GalleryActivity after a fixed delay.
 */
package com.example.mycvmakerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.example.mycvmakerapp.AdsPlugin.AppASConfig;
import com.example.mycvmakerapp.AdsPlugin.AppASController;
import com.example.mycvmakerapp.AdsPlugin.AppOpenASManager;
import com.example.mycvmakerapp.AdsPlugin.DataASSavingPrefs;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParentASActivity extends AppCompatActivity implements AppOpenASManager.ASCustomAdMobInterstitialAdListener {

    /**
     * Only SELECT_FILE has an initializer, so REQUEST_CAMERA keeps Java's default of 0; the two
     * request codes still differ (0 for camera, 1 for gallery).
     */
    public static int REQUEST_CAMERA, SELECT_FILE = 1;
    /**
     * Static and shared by every activity. The picker, camera and permission paths below set it to
     * false, and nothing in this class sets it back to true.
     */
    public static boolean showOpenAd = true;
    public static String userChoosenTask;
    ProgressDialog mProgressDialog;
    Toast toast;
    public Resources resourcesDG;
    /**
     * Goes false once an interstitial is loaded and handed off, and back to true when that ad is
     * dismissed, fails to show, or when every unit fails to load.
     */
    public static boolean showAfterIntersAd = true;
    public static boolean isFromMain = true;
    /**
     * Static, so a banner loaded in one activity makes the medium and default loaders skip their
     * work in any later activity.
     */
    public static boolean isBannerLoaded = false;
    /**
     * Holds the most recently loaded interstitial from any of the three units, including ones
     * loaded on the splash screen, where they are stored but not shown.
     */
    public static InterstitialAd mInterstitialASAd;
    /**
     * Starts at -1 and is raised both by showInterstitialRamdom and by every successful
     * interstitial load, so the two counters drift together.
     */
    public static int countClicks = -1;
    public DataASSavingPrefs dataASSavingPrefs;
    public Bundle extras;
    Context contextAS;
    FragmentManager fragmentASManager;
    String finalColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything set below is read later by the instance helpers, so calling them before
        // onCreate finishes would hit null fields.
        super.onCreate(savedInstanceState);
        contextAS=this;
        // The returned instance is discarded; the call only makes sure analytics is set up for
        // this context.
        FirebaseAnalytics.getInstance(this);
        // Null when the launching intent carried no extras.
        extras=getIntent().getExtras();
        resourcesDG = getResources();
        dataASSavingPrefs = new DataASSavingPrefs();
        fragmentASManager = getSupportFragmentManager();
        mProgressDialog = new ProgressDialog(contextAS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the stored size picks up rotation or window changes since the
        // last pause.
        Display display = ((WindowManager) getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay();
        Point smartPoint = new Point();
        display.getSize(smartPoint);
        AppASConfig.AS_DEVICE_HEIGHT = smartPoint.y;
        AppASConfig.AS_DEVICE_WIDTH = smartPoint.x;
    }

    public int getColorWithId(int colorId) {
        // Depends on resourcesDG, which is only set once onCreate has run.
        return resourcesDG.getColor(colorId);
    }

    public String getStringWithId(int stringId) {
        return resourcesDG.getString(stringId);
    }


    @Override
    public void onInterstitialAdClosed() {

    }

    @Override
    public void onFBInterstitialAdClosed() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar Up arrow closes this screen instead of navigating to a declared parent.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    protected void onPause() {
        super.onPause();
    }

    public void showASToast(String message) {
        // Cancels the previous toast first, so quick repeated calls replace the message instead of
        // queuing several.
        if (this.toast != null) {
            this.toast.cancel();
        }
        this.toast = Toast.makeText(contextAS, message, Toast.LENGTH_SHORT);
        this.toast.setGravity(Gravity.CENTER, 0, 0);
        this.toast.show();
    }

    /**
     * The x and y offsets are always 0.
     */
    public void showASToast(String message, int duration, int gravity) {
        if (this.toast != null) {
            this.toast.cancel();
        }
        this.toast = Toast.makeText(contextAS, message, duration);
        this.toast.setGravity(gravity, 0, 0);
        this.toast.show();
    }

    public static String getTheSize(long bytes) {
        // All four units are computed up front and one is chosen by range. Example: 1536 bytes
        // gives kiloBytes 1.5, which prints as "1.50 KB". The format uses the default locale, so
        // the decimal separator can be a comma.
        double kiloBytes = bytes / 1024.0;
        double megaBytes = kiloBytes / 1024;
        double gigaBytes = megaBytes / 1024;
        double teraBytes = gigaBytes / 1024;
        // Values under 1024, including zero and negatives, print as a raw count, for example "1023
        // Bytes".
        if (bytes < 1024) {
            return bytes + " Bytes";
        }
        if (bytes >= 1024 && bytes < 1048576) {
            return String.format("%.2f", kiloBytes) + " KB";
        } else if (bytes >= 1048576 && bytes < 1073741824) {
            return String.format("%.2f", megaBytes) + " MB";
        } else if (bytes >= 1073741824 && bytes < 1099511627776L) {
            return String.format("%.2f", gigaBytes) + " GB";
        } else if (bytes >= 1099511627776L) {
            return String.format("%.2f", teraBytes) + " TB";
        } else {
            return "";
        }
    }

    public static String convertTheTimeDateModified(long timeInMillis) {
        // Uses the device's default locale and time zone, so month abbreviations and the day
        // boundary follow the device.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy");
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timeInMillis);
        return simpleDateFormat.format(instance.getTime());
    }

    /**
     * The three overloads differ only in payload type (array, object or raw string), and each base
     * version does nothing.
     */
    public void handleServerResponse(int i, JSONArray jSONArray) {
    }

    public void handleServerResponse(int i, JSONObject jSONObject) {
    }

    public void handleServerResponse(int i, String str) {
    }

    public static void hideTheKeyboard(View view, Activity activity) {
        // A null view is ignored. The view's window token tells the input manager which window's
        // keyboard to hide.
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void shareingImage(File file, Activity activity) {
        if (file != null) {
            // The authority is the package name plus ".provider", and it must match a FileProvider
            // declared in the manifest, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity,  activity.getApplicationContext().getPackageName() + ".provider", file);
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            // Puts the package name in as text alongside the image stream.
            intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationContext().getPackageName());
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            activity.startActivity(Intent.createChooser(intent, "Sharing via.."));
        }
    }

    public void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(contextAS);
        builder.setTitle("Add Photo!");
        builder.setItems(items, (dialog, item) -> {
            // Computed for every choice, Cancel included, but its result only gates the intents on
            // versions below Android 10.
            final boolean result = Utils.checkPermission(contextAS);

            if (items[item].equals("Take Photo")) {
                userChoosenTask = "Take Photo";
                // From Android 10 up the camera opens without waiting for the permission result;
                // below it, it opens only when permission is already granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    cameraIntent();
                } else {
                    if (result)
                        cameraIntent();
                }

            } else if (items[item].equals("Choose from Library")) {
                userChoosenTask = "Choose from Library";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    galleryIntent();
                } else {
                    if (result)
                        galleryIntent();
                }


            } else if (items[item].equals("Cancel")) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void galleryIntent() {
        // Cleared before control passes to an outside picker app.
        showOpenAd=false;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The result arrives in onActivityResult with request code 1.
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    public void onCaptureImageResult(Intent data, ImageView profileimg) {
        // Without EXTRA_OUTPUT, the camera returns only a small thumbnail bitmap under the "data"
        // extra.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The JPEG at quality 90 is kept in memory first, then written to a file named after the
        // current milliseconds in the external storage root.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File destination = new File(Environment.getExternalStorageDirectory(),
                System.currentTimeMillis() + ".jpg");
        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        profileimg.setImageBitmap(thumbnail);
    }

    public void cameraIntent() {
        showOpenAd=false;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void onSelectFromGalleryResult(Intent data, ImageView profileimg) {

        Bitmap bm = null;
        // A null result intent, or a failed read, leaves bm null, which clears the image view.
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        profileimg.setImageBitmap(bm);
    }

    public static boolean checkPermission(String permissionType, String permission1, int permrequestcode, Activity activity) {

        // Only Android 10 and below are checked; on newer versions this always returns true
        // without asking.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {

            // Only the first permission decides, but both are requested together. False means a
            // request is in flight and the answer comes later to onRequestPermissionsResult under
            // permrequestcode.
            if (ContextCompat.checkSelfPermission(activity, permissionType) == PackageManager.PERMISSION_DENIED) {
                showOpenAd = false;
                ActivityCompat.requestPermissions(activity, new String[]{permissionType, permission1}, permrequestcode);
                return false;

            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public Bitmap getBitmapFromView(String FFileName, RelativeLayout resumemainlayout, int fcanvasHeight, int fcanvasWidth, Bitmap bitmap) {

        // The incoming bitmap argument is ignored and replaced by a new one of the given size.
        // Parts of the layout outside this size are cut off.
        bitmap = Bitmap.createBitmap(fcanvasWidth, fcanvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = resumemainlayout.getBackground();
        // Drawing the background first keeps the PDF from getting transparent areas; with no
        // background drawable the page is filled white.
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        resumemainlayout.draw(canvas);

        final Dialog dialog = new Dialog(contextAS);

        dialog.setContentView(R.layout.dialog_rename);

        EditText etfilename = dialog.findViewById(R.id.etfilename);
        Button savename = dialog.findViewById(R.id.savename);

        // Writes the PDF on the calling thread before the progress dialog appears.
        // createPDFFromImage recycles this bitmap, so the bitmap returned at the end can no longer
        // be drawn.
        createPDFFromImage(bitmap, FFileName);
        mProgressDialog.setTitle("Please Wait");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        mProgressDialog.setMessage("Generating your resume");
        // After a fixed 1000 ms the dialog closes and GalleryActivity opens. CLEAR_TOP reuses an
        // existing gallery instance in the task, and finish removes this screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressDialog.dismiss();
                Intent intent = new Intent(contextAS, GalleryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }, 1000);

        return bitmap;

    }

    private void createPDFFromImage(Bitmap bitmap, String fileName) {
        // A null file means the folder could not be made; no PDF is written, and the only sign is
        // the toast from getOutputFile.
        File file = getOutputFile(fileName);
        if (file != null) {
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                PdfDocument document = new PdfDocument();
                // The page matches the bitmap's pixel size exactly, and the page number is 1.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                Canvas canvas = page.getCanvas();

                Paint paint = new Paint();
                paint.setColor(Color.BLUE);
                // The blue fill shows only where the bitmap drawn over it has transparent pixels.
                canvas.drawPaint(paint);

                canvas.drawBitmap(bitmap, 0, 0, null);
                document.finishPage(page);
                bitmap.recycle();
                document.writeTo(outputStream);
                document.close();


            } catch (IOException e) {
                // On failure the document is neither finished nor closed, and the file may be left
                // empty or partly written.
                e.printStackTrace();
            }
        }

    }


    private File getOutputFile(String filename) {
        String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();

        File file;
        // Android 11 and up save to Documents/<app name>; older versions save to Download/<app
        // name>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getResources().getString(R.string.app_name));
        } else {
            file = new File(folderPath, "/" + getResources().getString(R.string.app_name));
        }
        boolean success = true;
        if (!file.exists()) {
            // mkdir creates only the last folder, so it fails if the public parent directory does
            // not exist.
            success = file.mkdir();
        }

        if (success) {
            // Locale.US keeps the timestamp digits ASCII. Second precision means two exports with
            // the same name in the same second share a path, and the second overwrites the first.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
            Date now = new Date();

            // For a filename of "Resume" this gives "Resume_PDF_" followed by the yyyyMMdd_HHmmss
            // stamp, and then ".pdf" is appended.
            String f = filename + "_PDF_" + formatter.format(now);
            return new File(file, f + ".pdf");
        } else {
            Toast.makeText(this, "Folder is not created", Toast.LENGTH_SHORT).show();
        }
        return null;
    }


    /**
     * Static and starts at 0, so the first call in the process shows an ad.
     */
    static int counting;

    public static void showOnThreeIntersAd(Activity mainActivity) {
        if (!AppASController.isIsInAppPurchased()) {
            // Reset to 0 and then incremented to 1, so ads come on calls 1, 6, 11 and so on, one
            // in every five. The counter still grows while ads are disabled by purchase.
            if (counting % 5 == 0) {
                showInterstitialAdASWithLoader(mainActivity, new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        showAfterIntersAd = true;

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        showAfterIntersAd = true;
                    }
                });
                counting = 0;
            }
        }
        counting++;
    }

    // Logs a Firebase Analytics event named after the activity
    public void funRegisterActivityEventInFb
    (String strEventName) {
        // The single parameter key comes from the event name; an event "open" is logged with
        // "open_value_1" = true.
        Bundle params = new Bundle();
        params.putBoolean(strEventName + "_value_1", true);
        FirebaseAnalytics.getInstance(contextAS).
                logEvent(strEventName, params);
    }

    public static boolean setHighBannerAdInLinear(Activity activity) {
        // When ads are disabled by purchase, the ad container is hidden and false is returned
        // without loading anything.
        if (!AppASController.isIsInAppPurchased()) {
            AdRequest adRequest = new AdRequest.Builder().build();

            AdView mAdView = new AdView(activity);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(activity.getString(R.string.highadmob_banner));
            mAdView.loadAd(adRequest);
            // The listener is attached after loadAd here, unlike the default unit, which attaches
            // it first.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    mAdView.destroy();
                    mAdView.removeAllViews();
                    isBannerLoaded = false;
                    //loading medium floor banner
                    setMediamBannerAdInLinear(activity, adRequest);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    isBannerLoaded = true;
                    Log.d("2323HIGHBANNER", "Loaded banner");
                    LinearLayout linearAdsLayout = activity.findViewById(R.id.linearadlayout);
                    // The view is added only once loaded, so the container stays empty until an ad
                    // arrives.
                    linearAdsLayout.addView(mAdView);
                }
            });
        } else {
            activity.findViewById(R.id.linearadlayout).setVisibility(View.GONE);
        }
        // Loading is asynchronous, so this returns the flag from before this request, not the
        // outcome of this load.
        return isBannerLoaded;
    }

    public static boolean setMediamBannerAdInLinear(Activity activity, AdRequest adRequest) {
        // Skips loading when any banner is already marked loaded, including one loaded by another
        // activity.
        if (!isBannerLoaded) {
            AdView mAdView = new AdView(activity);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(activity.getString(R.string.mediumadmob_banner));
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    mAdView.destroy();
                    mAdView.removeAllViews();
                    // Falls through to the default unit before the flag is cleared; both steps run
                    // in the same callback, so the default loader sees the flag as set by earlier
                    // loads.
                    setDefaultBannerAdInLinear(activity, adRequest);
                    isBannerLoaded = false;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    isBannerLoaded = true;
                    Log.d("2323MEDIUMBANNER", "Loaded medium banner");
                    LinearLayout linearAdsLayout = activity.findViewById(R.id.linearadlayout);
                    linearAdsLayout.addView(mAdView);
                }
            });
        }
        return isBannerLoaded;
    }

    public static boolean setDefaultBannerAdInLinear(Activity activity, AdRequest adRequest) {
        // This is the last unit in the chain; its failure only clears the flag, and no further
        // unit is tried.
        if (!isBannerLoaded) {
            AdView mAdView = new AdView(activity);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(activity.getString(R.string.admob_banner));
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    mAdView.destroy();
                    mAdView.removeAllViews();
                    isBannerLoaded = false;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    isBannerLoaded = true;
                    Log.d("2323LOWBANNER", "Loaded low banner");
                    LinearLayout linearAdsLayout = activity.findViewById(R.id.linearadlayout);
                    linearAdsLayout.addView(mAdView);
                }
            });
            mAdView.loadAd(adRequest);
        }
        return isBannerLoaded;
    }

    public static void showInterstitialAdASWithLoader(Activity mainActivity, FullScreenContentCallback listenerAS) {
        if (!AppASController.isIsInAppPurchased()) {
            //loading dialog
            Dialog mDialog = new Dialog(mainActivity);
            mDialog.setContentView(R.layout.layout_interstitial_ad_loadingdialog);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            // A full-screen, transparent dialog that cannot be dismissed by the user, so it blocks
            // touches until a load ends.
            mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // On the splash screen no dialog appears and a loaded ad is only stored, not shown.
            if (!(mainActivity instanceof SplashScreenActivity)) {
                mDialog.show();
            }

            AdRequest adASRequest = new AdRequest.Builder().build();
            // Waterfall order: highinterstitial, then mediaminterstitial, then interstitial, each
            // tried only after the previous one fails to load, all with the same request.
            InterstitialAd.load(mainActivity, mainActivity.getString(R.string.highinterstitial), adASRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    Log.d("9_interHighFloor_", "onAdLoaded");
                    if (listenerAS != null) {
                        // Attached before show, so the caller learns of dismissal or show failure
                        // and can set showAfterIntersAd back to true.
                        interstitialAd.setFullScreenContentCallback(listenerAS);
                    }
                    countClicks++;
                    if (mDialog.isShowing()) mDialog.dismiss();

                    mInterstitialASAd = interstitialAd;
                    // Stays false until the caller's callback resets it; with a null listener
                    // nothing here resets it after a successful load.
                    showAfterIntersAd = false;
                    if (!(mainActivity instanceof SplashScreenActivity))
                        interstitialAd.show(mainActivity);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.e("9_interHighFloor_", loadAdError.getMessage());

                    // Second unit in the chain; the loading dialog stays up while it loads.
                    InterstitialAd.load(mainActivity, mainActivity.getString(R.string.mediaminterstitial), adASRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            Log.i("9_interMediumFloor_", "onAdLoaded");
                            countClicks++;
                            if (listenerAS != null) {
                                interstitialAd.setFullScreenContentCallback(listenerAS);
                            }

                            if (mDialog.isShowing()) mDialog.dismiss();
                            mInterstitialASAd = interstitialAd;

                            showAfterIntersAd = false;
                            if (!(mainActivity instanceof SplashScreenActivity))
                                interstitialAd.show(mainActivity);
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.i("779_interMediumFloor_", loadAdError.getMessage());

                            // Third and last unit; its failure ends the chain below.
                            InterstitialAd.load(mainActivity, mainActivity.getString(R.string.interstitial), adASRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    Log.i("779_interNormal_", "onAdLoaded");
                                    countClicks++;
                                    if (listenerAS != null) {
                                        interstitialAd.setFullScreenContentCallback(listenerAS);
                                    }

                                    if (mDialog.isShowing()) mDialog.dismiss();
                                    mInterstitialASAd = interstitialAd;
                                    showAfterIntersAd = false;
                                    if (!(mainActivity instanceof SplashScreenActivity))
                                        interstitialAd.show(mainActivity);
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    Log.i("9_interNormal_", loadAdError.getMessage());
                                    // Last unit failed, so the loading dialog is closed,
                                    // nothing is stored and the caller goes on without an ad.
                                    showAfterIntersAd = true;
                                    if (mDialog.isShowing()) mDialog.dismiss();
                                    // The load error is passed on as a show failure so the
                                    // caller's usual reset path runs.
                                    if (listenerAS != null) listenerAS.onAdFailedToShowFullScreenContent(loadAdError);
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    public void showInterstitialRamdom(Activity mainActivity) {
        // Java's % keeps the sign, so the first call (-1 % 4 = -1) shows no ad, and the second
        // call (0) does. Successful loads also raise countClicks, which shifts the later calls
        // that land on multiples of 4.
        if (countClicks % 4 == 0) {
            // Unlike showOnThreeIntersAd this does not check the purchase flag itself, but the
            // loader it calls does.
            ParentASActivity.showInterstitialAdASWithLoader(mainActivity, new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    showAfterIntersAd = true;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    showAfterIntersAd = true;
                }
            });
        }
        countClicks++;
    }

}
