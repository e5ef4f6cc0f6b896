/*
 * Lists every ringtone from Ringdata, plays the tapped one through a single static MediaPlayer,
 * and shows banner and interstitial ads. On first run Ringdata.inset fills the database before
 * getalldata feeds the PlaylistAdapter. Taps arrive through the Clicker callback onclick, which
 * either toggles the current tune or swaps in a new one and requests an interstitial. The adclick
 * flag tells onPause and onResume whether an ad caused the pause, so playback can resume.
 * onActivityResult copies the chosen raw tune to external storage and sets it as a contact's
 * ringtone.
 */
package com.daldenex;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements Clicker {
    /**
     * Raised when an interstitial loads. onPause then only pauses the player and onResume restarts
     * it; otherwise onPause stops it.
     */
    boolean adclick = false;
    static ArrayList<Pojo> arrayList = new ArrayList<>();
    static RecyclerView recyclerView;
    static PlaylistAdapter playlistAdapter;
    public static MediaPlayer mediaPlayer;
    /**
     * Position of the tune last passed to onclick. 1000 means none, and onPause sets it again
     * after a stop so the next tap builds a new player.
     */
    int music = 1000;
    Ringdata ringdata;
    static Context context;
    static Activity activity;
    /**
     * True while an interstitial load is pending, so repeated taps do not load again. The listener
     * resets it when the ad is dismissed or fails.
     */
    boolean fbadclcick = false;
    private AdView adView;
    private InterstitialAd interstitialAd;
    static Resources res;
    int count;
    /** Set when a permission answer arrives and cleared by the resume that follows it. */
    boolean permissionanswered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // context is static and read by getton, so onCreate must run before any tune is resolved.
        context = this;
        AudienceNetworkAds.initialize(this);

        res = getResources();

        adView = new AdView(this, getResources().getString(R.string.fb_Banner), AdSize.BANNER_HEIGHT_90);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_Intrestitial));


        recyclerView = findViewById(R.id.Recyclering);
        activity = MainActivity.this;
        ringdata = new Ringdata(getApplicationContext());
        // When checkDataBase reports no database, inset fills it, so getalldata below returns
        // rows.
        if (!ringdata.checkDataBase()) {
            ringdata.inset();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        arrayList = ringdata.getalldata();

        // The activity itself is the Clicker that the adapter calls on row taps.
        playlistAdapter = new PlaylistAdapter(getApplicationContext(), arrayList, this);

        recyclerView.setAdapter(playlistAdapter);

    }

    /**
     * this method will get the permission of the user
     */
    public static boolean getpermision() {
        // When any of the four permissions is missing on API 23 or later, it requests all of them
        // together with code 555 and returns false. Otherwise it returns true, including below API
        // 23, where permissions are granted at install.
        if (!checkWriteExternalPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 555);
        } else {

            return true;
        }
        return false;
    }

    public static boolean checkWriteExternalPermission() {
        // Reads the static activity, so it works only after onCreate has set it. The result is
        // true only if all four checks report granted.
        int res = activity.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read_c = activity.checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS);
        int write_c = activity.checkCallingOrSelfPermission(Manifest.permission.WRITE_CONTACTS);
        int read = activity.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        return (res == PackageManager.PERMISSION_GRANTED && read_c == PackageManager.PERMISSION_GRANTED && write_c == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Rate and share leave the dialog open, while cancel finishes the activity. The window
     * background is made transparent so only the inflated layout is drawn.
     */
    private void showCustomDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.exit_dualog, viewGroup, false);

        Button rate = dialogView.findViewById(R.id.rrate);
        Button share = dialogView.findViewById(R.id.rshare);
        Button cancel = dialogView.findViewById(R.id.rcancel);

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateapp();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareapp();
            }
        });
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setView(dialogView);

        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();
    }

    public void rateapp() {
        String packegename = getPackageName();
        // Tries the store app's market scheme first, then falls back to the store web page when no
        // app handles that scheme.
        Uri uri = Uri.parse("market://details?id=" + packegename);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packegename)));
        }
    }

    public void shareapp() {
        String packegename = getPackageName();
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packegename);
        startActivity(Intent.createChooser(i, "Share App"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.moremenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Share and more-apps lead to the store, and favlist opens FavouriteActivity. Any
            // other id goes to the superclass.
            case R.id.Menushare:
                shareapp();
                return true;
            case R.id.Menumore:
                moreapps2();
                return true;
            case R.id.favlist:
                Intent intent = new Intent(getApplicationContext(), FavouriteActivity.class);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void moreapps2() {
        Uri uri = Uri.parse("market://developer?id=Sample+Apps");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps")));
        }

    }

    /**
     * A new listener is set on every call, and the ad is shown as soon as it loads. adclick is
     * raised at that moment, so the pause the ad causes leaves the player paused rather than
     * stopped.
     */
    void showad() {

        Log.d("addd", "ccccccccccccc");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                fbadclcick = false;

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                fbadclcick = false;

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("addd", "add");
                adclick = true;
                Log.d("addd", "adinggg");
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loads only when no load is pending. The flag stays true until the ad is dismissed or
        // fails, so taps in between only replace the listener.
        if (!fbadclcick)
            interstitialAd.loadAd();
        fbadclcick = true;
    }

    /**
     * Turns a 1-based position into a raw resource id. The item at pos-1 gives the resource name
     * from its trimmed ringpath, which getIdentifier looks up among this package's raw resources.
     * Example: pos 1 reads arrayList.get(0). A name with no match gives 0.
     */
    public static int getton(int pos) {
        String rnm = arrayList.get(pos-1).ringpath.trim();
        return context.getResources().getIdentifier(rnm, "raw", context.getPackageName());
    }

    /**
     * Copies the raw tune for a 1-based position into media/ringtone on external storage and
     * returns the file's path. The file is named from RingDialog.data plus ".mp3". After an
     * IOException it returns null, and the streams are closed in finally.
     */
    public String saveResourceToFile(int raw) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        File file = null;
        try {
            inputStream = getResources().openRawResource(getton(raw));
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/media/ringtone/";
            // mkdirs creates any missing folders; its result is ignored, and an existing folder is
            // left as it is.
            new File(path).mkdirs();
            String fileName = RingDialog.data + ".mp3";
            file = new File(path + fileName);
            outputStream = new FileOutputStream(file);

            int size = 0;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream. Each pass writes only the size bytes actually read
            // into the 1024-byte buffer.
            while ((size = inputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, size);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return file.getPath();
    }

    /**
     * Implemented method of the Inteface of the adapter
     */
    @Override
    public void onclick(String ringpath, int postion) {
        // Example: tapping 3 plays tune 3, tapping 3 again pauses it, and tapping 5 stops and
        // releases its player and plays 5. Because music starts at 1000, the first tap always
        // creates a player; a new player is also what requests an interstitial.
        if (music == postion) {
            if (mediaPlayer.isPlaying()) {
                adclick = false;
                mediaPlayer.pause();
            } else {
                adclick = false;
                mediaPlayer.start();
            }
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), getton(postion));
            mediaPlayer.start();
            showad();
        }
        music = postion;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        if (reqCode == 111) {
            if (resultCode == RESULT_OK) {
                // For request 111 with RESULT_OK, the tune at RingDialog.getpos is copied out
                // first. Its path is then written as CUSTOM_RINGTONE on the contact URI carried by
                // the result, unless the copy failed. The query over all contacts only makes the
                // update depend on at least one contact existing.
                String path = saveResourceToFile(RingDialog.getpos);
                Uri contactData = data.getData();

                Cursor c = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                if (path != null && c.moveToFirst()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(ContactsContract.Data.CUSTOM_RINGTONE, path);
                    getContentResolver().update(contactData, contentValues, null, null);
                }
                c.close();
                Toast.makeText(activity, path != null ? "Contact RingTone Set" : "Contact RingTone Not Set", Toast.LENGTH_SHORT).show();

            }

        }
        super.onActivityResult(reqCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After an ad the player is only paused, so onResume can restart it. Otherwise it is
        // stopped and music is reset to 1000, so the next tap on the same row builds a fresh
        // player.
        if (adclick) {
            if (mediaPlayer != null)
                if (mediaPlayer.isPlaying())
                    mediaPlayer.pause();
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                music = 1000;
            }
        }
    }

    /**
     * The answer to a permission request arrives just before the resume that closes the request,
     * so that resume does not ask again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionanswered = true;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        // Asks for missing permissions on every resume but the one that follows an answer.
        // Returning from an ad restarts playback; otherwise the list is reloaded from Ringdata so
        // that changes stored while away are shown.
        if (!permissionanswered) getpermision();
        permissionanswered = false;
        if (adclick) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                adclick = false;
            }
        } else {
            if (playlistAdapter != null) {
                playlistAdapter.notidydata(ringdata.getalldata());
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        ClickCounter.setcounter0(MainActivity.this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; the exit dialog's cancel button is the only way
        // this screen finishes itself.
        showCustomDialog();
    }

}
