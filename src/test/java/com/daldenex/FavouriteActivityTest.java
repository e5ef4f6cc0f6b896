/*
 * Drives the favourites screen from a real main screen. Set-up hearts two rows there, captures the
 * intent the favourites menu item starts, and builds FavouriteActivity from it while MainActivity
 * stays stopped, not destroyed. Tests read rows through MainActivityTest's helpers, follow
 * playback through the static FavouriteActivity.mediaPlayerfav, and reuse RingDialogTest's helpers
 * with DeviceProvider rows.
 */
package com.daldenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {
    ActivityController<MainActivity> main;
    RecyclerView mainList;
    ActivityController<FavouriteActivity> controller;
    FavouriteActivity activity;
    RecyclerView list;

    /** Hearts Beach and Classical on the main list, then opens Favourites from the menu. */
    @Before
    public void openFavourites() {
        // Gives every data source a default MediaInfo so the shadow player accepts whichever tune
        // a row sets.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        mainList = main.get().findViewById(R.id.Recyclering);
        MainActivityTest.tap(mainList, 13, R.id.Rfav1);
        MainActivityTest.tap(mainList, 21, R.id.Rfav1);
        shadowOf(main.get()).clickMenuItem(R.id.favlist);
        // The shadow records the started intent without launching anything, so the favourites
        // screen is built by hand from it.
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        // Pausing main, setting up favourites, then stopping main follows Android's order when one
        // activity covers another, and leaves main stopped so untickingRemovesTheFavourite can
        // restart it.
        main.pause();
        controller = Robolectric.buildActivity(FavouriteActivity.class, open).setup();
        main.stop();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclefavourite);
    }

    CheckBox box(int position) {
        return MainActivityTest.row(list, position).findViewById(R.id.Rfav);
    }

    @Test
    public void listsTheFavouritesWithTheNativeAd() {
        assertEquals("Favourite List", activity.getSupportActionBar().getTitle());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Beach", ((TextView) MainActivityTest.row(list, 0).findViewById(R.id.Rnm)).getText().toString());
        assertEquals("Classical", ((TextView) MainActivityTest.row(list, 1).findViewById(R.id.Rnm)).getText().toString());
        assertTrue(box(0).isChecked() && box(0).isShown() && box(1).isChecked());
        assertFalse(MainActivityTest.shown(list, 0, R.id.Rfav1));
        ViewGroup ad = activity.findViewById(R.id.native_ad_container);
        // The native ad is inflated into its container as a single child carrying native_ad_title.
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0).findViewById(R.id.native_ad_title) != null);
    }

    @Test
    public void tappingRowsPlaysTheirOwnTunes() {
        MainActivityTest.tap(list, 1, R.id.Rly);
        MediaPlayer first = FavouriteActivity.mediaPlayerfav;
        assertEquals(R.raw.classical, shadowOf(first).getSourceResId());
        assertTrue(first.isPlaying() && MainActivityTest.shown(list, 1, R.id.Rpause));
        // A second tap on the playing row pauses the same player and a third resumes it; no new
        // player is made.
        MainActivityTest.tap(list, 1, R.id.Rly);
        assertFalse(first.isPlaying());
        assertTrue(MainActivityTest.shown(list, 1, R.id.Rplay));
        MainActivityTest.tap(list, 1, R.id.Rly);
        assertTrue(first.isPlaying());

        MainActivityTest.tap(list, 0, R.id.Rly);
        // Tapping another row releases the old player, leaving it in END, and replaces the static
        // with a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(R.raw.beach, shadowOf(FavouriteActivity.mediaPlayerfav).getSourceResId());
        assertTrue(FavouriteActivity.mediaPlayerfav.isPlaying());
        // Two seconds of main-looper time let the tune finish, and its completion resets the row
        // to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(MainActivityTest.shown(list, 0, R.id.Rplay) && !MainActivityTest.shown(list, 0, R.id.Rpause));
    }

    @Test
    public void untickingRemovesTheFavourite() {
        box(0).performClick();
        // Unticking removes the row from the adapter at once and clears Beach's favourite flag,
        // leaving Classical as the only row with flag "1".
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Classical", new Ringdata(activity).getallfavouritedata("1").get(0).ringnm);

        // Favourites is destroyed and main comes back through restart and resume, where its hearts
        // must follow the database: Beach plain, Classical still marked.
        controller.pause().stop().destroy();
        main.restart().resume();
        assertEquals(R.drawable.ic_favorit, MainActivityTest.icon(mainList, 13, R.id.Rfav1));
        assertEquals(R.drawable.ic_favorite2, MainActivityTest.icon(mainList, 21, R.id.Rfav1));
    }

    @Test
    public void untickingWhileATunePlaysKeepsItsRow() {
        // A row above the playing one: the playing row moves up and shows play when its tune ends.
        MainActivityTest.tap(list, 1, R.id.Rly);
        // Unticking Beach while Classical plays shifts Classical from position 1 to 0, so its
        // completion has to reach the row at its new position.
        box(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(MainActivityTest.shown(list, 0, R.id.Rplay) && !MainActivityTest.shown(list, 0, R.id.Rpause));

        // The playing row itself: its tune ends with no row left to touch.
        MainActivityTest.tap(list, 0, R.id.Rly);
        assertTrue(FavouriteActivity.mediaPlayerfav.isPlaying());
        box(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // With the playing row gone the list is empty, and the player is left stopped once its
        // tune ends.
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(FavouriteActivity.mediaPlayerfav.isPlaying());
    }

    @Test
    public void moreSetsTheRowsOwnTune() throws Exception {
        // The helper ends with write-settings access granted, so the next more tap opens
        // RingDialog directly.
        RingDialogTest.assertWriteSettingsAsked(activity, list, 1);
        // Registered before choosing, since the ringtone option inserts its row into the media
        // provider.
        DeviceProvider media = DeviceProvider.register(MediaStore.AUTHORITY);
        RingDialogTest.choose(list, 1, R.id.setringly);
        String path = RingDialogTest.assertCopied(activity, R.raw.classical, "classical");
        Uri inserted = media.rows.keySet().iterator().next();
        assertEquals(path, media.rows.get(inserted).getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(inserted.toString(), Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));

        DeviceProvider contacts = DeviceProvider.register(ContactsContract.AUTHORITY);
        // Empty values carry no DATA path, so this insert is never refused; the picker's result
        // hands back this URI.
        Uri contact = contacts.insert(ContactsContract.Contacts.CONTENT_URI, new ContentValues());
        RingDialogTest.choose(list, 0, R.id.setcontly);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(111, pick.requestCode);
        // Returning the picked contact to request 111 copies Beach and stores its path in the
        // contact's CUSTOM_RINGTONE through DeviceProvider.update.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        path = RingDialogTest.assertCopied(activity, R.raw.beach, "beach");
        assertEquals(path, contacts.rows.get(contact).getAsString(ContactsContract.Data.CUSTOM_RINGTONE));
        assertEquals("Contact RingTone Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensMoreAppsAndShares() {
        ShadowActivity shadow = shadowOf(activity);
        MainActivityTest.assertStoreLink(shadow, () -> shadow.clickMenuItem(R.id.Menumore), "developer?id=Example+Developer");
        shadow.clickMenuItem(R.id.Menushare);
        MainActivityTest.assertShared(shadow);
    }
}
