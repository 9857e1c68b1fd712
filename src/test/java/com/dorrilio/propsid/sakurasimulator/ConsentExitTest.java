/*
 * Robolectric tests of MainActivity's start-up consent step and its back button. Static consent
 * flags are set before launch to choose a path, and each path must still end with the 6-prop feed.
 */
package com.dorrilio.propsid.sakurasimulator;

import static android.os.Looper.getMainLooper;
import static com.dorrilio.propsid.sakurasimulator.FeedTest.feed;
import static com.dorrilio.propsid.sakurasimulator.Start.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.dorrilio.propsid.sakurasimulator.my_activity.MainActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentExitTest {

    /**
     * These static flags outlive a test, so each is reset to the value with no consent step and no
     * failure.
     */
    @After
    public void tearDown() {
        ConsentInformation.status = ConsentInformation.ConsentStatus.NOT_REQUIRED;
        ConsentInformation.failUpdate = false;
        UserMessagingPlatform.failFormLoad = false;
    }

    @Test
    public void requiredConsentShowsTheFormThenTheFeed() throws Exception {
        ConsentInformation.status = ConsentInformation.ConsentStatus.REQUIRED;
        // The form runs during launch, so by the time the feed shows the status has moved from
        // REQUIRED to OBTAINED.
        assertEquals(6, feed(launch().get()).getAdapter().getItemCount());
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, ConsentInformation.status);
    }

    @Test
    public void failedConsentUpdateOrFormLoadGoesStraightOn() throws Exception {
        ConsentInformation.failUpdate = true;
        assertEquals(6, feed(launch().get()).getAdapter().getItemCount());
        // The second launch keeps consent required but makes the form fail to load; the feed still
        // appears, and the status stays REQUIRED because no form ran.
        ConsentInformation.failUpdate = false;
        UserMessagingPlatform.failFormLoad = true;
        ConsentInformation.status = ConsentInformation.ConsentStatus.REQUIRED;
        assertEquals(6, feed(launch().get()).getAdapter().getItemCount());
        assertEquals(ConsentInformation.ConsentStatus.REQUIRED, ConsentInformation.status);
    }

    @Test
    public void backClosesBeforeStartAndAsksAfterIt() throws Exception {
        // Created but never started, so the feed has not begun; back must finish the activity at
        // once.
        MainActivity early = Robolectric.buildActivity(MainActivity.class).create().get();
        early.onBackPressed();
        assertTrue(early.isFinishing());

        MainActivity activity = launch().get();
        feed(activity);
        activity.onBackPressed();
        // Once the feed shows, back opens a dialog instead of finishing, and the latest dialog
        // Robolectric saw is that one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The main looper is idled so any posted dialog work runs before the checks.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
