/*
 * Stand-in for the Audience Network ad SDK, which no registry serves: it shows blank ads only.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The ad-choices corner of a native ad; blank here. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
