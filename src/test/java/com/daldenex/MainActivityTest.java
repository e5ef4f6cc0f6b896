/*
 * Tests the main screen: seeding and listing the tunes, the permission request, tap-to-play,
 * hearts, ad-aware pausing, the menu and the exit dialog. Its static helpers are shared with
 * FavouriteActivityTest and RingDialogTest: row, tap, shown and icon reach a RecyclerView row by
 * laying it out first, while assertStoreLink and assertShared check the intents the market and
 * share actions start. Every helper that touches a row idles the main looper, so posted layout
 * work and ad reports have run before anything is asserted.
 */
package com.daldenex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Web prefix of store links; the share text and the https fallback are both built on it.
     */
    static final String STORE = "https://play.google.com/store/apps/";

    ActivityController<MainActivity> controller;
    MainActivity activity;
    RecyclerView list;

    @Before
    public void launch() {
        // The device's part: every tune gets a media player data source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.Recyclering);
    }

    /** Lays the list out around the given row and returns that row's view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only asks for a layout; idling runs it, since
        // findViewHolderForAdapterPosition returns null for a position with no bound holder.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(RecyclerView list, int position, int viewId) {
        row(list, position).findViewById(viewId).performClick();
        // Idles again so work the click posts, such as the interstitial's load and show reports,
        // runs before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shown(RecyclerView list, int position, int viewId) {
        // Only the view's own visibility counts, unlike isShown, which also needs every ancestor
        // visible.
        return row(list, position).findViewById(viewId).getVisibility() == View.VISIBLE;
    }

    static int icon(RecyclerView list, int position, int viewId) {
        // Returns the resource id the drawable was inflated from, so callers compare against
        // R.drawable ids.
        return shadowOf(((ImageView) row(list, position).findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the market: link, then, with nothing to handle market:, its https fallback. */
    static void assertStoreLink(ShadowActivity shadow, Runnable open, String path) {
        // With activity checks off, the market: intent is recorded even though nothing resolves
        // it.
        open.run();
        assertEquals(Uri.parse("market://" + path), shadow.getNextStartedActivity().getData());
        Uri web = Uri.parse(STORE + path);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // From here an unresolved intent makes startActivity throw, so the market: attempt fails
        // and the https link, now resolvable by the fake browser, is started instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open.run();
        // Checks go off again so later starts in the same test are recorded unconditionally.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertEquals(web, shadow.getNextStartedActivity().getData());
    }

    static void assertShared(ShadowActivity shadow) {
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent rides inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STORE + "details?id=com.daldenex", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void launchSeedsAndListsTheTunes() {
        // 95 seeded tunes, first Adventure and last Water Drop.
        assertEquals(95, list.getAdapter().getItemCount());
        assertEquals("Adventure", ((TextView) row(list, 0).findViewById(R.id.Rnm)).getText().toString());
        assertEquals("Water Drop", ((TextView) row(list, 94).findViewById(R.id.Rnm)).getText().toString());
        assertTrue(shown(list, 0, R.id.Rplay) && shown(list, 0, R.id.Rfav1) && shown(list, 0, R.id.rmore));
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 555 with four permissions, asked for at launch.
        assertEquals(555, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The answer resumes the screen without a new request; a later return asks again.
        controller.pause();
        int denied = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(555, request.requestedPermissions, new int[]{denied, denied, denied, denied});
        controller.resume();
        // assertSame: the resume right after the answer issued no new request.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        controller.pause().resume();
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void tappingRowsPlaysPausesResumesAndSwapsTunes() {
        tap(list, 0, R.id.Rly);
        MediaPlayer first = MainActivity.mediaPlayer;
        assertEquals(R.raw.adventure, shadowOf(first).getSourceResId());
        assertTrue(first.isPlaying());
        assertTrue(shown(list, 0, R.id.gifv1) && !shown(list, 0, R.id.Rplay));
        assertTrue(activity.adclick); // the new tune's interstitial loaded

        tap(list, 0, R.id.Rly);
        assertFalse(first.isPlaying());
        assertTrue(shown(list, 0, R.id.Rplay));
        tap(list, 0, R.id.Rly);
        assertTrue(first.isPlaying());

        // Row 13 is Beach; switching rows releases the first player to END, and row 0 returns to
        // its play icon.
        tap(list, 13, R.id.Rly);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = MainActivity.mediaPlayer;
        assertEquals(R.raw.beach, shadowOf(second).getSourceResId());
        assertTrue(second.isPlaying());
        assertTrue(shown(list, 0, R.id.Rplay) && shown(list, 13, R.id.gifv1));

        // Two seconds of looper time let Beach finish; completion hides gifv1 and shows play
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(second.isPlaying());
        assertTrue(shown(list, 13, R.id.Rplay) && !shown(list, 13, R.id.gifv1));
    }

    @Test
    public void heartIsStoredAndSurvivesTheReload() {
        // The heart stores flag "1" for Beach's row and swaps the icon to ic_favorite2.
        tap(list, 13, R.id.Rfav1);
        assertEquals(R.drawable.ic_favorite2, icon(list, 13, R.id.Rfav1));
        assertEquals("Beach", new Ringdata(activity).getallfavouritedata("1").get(0).ringnm);
        controller.pause().resume();
        assertEquals(R.drawable.ic_favorite2, icon(list, 13, R.id.Rfav1));

        tap(list, 13, R.id.Rfav1);
        assertEquals(R.drawable.ic_favorit, icon(list, 13, R.id.Rfav1));
        assertTrue(new Ringdata(activity).getallfavouritedata("1").isEmpty());
    }

    @Test
    public void leavingStopsPlaybackUnlessAnAdCausedThePause() {
        tap(list, 0, R.id.Rly); // a new tune: the interstitial loads and shows
        // This first pause follows the interstitial shown by the tap, so the player is only paused
        // and the resume picks it up again.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(MainActivity.mediaPlayer).getState());
        controller.resume();
        assertTrue(MainActivity.mediaPlayer.isPlaying());

        // A pause with no ad involved stops the player outright.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(MainActivity.mediaPlayer).getState());
        assertEquals(1000, activity.music);
    }

    @Test
    public void menuSharesOpensMoreAppsAndFavourites() {
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.Menushare);
        assertShared(shadow);
        assertStoreLink(shadow, () -> shadow.clickMenuItem(R.id.Menumore), "developer?id=Sample+Apps");
        // The favourites item starts FavouriteActivity by explicit component.
        shadow.clickMenuItem(R.id.favlist);
        assertEquals(FavouriteActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensTheExitDialog() {
        // "1" makes btn1 read false at the start, so the final loop proves the dialog or destroy
        // reset it.
        ClickCounter.savegstrate(activity, "btn1", "1");
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowActivity shadow = shadowOf(activity);
        // The exit dialog's rate button opens the app's own details page.
        assertStoreLink(shadow, () -> dialog.findViewById(R.id.rrate).performClick(), "details?id=com.daldenex");
        dialog.findViewById(R.id.rshare).performClick();
        assertShared(shadow);
        // Sharing leaves the screen open; only cancel finishes it.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.rcancel).performClick();
        assertTrue(activity.isFinishing());

        controller.destroy();
        // Each key reads true after destroy, meaning it is missing or holds "2".
        for (String key : new String[]{"btn1", "btn2", "btn3", "txbtn1", "cutbtn1"}) {
            assertTrue(ClickCounter.getgstrate(key, activity));
        }
    }
}
