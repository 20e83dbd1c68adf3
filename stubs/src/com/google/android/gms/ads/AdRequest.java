// Stand-in for the Google Mobile Ads SDK (not served whole here): no ad is ever served.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder setHttpTimeoutMillis(int millis) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
