/*
 * Stores string flags in the "RINGTONE" shared preferences and reads them back as booleans, where
 * "2", also the default for a missing key, reads as true; setcounter0 writes "2" to five fixed
 * keys so each reads true again.
 */
package com.daldenex;

import android.content.Context;
import android.content.SharedPreferences;

public class ClickCounter {

    public static void savegstrate(Context context, String key, String strrate) {
        SharedPreferences.Editor editor = context.getSharedPreferences("RINGTONE", Context.MODE_PRIVATE).edit();
        editor.putString(key, strrate);
        // commit writes synchronously, so an immediate getgstrate sees the new value.
        editor.commit();
    }

    public static boolean getgstrate(String txtid,Context context) {
        SharedPreferences preferences = context.getSharedPreferences("RINGTONE", Context.MODE_PRIVATE);
        String getrate = preferences.getString(txtid, "2");
        if (getrate.equals("2"))
            return true;
        else
            return false;
    }

    public static void setcounter0(Context context){
        ClickCounter.savegstrate(context,"btn1","2");
        ClickCounter.savegstrate(context,"btn2","2");
        ClickCounter.savegstrate(context,"btn3","2");
        ClickCounter.savegstrate(context,"txbtn1","2");
        ClickCounter.savegstrate(context,"cutbtn1","2");
    }
}
