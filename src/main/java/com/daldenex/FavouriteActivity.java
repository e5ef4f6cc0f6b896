/*
 * Lists the favourite tracks and plays them: tapping the current track again toggles pause and
 * play, and tapping another swaps in a new player. Each swap also requests a full-screen
 * interstitial. While one is showing, the adclick flag makes onPause only pause playback and
 * onResume restart it, instead of stopping it and reloading the list. A native ad is requested at
 * creation and filled into its container once it loads. The player is held in a static field, so
 * it is shared across instances of this screen, and is released when one is destroyed.
 */
package com.daldenex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class FavouriteActivity extends AppCompatActivity implements Clicker{

    RecyclerView recyclerView;
    Ringdata ringdata;
    FavouritelistAdapter favouritelistAdapter;
    /**
     * Static, so it is shared across instances; it is null until the first track is tapped, and
     * again once the screen is destroyed.
     */
    public static MediaPlayer mediaPlayerfav;
    /**
     * True while an interstitial is on screen, so leaving the screen for it pauses playback rather
     * than stopping it.
     */
    boolean adclick=false;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout adView;
    private NativeAd nativeAd;
    private InterstitialAd interstitialAd;
    /**
     * Set once an interstitial load is requested and cleared on error or dismissal, so showad
     * starts no second load while one is pending or showing.
     */
    boolean fbadclcick=false;
    // 1000 means no track is currently selected
    int music=1000,count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        // Created here but loaded only on demand in showad.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_Intrestitial));
        getSupportActionBar().setTitle("Favourite List");
        nativeAd = new NativeAd(this, getResources().getString(R.string.fb_nativead));
        loadNativeAd();
        AudienceNetworkAds.initialize(this);
        recyclerView=findViewById(R.id.recyclefavourite);

        ringdata=new Ringdata(FavouriteActivity.this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets this activity as its Clicker, so row taps arrive in onclick; the same
        // query is run again in onResume to refresh the rows.
        favouritelistAdapter=new FavouritelistAdapter(getApplicationContext(),ringdata.getallfavouritedata("1"),FavouriteActivity.this);
        recyclerView.setAdapter(favouritelistAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.moremenu2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Items other than these two fall through to the superclass handling.
        switch (item.getItemId()) {
            case R.id.Menumore:
             moreapps2();
                return true;

            case R.id.Menushare:
                shareapp();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    public void shareapp(){
        final String appPackageName = this.getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text is a store link built from this app's own package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Share App"));
    }
    public void moreapps2(){

        // The market: scheme needs a store app; if none handles it, ActivityNotFoundException
        // sends the same developer page to a browser over https.
        try{
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + "Example+Developer")));
        }catch (ActivityNotFoundException exception){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + "Example+Developer")));
        }
    }

    @Override
    public void onclick(String name, int music) {
        // Same number as the last tap: toggle the existing player between pause and play without
        // rebuilding it or requesting an ad.
        if(this.music==music) {
            if (mediaPlayerfav.isPlaying()) {
                mediaPlayerfav.pause();
                adclick=false;
            } else {
                mediaPlayerfav.start();
                adclick=false;
            }
        }else {

            // Different track: stop and release the old player, build a new one from the resource
            // MainActivity.getton returns for this number, start it, and ask for an interstitial.
            if (mediaPlayerfav != null) {
                mediaPlayerfav.stop();
                mediaPlayerfav.release();
            }
            mediaPlayerfav = MediaPlayer.create(getApplicationContext(), MainActivity.getton(music));
            mediaPlayerfav.start();
            showad();
        }
        // Remembered so the next tap on the same number toggles instead of restarting.
        this.music=music;

    }

    private void loadNativeAd() {
        nativeAd = new NativeAd(this, getResources().getString(R.string.fb_nativead));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one currently held, such as
                // one replaced by a later loadNativeAd call.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
    private void inflateAd(NativeAd nativeAd) {
        // Drops any earlier view binding before the ad is bound to the newly inflated layout.
        nativeAd.unregisterView();
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false and then added by hand, so it takes layout params from
        // the container but is attached only once.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout_1, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getApplicationContext(), nativeAd, nativeAdLayout);
        // Clearing first keeps a single options view if the ad is inflated again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // With no call to action the button is made invisible but still takes up its space.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the button are registered as clickable; the media and icon views are
        // passed to the call separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // An interstitial caused this pause, so keep the playback position for onResume to
        // continue from.
        if(adclick) {
            if (mediaPlayerfav != null) {
                if (mediaPlayerfav.isPlaying())
                    mediaPlayerfav.pause();
            }
        }else{
            // Otherwise leaving stops playback and resets music to 1000, so the next tap on any
            // track, even the last one, takes the new-player path.
            if (mediaPlayerfav != null) {
                mediaPlayerfav.stop();
                music=1000;
            }
        }
    }

    @Override
    protected void onResume() {
        // Back from an ad: resume the paused track and clear the flag.
        if(adclick) {
            if (mediaPlayerfav != null) {
                mediaPlayerfav.start();
                adclick = false;
            }
        }else{
            // Otherwise query the favourites again so changes made elsewhere show up in the list.
            if(favouritelistAdapter!=null) {
                favouritelistAdapter.notidydata(ringdata.getallfavouritedata("1"));
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The player onPause stopped is released with the screen; the next tap builds a new one.
        if (mediaPlayerfav != null) {
            mediaPlayerfav.release();
            mediaPlayerfav = null;
        }
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // RingDialog starts the contact pick (request 111) on this screen. MainActivity, still
        // open below it, copies the tune and sets it on the chosen contact.
        ((MainActivity) MainActivity.activity).onActivityResult(reqCode, resultCode, data);
        super.onActivityResult(reqCode, resultCode, data);
    }

    void showad(){
        // Each call installs a new listener in place of the previous one.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                fbadclcick=false;
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // adclick is set before show so that the onPause the interstitial triggers only
                // pauses playback.
                if (interstitialAd.isAdLoaded()) {
                    adclick=true;
                    interstitialAd.show();
                }
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                fbadclcick=false;
            }
        });
        // A load starts only when no request is outstanding; the flag is set true on every call
        // and cleared only by an error or a dismissal.
        if(fbadclcick==false) {
            interstitialAd.loadAd();
        }
        fbadclcick=true;
    }
}
