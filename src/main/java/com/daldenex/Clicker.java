/*
 * Callback receiving a tapped track's file name and track number.
 */
package com.daldenex;

public interface Clicker {
    public void onclick(String filename,int music);
}
