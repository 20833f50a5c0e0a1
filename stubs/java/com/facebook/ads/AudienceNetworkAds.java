// Stand-in for the Audience Network SDK's entry point: the placeholder ads need no setup.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
