/*
 * Robolectric tests that open DetailActivity by tapping a list row, then check its image, title,
 * ID rows, copy button, and the other-props list with its ads. Each detail screen must keep its
 * own lists when a second one is built.
 */
package com.dorrilio.propsid.sakurasimulator;

import static com.dorrilio.propsid.sakurasimulator.FeedTest.feed;
import static com.dorrilio.propsid.sakurasimulator.Start.await;
import static com.dorrilio.propsid.sakurasimulator.Start.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrilio.propsid.sakurasimulator.my_activity.DetailActivity;
import com.dorrilio.propsid.sakurasimulator.my_libs.MyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /** Taps the row and opens the DetailActivity it starts. */
    static DetailActivity open(Activity from, RecyclerView list, int row) {
        // getChildAt counts laid-out children, which match adapter positions here because the list
        // has not been scrolled.
        list.getChildAt(row).performClick();
        // Reads the intent the tap started; the activity is then built from it by hand, since
        // Robolectric does not launch it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the lifecycle through resume, so onCreate has filled the views before they
        // are read.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void feedRowOpensDetailWhoseCopyPutsTheIdOnTheClipboard() throws Exception {
        Activity main = launch().get();
        RecyclerView feed = feed(main);
        String title = ((TextView) feed.getChildAt(0).findViewById(R.id.text_props_title)).getText().toString();
        DetailActivity detail = open(main, feed, 0);
        List<String> ids = detail.getIntent().getStringArrayListExtra("props_id");
        assertNotNull(detail.getIntent().getStringExtra("props_image"));
        // FeedTest shows that feed titles carry the same Props ID prefix that onCreate adds, so
        // the texts compare whole.
        assertEquals(title, ((TextView) detail.findViewById(R.id.text_props_title)).getText().toString());
        assertNotNull(((ImageView) detail.findViewById(R.id.image_props)).getDrawable());
        RecyclerView idList = detail.findViewById(R.id.id_recyclerview);
        // A child count equal to the ID count means every ID row is laid out.
        assertEquals(ids.size(), idList.getChildCount());
        // Row 1 is used, so the chosen prop needs at least two IDs.
        assertEquals(ids.get(1), ((TextView) idList.getChildAt(1).findViewById(R.id.text_props_id)).getText().toString());
        idList.getChildAt(1).findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = detail.getSystemService(ClipboardManager.class);
        assertEquals(ids.get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copy Successfully", ShadowToast.getTextOfLatestToast());
        // a second detail screen leaves this one's IDs alone
        Intent second = new Intent(detail.getIntent()).putStringArrayListExtra("props_id", new ArrayList<>(ids.subList(0, 1)));
        Robolectric.buildActivity(DetailActivity.class, second).setup();
        assertEquals(ids.size(), idList.getAdapter().getItemCount());
    }

    @Test
    public void otherPropsFillWithAdsAndOpenTheirOwnDetail() throws Exception {
        Activity main = launch().get();
        DetailActivity detail = open(main, feed(main), 0);
        RecyclerView others = detail.findViewById(R.id.other_recyclerview);
        // Both conditions are awaited because the fetch is asynchronous and rows must be laid out
        // before getChildAt is read.
        await(() -> others.getAdapter().getItemCount() > 0 && others.getChildCount() > 0);
        // 6 props of one file; feed_detail 2 puts ads at 1, then after every 2 props
        assertEquals(9, others.getAdapter().getItemCount());
        // View type 1 marks the ad rows at those positions.
        assertEquals(1, others.getAdapter().getItemViewType(1));
        assertEquals(1, others.getAdapter().getItemViewType(4));
        assertEquals(1, others.getAdapter().getItemViewType(7));
        String title = ((TextView) others.getChildAt(0).findViewById(R.id.text_props_title)).getText().toString();
        // the next screen's list, without ads, leaves this one's alone
        new MyPreferences(detail).setPrefInt("feed_detail", 0);
        DetailActivity next = open(detail, others, 0);
        assertEquals(title, ((TextView) next.findViewById(R.id.text_props_title)).getText().toString());
        RecyclerView nextOthers = next.findViewById(R.id.other_recyclerview);
        // Exactly 6 items shows that the file was loaded with no ads added.
        await(() -> nextOthers.getAdapter().getItemCount() == 6);
        assertEquals(9, others.getAdapter().getItemCount());
    }
}
