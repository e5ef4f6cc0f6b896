/*
 * Binds a list of Pojo ringtone rows into a RecyclerView and wires three taps on each row. The
 * heart toggles a favourite flag stored through Ringdata. The whole row hands the path and
 * one-based index to the Clicker (MainActivity) for playback. The "more" icon opens the shared
 * RingDialog, or the permission prompt when write-settings access is missing. Each Pojo's ringcat
 * string doubles as play state: "1" shows the play icon and "0" the animated view, and the pos
 * field remembers the last row switched to "0" so a later tap can reset it. A separate pair of
 * methods loads a native banner ad into a given NativeAdLayout.
 */
package com.daldenex;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    RingDialog ringDialog;
    Ringdata ringdata;
    /**
     * Index of the row most recently marked as playing (ringcat "0"); 100 stands for no row
     * recorded yet, so the first tap skips resetting an earlier row.
     */
    int pos=100;
    Clicker clicker;
    /**
     * The adapter keeps the caller's list object itself, so notidydata refilling it also changes
     * the list the caller holds.
     */
    ArrayList<Pojo> arrayList;
    Activity activity;


    /**
     * The mainActivity argument is also the Clicker for row taps. The one RingDialog built here is
     * shared by every row.
     */
    public PlaylistAdapter(Context context, ArrayList<Pojo> arrayList, MainActivity mainActivity) {
        this.context=context;
        this.arrayList=arrayList;
        clicker=mainActivity;
        activity=mainActivity;
        ringdata=new Ringdata(context);
        // RingDialog gets the activity both as its Context and as the Activity it uses for the
        // content resolver and the contact picker.
        ringDialog=new RingDialog(mainActivity,mainActivity);


    }

    @NonNull

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives the row its layout params.
        View view=LayoutInflater.from(context).inflate(R.layout.ringitem,viewGroup,false);


        return new MyViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final MyViewHolder mainholder=(MyViewHolder)holder;
        // ringfav and ringcat are compared as strings, so any value other than "1" takes the else
        // branch, while a null value throws here.
        if (arrayList.get(position).ringfav.equals("1")){
            mainholder.ivfav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite2));
        }
        else {
            mainholder.ivfav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorit));
        }
        if(arrayList.get(position).getRingcat().equals("1")){
            mainholder.imgplay.setVisibility(View.VISIBLE);
            mainholder.gifView.setVisibility(View.GONE);

        }else{
            mainholder.gifView.setVisibility(View.VISIBLE);
            mainholder.imgplay.setVisibility(View.GONE);

        }
            mainholder.textView.setText(arrayList.get(position).ringnm);
            // Listeners capture the position given at bind time; each tap writes through Ringdata
            // and also updates the Pojo, so the icon stays right when this row is bound again.
            mainholder.ivfav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (arrayList.get(position).ringfav.equals("1")){

                        mainholder.ivfav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorit));
                        ringdata.addfavourite(arrayList.get(position).ringnm,"0");
                        arrayList.get(position).setRingfav("0");

                    }else {
                        mainholder.ivfav.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_favorite2));
                        ringdata.addfavourite(arrayList.get(position).ringnm,"1");
                        arrayList.get(position).setRingfav("1");
                    }
                }
            });
            mainholder.imgmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pauses any sound that is playing before the dialog opens.
                    if (MainActivity.mediaPlayer != null) {
                        if (MainActivity.mediaPlayer.isPlaying()) {
                            mainholder.imgplay.setVisibility(View.GONE);
                            mainholder.gifView.setVisibility(View.VISIBLE);
                            MainActivity.mediaPlayer.pause();
                        } else {
                            mainholder.imgplay.setVisibility(View.VISIBLE);
                            mainholder.gifView.setVisibility(View.GONE);
                        }
                    }

                    // A row still marked "1" becomes the recorded pos, and the previously recorded
                    // row, if any, is set back to "1".
                    if (arrayList.get(position).getRingcat().equals("1") ){
                        if (pos!=100 && !arrayList.get(position).getRingcat().equals("0")){
                            arrayList.get(pos).setRingcat("1");
                            pos=position;
                        }else {
                            pos=position;
                        }
                        arrayList.get(position).setRingcat("0");

                    }

                    arrayList.get(position).setRingcat("1");

                    // The check is only made from API 23 (M), where Settings.System.canWrite
                    // exists; on older versions the dialog opens directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
                        showPermissionDialog(activity);
                    } else {

                        // The index passed on is one-based: the first row (position 0) becomes 1,
                        // which RingDialog keeps in getpos to pick the raw resource through
                        // MainActivity.getton.
                        ringDialog.rdialogshow(arrayList.get(position).ringpath, position + 1);
                        // Full refresh so every row redraws its icons from the ringcat values
                        // changed above.
                        notifyDataSetChanged();
                    }

                }
            });
            mainholder.layoutitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The completion listener is set on MainActivity.mediaPlayer right after the
                    // Clicker call, so it applies to whatever player is current once that call
                    // returns.
                    clicker.onclick(arrayList.get(position).ringpath, position + 1);

                    MainActivity.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // When the sound ends, this row shows the play icon again, the
                            // recorded row goes back to "1" and only this row is rebound.
                            mainholder.imgplay.setVisibility(View.VISIBLE);
                            mainholder.gifView.setVisibility(View.GONE);
                            arrayList.get(pos).setRingcat("1");
                            notifyItemChanged(position);

                        }
                    });

                    // After the Clicker call, the icons follow whether the player is now running:
                    // the animated view while playing, the play icon otherwise.
                    if (MainActivity.mediaPlayer != null) {
                        if (MainActivity.mediaPlayer.isPlaying()) {
                            mainholder.imgplay.setVisibility(View.GONE);
                            mainholder.gifView.setVisibility(View.VISIBLE);
                        } else {
                            mainholder.imgplay.setVisibility(View.VISIBLE);
                            mainholder.gifView.setVisibility(View.GONE);
                        }
                    }


                    // Same bookkeeping as the "more" tap: the earlier recorded row is reset to "1"
                    // and redrawn, and this row becomes pos with ringcat "0", shown as playing on
                    // the next bind.
                    if (arrayList.get(position).getRingcat().equals("1")) {
                        if (pos != 100 && !arrayList.get(position).getRingcat().equals("0")) {
                            arrayList.get(pos).setRingcat("1");
                            notifyDataSetChanged();
                            pos = position;
                        } else {
                            pos = position;
                        }
                        arrayList.get(position).setRingcat("0");
                    }
                }

            });


    }

    /**
     * Replaces the contents of the held list rather than the list object; arrayList1 must be a
     * different list, since clear runs first and would empty it too.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notidydata(ArrayList<Pojo> arrayList1) {
        arrayList.clear();
        arrayList.addAll(arrayList1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's views once per inflated ringitem layout so binding does not search the
     * view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgplay, ivfav, imgmore, gifView,imgpause;
        TextView textView;
        RelativeLayout layoutitem;
        public MyViewHolder(View v) {
            super(v);
            imgplay = v.findViewById(R.id.Rplay);
            ivfav = v.findViewById(R.id.Rfav1);
            imgpause = v.findViewById(R.id.Rpause);
            layoutitem = v.findViewById(R.id.Rly);
            textView = v.findViewById(R.id.Rnm);
            imgmore = v.findViewById(R.id.rmore);
            gifView = v.findViewById(R.id.gifv1);
        }
    }

    /**
     * Non-cancelable prompt whose only button opens the system write-settings screen for this
     * package; startActivity returns no result, so the next "more" tap checks canWrite again.
     */
    private static void showPermissionDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Please give the permission to change Ringtone. \n Thanks ").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                // Needed when the context is not an Activity; here the adapter passes its
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                dialogInterface.cancel();


            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Builds the banner view from native_banner_ad_layout inside the given container and hands its
     * title and call-to-action button to the SDK as click targets; loadad's onAdLoaded calls it.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Inflate the Ad view and add it into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeAdLayout, false);

        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        RelativeLayout nativeAdChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view replaces whatever the container held and sits at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, nativeAdLayout);
        nativeAdChoicesContainer.removeAllViews();
        nativeAdChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Ties the whole adView to this ad, uses nativeAdIconView for the icon, and makes only the
        // listed views clickable.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIconView,
                clickableViews);
    }

    private NativeBannerAd nativeBannerAd;

    private LinearLayout adView;
    final int ADTYPE=4,VIEWTYPE=1;

    /**
     * Starts a new banner request on each call, replacing nativeBannerAd; results arrive through
     * the listener, and on success inflateAd fills nativeAdLayout.
     */
    void loadad(NativeAdLayout nativeAdLayout){
        nativeBannerAd = new NativeBannerAd(context, "YOUR_PLACEMENT_ID");
        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore ads other than the current request
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Each loadad call replaces nativeBannerAd, so a callback from an earlier
                    // request fails the identity check above and is dropped.
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeBannerAd,nativeAdLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();

    }
    /**
     * Ids equal positions, so an item's id changes when rows are inserted or removed above it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is only reused for the row at the same
     * position, and the i argument of onCreateViewHolder is that position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
