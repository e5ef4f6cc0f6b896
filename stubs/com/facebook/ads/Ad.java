/*
 * Stand-in for the Audience Network ad SDK, which no registry serves: it shows blank ads only.
 */
package com.facebook.ads;

/** What every ad is to its listener. */
public interface Ad {
}
