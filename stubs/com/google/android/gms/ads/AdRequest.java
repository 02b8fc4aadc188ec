// Stand-in for Google's mobile ads SDK, which needs Google's ad service: a request to load an ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
