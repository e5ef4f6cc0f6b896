/*
 * Tests the options RingDialog offers from a row's more button. assertWriteSettingsAsked, choose
 * and assertCopied are shared with FavouriteActivityTest. The first drives the write-settings gate
 * and leaves access granted. The second opens the dialog and picks an option. The third checks the
 * tune copied to media/ringtone/<name>.mp3 under external storage. Each test registers
 * DeviceProvider for the authorities it needs before choosing, then reads the provider's rows to
 * see what the activity inserted or updated.
 */
package com.daldenex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RingDialogTest {
    MainActivity activity;
    RecyclerView list;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.Recyclering);
    }

    /** Taps the row's more button and then the given option of the RingDialog it opens. */
    static void choose(RecyclerView list, int position, int optionId) {
        MainActivityTest.tap(list, position, R.id.rmore);
        // ShadowDialog tracks the latest dialog of any type, so the instanceof check confirms it
        // is the options dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RingDialog && dialog.isShowing());
        dialog.findViewById(optionId).performClick();
        // Idles so whatever the option posts has run before the dismissal and toast checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // showedToast matches any toast shown so far, not only the latest, so later success toasts
        // do not hide it.
        assertTrue(ShadowToast.showedToast("Showing Ads..."));
    }

    /** The copied tune holds the bytes of res/raw/name, and its path is returned. */
    static String assertCopied(Context context, int raw, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "media/ringtone/" + name + ".mp3");
        try (InputStream in = context.getResources().openRawResource(raw)) {
            // Byte-for-byte comparison with the raw resource; a missing file makes readAllBytes
            // throw.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        return file.getAbsolutePath();
    }

    /** Without write-settings access, more opens the permission dialog whose OK leads to that access. */
    static void assertWriteSettingsAsked(Activity activity, RecyclerView list, int position) {
        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        // MODE_DEFAULT withholds the write-settings op, so the more tap brings up the permission
        // AlertDialog instead of RingDialog.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_DEFAULT);
        MainActivityTest.tap(list, position, R.id.rmore);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // OK starts ACTION_MANAGE_WRITE_SETTINGS with a package: URI naming this app.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.daldenex"), settings.getData());
        assertFalse(ShadowDialog.getLatestDialog() instanceof RingDialog);
        // Granting access here lets callers tap more again and reach RingDialog.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void moreAsksForWriteSettingsAccessFirst() {
        assertWriteSettingsAsked(activity, list, 13);
        MainActivityTest.tap(list, 13, R.id.rmore);
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options instanceof RingDialog && options.isShowing());
        for (int id : new int[]{R.id.setringly, R.id.setnotification, R.id.setalarm, R.id.setcontly}) {
            assertTrue(options.findViewById(id).isShown());
        }
    }

    @Test
    public void ringtoneNotificationAndAlarmAreCopiedStoredAndSet() throws Exception {
        DeviceProvider media = DeviceProvider.register(MediaStore.AUTHORITY);
        // Each row: option id, the media flag that option must set, the Settings.System key it
        // writes, and its toast.
        Object[][] options = {
                {R.id.setringly, MediaStore.Audio.Media.IS_RINGTONE, Settings.System.RINGTONE, "RingTone Set"},
                {R.id.setnotification, MediaStore.Audio.Media.IS_NOTIFICATION, Settings.System.NOTIFICATION_SOUND, "Notification RingTone Set"},
                {R.id.setalarm, MediaStore.Audio.Media.IS_ALARM, Settings.System.ALARM_ALERT, "Alarm RingTone Set"}};
        for (int i = 0; i < options.length; i++) {
            // Every pass uses row 13, so all three copy to the same beach.mp3 path.
            choose(list, 13, (int) options[i][0]);
            String path = assertCopied(activity, R.raw.beach, "beach");
            // DeviceProvider refuses a second insert for the same path, so later passes must
            // rework the first row rather than add one.
            Uri inserted = media.rows.keySet().iterator().next(); // one row for the file, as on the device
            ContentValues values = media.rows.get(inserted);
            assertEquals(path, values.getAsString(MediaStore.MediaColumns.DATA));
            for (String flag : new String[]{MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM}) {
                // Exactly the current option's flag is true; the other two are false, even those
                // an earlier pass set.
                assertEquals(flag.equals(options[i][1]), values.getAsBoolean(flag));
            }
            // Each Settings.System key holds the row URI as a string.
            assertEquals(inserted.toString(), Settings.System.getString(activity.getContentResolver(), (String) options[i][2]));
            assertEquals(options[i][3], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(1, media.rows.size());
        // RingtoneManager reads the ringtone key set on the first pass back as the row URI.
        assertEquals(media.rows.keySet().toArray()[0], RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void contactPicksAContactAndSetsItsRingtone() throws Exception {
        DeviceProvider contacts = DeviceProvider.register(ContactsContract.AUTHORITY);
        // Contact row to be picked; its empty values carry no DATA, so the path check lets it in.
        Uri contact = contacts.insert(ContactsContract.Contacts.CONTENT_URI, new ContentValues());
        choose(list, 13, R.id.setcontly);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Request 111 is the code whose result carries the picked contact.
        assertEquals(111, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());

        // Answering with the contact URI makes the activity copy the tune and update that exact
        // row.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        String path = assertCopied(activity, R.raw.beach, "beach");
        assertEquals(path, contacts.rows.get(contact).getAsString(ContactsContract.Data.CUSTOM_RINGTONE));
        assertEquals("Contact RingTone Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCopySetsNothing() throws Exception {
        DeviceProvider media = DeviceProvider.register(MediaStore.AUTHORITY);
        DeviceProvider contacts = DeviceProvider.register(ContactsContract.AUTHORITY);
        // Present so the contact branch has a row to leave untouched.
        Uri contact = contacts.insert(ContactsContract.Contacts.CONTENT_URI, new ContentValues());
        // A file stands where the media folder goes, so no tune can be written.
        Files.write(new File(Environment.getExternalStorageDirectory(), "media").toPath(), new byte[0]);
        choose(list, 13, R.id.setringly);
        // No media row is inserted, and the failure toast replaces the success one.
        assertTrue(media.rows.isEmpty());
        assertEquals("RingTone Not Set", ShadowToast.getTextOfLatestToast());

        choose(list, 13, R.id.setcontly);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        // The contact row keeps its empty values: no CUSTOM_RINGTONE without a copied file.
        assertFalse(contacts.rows.get(contact).containsKey(ContactsContract.Data.CUSTOM_RINGTONE));
        assertEquals("Contact RingTone Not Set", ShadowToast.getTextOfLatestToast());
    }
}
