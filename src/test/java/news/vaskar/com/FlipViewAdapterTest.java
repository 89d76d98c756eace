/*
 * Checks the share button on a FlipViewAdapter page. A page from the loaded Top Stories feed sends
 * its link as a plain-text ACTION_SEND intent, while a page whose link is empty starts nothing.
 */
package news.vaskar.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.aphidmobile.flip.FlipViewController;

import java.util.ArrayList;

import news.vaskar.com.adapter.FlipViewAdapter;
import news.vaskar.com.modal.FeedsRssmodal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlipViewAdapterTest {

    @Test
    public void shareSendsThePageLink() throws Exception {
        // This class has no @Before, so the served feeds are started here; the second test builds
        // its item by hand and needs no server.
        Feeds.serve();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlipViewController flipView = Feeds.loaded(activity);

        flipView.getCurrentView().findViewById(R.id.btn_share).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("http://www.news-feed.example/top-stories/monsoon-arrives-early/",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyLinkSharesNothing() {
        // get without setup leaves the activity uncreated, so no feed task runs and any started
        // activity could only come from the share click.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        ArrayList<FeedsRssmodal> items = new ArrayList<>();
        items.add(new FeedsRssmodal("Title", "", "<p>Body</p>", "", "Sat, 12 Dec 2026 06:30:00 "));
        // getView with a null convert view inflates a new page, with a bare FlipViewController as
        // the parent.
        View page = new FlipViewAdapter(activity, items).getView(0, null, new FlipViewController(activity, null));

        page.findViewById(R.id.btn_share).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
