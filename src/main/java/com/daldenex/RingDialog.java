/*
 * Offers four uses for one bundled sound in a title-less dialog: phone ringtone, notification,
 * alarm, or a contact's ringtone. rdialogshow stores the sound's name and one-based index in
 * static fields, then shows the dialog. A tapped choice first starts an interstitial ad. It then
 * either launches the contact picker, or copies the raw resource chosen by
 * MainActivity.getton(getpos) to external storage, registers the copy in MediaStore and sets it as
 * the system default for the chosen type. The static fields are shared by all instances and are
 * read when a choice is made, not when the dialog opens.
 */
package com.daldenex;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class RingDialog extends Dialog implements View.OnClickListener{
    public Context c;
    Activity activity;
    LinearLayout  setcont,setalarm,setnoti,setton;
    /**
     * Set by rdialogshow and used as the copy's file name, so the same value always writes to the
     * same file.
     */
    public static String data;
     public static int getpos;
     int count;
     private InterstitialAd interstitialAd;
     /**
      * True while an interstitial load or display is under way; showad skips a new loadAd until
      * dismissal or an error clears it.
      */
     boolean fbadclcick=false;


    public RingDialog(Context a, Activity activity) {
        super(a);

        this.c = a;
        this.activity = activity;

    }

    /**
     * Runs on the first show, so interstitialAd and the option views exist only after rdialogshow
     * has been called once; requestWindowFeature has to come before setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ring_dualog);
        interstitialAd = new InterstitialAd(c, c.getResources().getString(R.string.fb_Intrestitial));
        setton = findViewById(R.id.setringly);
        setcont = findViewById(R.id.setcontly);
        setnoti = findViewById(R.id.setnotification);
        setalarm = findViewById(R.id.setalarm);
        // Removes the default window background behind the ring_dualog layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setton.setOnClickListener(this);
        setcont.setOnClickListener(this);
        setnoti.setOnClickListener(this);
        setalarm.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Every choice starts the ad first and then acts; the ad shows on top once it has loaded.
        showad();
        switch (view.getId() ){
            case  R.id.setalarm:

                saveResourceToFile(false,false,true);
                dismiss();
                break;

            case  R.id.setcontly:
                // The picker's result goes to the activity's onActivityResult with request code
                // 111, not to this dialog.
                setringtocontact();
                dismiss();
                break;

            case  R.id.setnotification:
                saveResourceToFile(false,true,false);
                dismiss();
                break;

            case  R.id.setringly:
                MainActivity.getpermision();
                saveResourceToFile(true,false,false);
                dismiss();
                break;

            default:
                break;

        }
    }

    /**
     * ringpath becomes the file name and i the one-based index of the raw resource; both are
     * stored before show because a choice reads them.
     */
    public void rdialogshow(String ringpath, int i) {
        data=ringpath;
        getpos=i;
        show();
    }


    /**
     * The three flags pick which defaults to set; more than one may be true, and each true one is
     * applied.
     */
    public void saveResourceToFile(boolean ring, boolean noti, boolean alarm) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File file = null;
        try {
            inputStream = c.getResources().openRawResource(MainActivity.getton(getpos));

            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/media/ringtone/";
            File dir = new File(path);
            // mkdirs returns false when the folder already exists; the result is not checked, and
            // a folder that cannot be made shows up as an IOException from FileOutputStream.
            dir.mkdirs();

            String fileName = data + ".mp3";
            file = new File(path + fileName);
            outputStream = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int read = 0;

            // Copies in 1024-byte chunks, writing only the bytes read: a 2500-byte resource gives
            // reads of 1024, 1024 and 452, then -1 ends the loop.
            while ((read = inputStream.read(buff, 0, buff.length)) != -1) {
                outputStream.write(buff, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(c, "RingTone Not Set", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            // Both streams are closed here on success and on failure; a failure while closing is
            // only logged.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Only a complete copy gets here: an IOException returns above, once the streams are
        // closed.
        ContentValues content = new ContentValues();
        content.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

        content.put(MediaStore.MediaColumns.TITLE, "My Song title");
        content.put(MediaStore.MediaColumns.SIZE, 215454);
        content.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        // The SIZE and DURATION values are fixed and do not come from the copied file.
        content.put(MediaStore.Audio.Media.ARTIST, c.getString(R.string.app_name));
        content.put(MediaStore.Audio.Media.DURATION, 230);
        content.put(MediaStore.Audio.Media.IS_RINGTONE, ring);
        content.put(MediaStore.Audio.Media.IS_NOTIFICATION, noti);
        content.put(MediaStore.Audio.Media.IS_ALARM, alarm);
        content.put(MediaStore.Audio.Media.IS_MUSIC, false);


        // getContentUriForPath picks the external or internal audio table from the file path.
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        // Each call inserts a MediaStore row. When a row for this path exists from an earlier call,
        // the insert returns null; that row is then found by its path and takes the new values.
        Uri newUri = activity.getContentResolver().insert(uri, content);
        if (newUri == null) {
            Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + " = ?", new String[]{file.getAbsolutePath()}, null);
            if (cursor != null && cursor.moveToFirst()) {
                newUri = ContentUris.withAppendedId(uri, cursor.getLong(0));
                activity.getContentResolver().update(newUri, content, null, null);
            }
            if (cursor != null) cursor.close();
        }

        // setActualDefaultRingtoneUri writes system settings, which is why the adapter checks
        // Settings.System.canWrite before opening this dialog.
        if (ring) {
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, newUri);
            Toast.makeText(c, "RingTone Set", Toast.LENGTH_SHORT).show();
        }
        if (noti) {
            RingtoneManager.setActualDefaultRingtoneUri(c, RingtoneManager.TYPE_NOTIFICATION, newUri);
            Toast.makeText(c, "Notification RingTone Set", Toast.LENGTH_SHORT).show();
        }
        if (alarm) {
            RingtoneManager.setActualDefaultRingtoneUri(c, RingtoneManager.TYPE_ALARM, newUri);
            Toast.makeText(c, "Alarm RingTone Set", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Replaces the listener on each call, and a loaded ad is shown at once from onAdLoaded; the
     * "Showing Ads..." toast appears even when no load is started.
     */
    void showad(){
        Toast.makeText(c,"Showing Ads...",Toast.LENGTH_SHORT).show();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                fbadclcick =false;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                fbadclcick =false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (interstitialAd.isAdLoaded()){
                    interstitialAd.show();

                }

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        if (!fbadclcick)
            interstitialAd.loadAd();

        // Set after the check, so a second tap before dismissal or an error does not start another
        // load.
        fbadclcick =true;
    }
    public void setringtocontact(){
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        activity.startActivityForResult(i, 111);
    }

}
