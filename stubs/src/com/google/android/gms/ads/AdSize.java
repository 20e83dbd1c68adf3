// Stand-in for the Google Mobile Ads SDK (not served whole here): no ad is ever served.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
