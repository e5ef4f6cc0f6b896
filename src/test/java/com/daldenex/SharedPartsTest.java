/*
 * Tests ClickCounter's stored flags and Ringdata's seeding and favourite lookup directly against
 * the application context.
 */
package com.daldenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SharedPartsTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void clickCounterReadsMissingAndTwoAsTrue() {
        // A key never saved reads true; "1" reads false and "2" true again.
        assertTrue(ClickCounter.getgstrate("btn1", context));
        ClickCounter.savegstrate(context, "btn1", "1");
        assertFalse(ClickCounter.getgstrate("btn1", context));
        ClickCounter.savegstrate(context, "btn1", "2");
        assertTrue(ClickCounter.getgstrate("btn1", context));
    }

    @Test
    public void seededIdsFollowTheListAndFavouritesMatchTheShowName() {
        Ringdata ringdata = new Ringdata(context);
        // inset seeds the 95 tunes, each with favourite flag "0".
        ringdata.inset();
        ArrayList<Pojo> all = ringdata.getalldata();
        ArrayList<Pojo> seeded = ringdata.getallfavouritedata("0");
        assertEquals(95, seeded.size());
        for (int i = 0; i < seeded.size(); i++) {
            // Ids run 1 to 95 in getalldata order, so an id is the list position plus one.
            assertEquals(String.valueOf(i + 1), seeded.get(i).id);
            assertEquals(all.get(i).ringpath, seeded.get(i).ringpath);
        }

        // Matching uses the shown name, so the lowercase file name marks nothing.
        ringdata.addfavourite("beach", "1"); // the file name is not the show name
        assertTrue(ringdata.getallfavouritedata("1").isEmpty());
        ringdata.addfavourite("Beach", "1");
        ArrayList<Pojo> favourites = ringdata.getallfavouritedata("1");
        assertEquals(1, favourites.size());
        // Beach sits at position 13, hence id 14; it moves from flag "0" to "1", leaving 94
        // unfavourited.
        assertEquals("14", favourites.get(0).id);
        assertEquals(94, ringdata.getallfavouritedata("0").size());
    }
}
