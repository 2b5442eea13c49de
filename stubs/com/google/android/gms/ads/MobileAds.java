// Stand-in for Google Mobile Ads: keeps the app id that it is set up with; serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
