/*
 * Stand-in for the Audience Network ad SDK, which no registry serves: it shows blank ads only.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
