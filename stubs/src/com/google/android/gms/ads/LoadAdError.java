// Stand-in for the Google Mobile Ads SDK (not served whole here): no ad is ever served.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * Stand-in only: how every load ends. The request is logged under "Ads" with its ad unit, and
     * a no-fill error is handed over on the main thread.
     */
    public static void failLater(String adUnitId, java.util.function.Consumer<LoadAdError> callback) {
        Log.i("Ads", "No fill: " + adUnitId);
        LoadAdError noFill = new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> callback.accept(noFill));
    }
}
