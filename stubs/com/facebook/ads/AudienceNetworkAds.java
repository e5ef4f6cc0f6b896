/*
 * Stand-in for the Audience Network ad SDK, which no registry serves: it shows blank ads only.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** Blank ads need no set-up. */
    public static void initialize(Context context) {
    }
}
