// Stand-in for the Google Mobile Ads SDK (not served whole here): no ad is ever served.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /** Adapter name to its state; the stand-in has no adapters. */
    Map<String, Object> getAdapterStatusMap();
}
