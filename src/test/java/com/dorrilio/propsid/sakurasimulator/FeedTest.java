/*
 * Robolectric tests of MainActivity's feed. Some tests edit files in the directory stubCopy
 * returns, before or during launch. Helpers wait for the feed screen, page by scrolling and list
 * ad positions. The tests check the stored configuration, the saved prop paths, paging with feed
 * ads, the defaults when configuration is missing, and both retry paths.
 */
package com.dorrilio.propsid.sakurasimulator;

import static android.os.Looper.getMainLooper;
import static com.dorrilio.propsid.sakurasimulator.Start.await;
import static com.dorrilio.propsid.sakurasimulator.Start.launch;
import static com.dorrilio.propsid.sakurasimulator.Start.shown;
import static com.dorrilio.propsid.sakurasimulator.Start.stubCopy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilio.propsid.sakurasimulator.my_activity.MainActivity;
import com.dorrilio.propsid.sakurasimulator.my_libs.MyPreferences;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Path prefix of the prop files, used both in expected preference values and to find files
     * under the storage folder.
     */
    static final String V1 = "/sakura_simulator/v1/";

    @After
    public void tearDown() {
        // A directory set during one test would otherwise carry into the next.
        System.clearProperty("firebase.stub.dir");
    }

    static RecyclerView feed(Activity activity) throws InterruptedException {
        // Waits until the feed screen is shown, then returns its list.
        await(() -> shown(activity.findViewById(R.id.include_main)));
        return activity.findViewById(R.id.main_recyclerview);
    }

    /** Scrolls to the end, checks the loading footer, and waits for the next page after 2 s. */
    static void nextPage(RecyclerView list) throws InterruptedException {
        int count = list.getAdapter().getItemCount();
        list.scrollBy(0, 100000);
        shadowOf(getMainLooper()).idle();
        // The footer is the single extra item, of view type 0, at the old end.
        assertEquals(count + 1, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(count));
        // The wait needs more than the footer alone, so it ends only when items of the new page
        // arrive.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> list.getAdapter().getItemCount() > count + 1);
    }

    static View footer(RecyclerView list) {
        // Position 6 is the footer after a first page of 6 props; findViewHolderForAdapterPosition
        // returns null when that row is not laid out, so this is used only after scrolling to the
        // end.
        return list.findViewHolderForAdapterPosition(6).itemView;
    }

    static List<Integer> adPositions(RecyclerView list) {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The tests treat view type 1 as an ad row.
            if (list.getAdapter().getItemViewType(i) == 1) {
                positions.add(i);
            }
        }
        return positions;
    }

    @Test
    public void startReadsConfigurationAndShowsMainFolderFirst() throws Exception {
        MainActivity activity = launch().get();
        RecyclerView list = feed(activity);
        MyPreferences preferences = new MyPreferences(activity);
        // These come from the configuration; deleting its database.json leaves them at 0.
        assertEquals(3, preferences.getPrefInt("feed_home"));
        assertEquals(2, preferences.getPrefInt("feed_detail"));
        assertEquals(6, list.getAdapter().getItemCount());
        List<String> mainTitles = Arrays.asList("Sofa", "Bed", "Kitchen", "Bathtub", "Piano", "Bookshelf");
        // Only laid-out children are checked, and the Props ID prefix is stripped before matching
        // a main-folder title.
        for (int i = 0; i < list.getChildCount(); i++) {
            String text = ((TextView) list.getChildAt(i).findViewById(R.id.text_props_title)).getText().toString();
            assertTrue(text, mainTitles.contains(text.replace("Props ID ", "")));
        }
        View banner = ((ViewGroup) activity.findViewById(R.id.ad_banner_container)).getChildAt(0);
        assertTrue(banner instanceof AdView);
    }

    @Test
    public void listingSkipsNamesSeenInMainFolder() throws Exception {
        MainActivity activity = launch().get();
        feed(activity);
        MyPreferences preferences = new MyPreferences(activity);
        // Both sets hold full Storage paths under V1 and are compared as whole sets, so any extra
        // path fails the test.
        assertEquals(Set.of(V1 + "com.dorrilio.propsid.sakurasimulator/props_house.json"), preferences.getPrefStringSet("main_props_path"));
        assertEquals(Set.of(V1 + "all_props_id/props_school.json", V1 + "all_props_id/props_vehicle.json"), preferences.getPrefStringSet("other_props_path"));
    }

    @Test
    public void scrollToEndLoadsNextPageWithFeedAds() throws Exception {
        RecyclerView list = feed(launch().get());
        // a second feed screen leaves this one's list alone
        feed(launch().get());
        nextPage(list);
        // 6 + 6 props; feed_home 3 puts ads one past page 1's end, then after every 3 props
        assertEquals(14, list.getAdapter().getItemCount());
        // The two ads lie 4 apart: 3 props plus the ad itself.
        assertEquals(Arrays.asList(7, 11), adPositions(list));
    }

    @Test
    public void cancelledConfigurationWritesDefaultsAndFeedLoadsWithoutAds() throws Exception {
        // With database.json removed, feed_home reads 0, so paging adds no ads: 12 props over two
        // pages.
        Files.delete(stubCopy().resolve("database.json"));
        MainActivity activity = launch().get();
        RecyclerView list = feed(activity);
        assertEquals(0, new MyPreferences(activity).getPrefInt("feed_home"));
        nextPage(list);
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(adPositions(list).isEmpty());
    }

    @Test
    public void failureBeforeFirstPageShowsErrorAndTryLoads() throws Exception {
        Path stubs = stubCopy();
        // Moving the storage folder away makes the first page fail; moving it back lets the retry
        // succeed.
        Path storage = Files.move(stubs.resolve("storage"), stubs.resolve("gone"));
        MainActivity activity = launch().get();
        await(() -> shown(activity.findViewById(R.id.include_error)));
        assertFalse(shown(activity.findViewById(R.id.include_progress)));
        Files.move(storage, stubs.resolve("storage"));
        activity.findViewById(R.id.btn_try).performClick();
        // Tapping retry shows the progress screen at once, before any load finishes.
        assertTrue(shown(activity.findViewById(R.id.include_progress)));
        assertEquals(6, feed(activity).getAdapter().getItemCount());
        assertFalse(shown(activity.findViewById(R.id.include_error)));
    }

    @Test
    public void failingLaterPageShowsRetryThatReloadsIt() throws Exception {
        Path others = stubCopy().resolve("storage" + V1 + "all_props_id");
        // The original bytes are kept so the files can be restored for the last retry.
        byte[] school = Files.readAllBytes(others.resolve("props_school.json"));
        byte[] vehicle = Files.readAllBytes(others.resolve("props_vehicle.json"));
        RecyclerView list = feed(launch().get());
        // the next file is gone: its download URL fails
        Files.delete(others.resolve("props_school.json"));
        Files.delete(others.resolve("props_vehicle.json"));
        list.scrollBy(0, 100000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 7 items are the 6 props plus the footer, now showing its retry button.
        await(() -> list.getAdapter().getItemCount() == 7 && shown(footer(list).findViewById(R.id.btn_try_item)));
        // the file is back but unreadable: the endpoint fails
        Files.write(others.resolve("props_school.json"), "[]".getBytes());
        Files.write(others.resolve("props_vehicle.json"), "[]".getBytes());
        footer(list).findViewById(R.id.btn_try_item).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> shown(footer(list).findViewById(R.id.btn_try_item)));
        Files.write(others.resolve("props_school.json"), school);
        Files.write(others.resolve("props_vehicle.json"), vehicle);
        footer(list).findViewById(R.id.btn_try_item).performClick();
        shadowOf(getMainLooper()).idle();
        // Right after the tap the footer shows its spinner while the reload waits.
        assertTrue(shown(footer(list).findViewById(R.id.progress_bar_item)));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 14 is 12 props plus 2 ads at feed_home 3, and the footer is gone.
        await(() -> list.getAdapter().getItemCount() == 14);
    }
}
