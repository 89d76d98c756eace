/*
 * Drives MainActivity under Robolectric against feeds served over the HTTP proxy that Feeds.serve
 * sets before each test. Each test builds the activity, clicks tabs, waits with Feeds.loaded until
 * a flip view has an adapter, and then checks the page texts. The last test removes the active
 * network instead, and checks that a tab shows a message and builds no adapter.
 */
package news.vaskar.com;

import static news.vaskar.com.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.aphidmobile.flip.FlipViewController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedTabsTest {

    @Before
    public void serveFeeds() throws Exception {
        Feeds.serve();
    }

    @Test
    public void startShowsTopStoriesAsPages() throws Exception {
        // setup runs onCreate through onResume, so the Top Stories fragment is committed and its
        // feed task is started.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlipViewController flipView = Feeds.loaded(activity);

        assertEquals(2, flipView.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        View page = flipView.getCurrentView();
        assertEquals("Monsoon arrives early on the east coast", text(page, R.id.header_txt));
        // The trailing space is what remains after parseFeed strips the zone suffix from pubDate.
        assertEquals("Sat, 12 Dec 2026 06:30:00 ", text(page, R.id.date_time_txt));
        // trim allows for leading or trailing whitespace in the body text the view holds.
        assertEquals("Rain reached the coast a week early this year.", text(page, R.id.body_txt).trim());
        // showNext moves the flipper to the adapter's second page.
        flipView.showNext();
        assertEquals("New rail line links three districts", text(flipView.getCurrentView(), R.id.header_txt));
    }

    @Test
    public void eachFeedTabShowsItsOwnCategory() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tab_odisha, R.id.tab_politics, R.id.tab_sports};
        String[] titles = {"Cuttack hosts the state book fair", "Assembly passes the water bill",
                "Local club wins the league final"};
        for (int i = 0; i < tabs.length; i++) {
            // Each click replaces the fragment; loaded idles the looper so the transaction commits
            // before the new flip view is looked up.
            activity.findViewById(tabs[i]).performClick();
            FlipViewController flipView = Feeds.loaded(activity);
            // Each of these categories serves a single story.
            assertEquals(1, flipView.getAdapter().getCount());
            assertEquals(titles[i], text(flipView.getCurrentView(), R.id.header_txt));
        }
    }

    @Test
    public void leavingFeedTabsBeforeTheyLoadShowsTheLastOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tab : new int[] {R.id.tab_odisha, R.id.tab_politics, R.id.tab_sports, R.id.tab_top_stories}) {
            activity.findViewById(tab).performClick();
            // Running the pending transaction attaches each fragment, so every tab starts its own
            // feed task before it is replaced.
            activity.getFragmentManager().executePendingTransactions();
        }
        // The feed tasks run one at a time, so the left tabs' results arrive before the last one's.
        FlipViewController flipView = Feeds.loaded(activity);
        // Only the last tab's fragment is still attached, so its flip view holds the Top Stories
        // feed.
        assertEquals("Monsoon arrives early on the east coast", text(flipView.getCurrentView(), R.id.header_txt));
    }

    @Test
    public void withoutNetworkATabShowsTheMessageAndFetchesNothing() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Comon.isNetworkAvailable return false.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection Available. Please try again",
                shadowOf(dialog).getMessage().toString());
        // Pressing OK runs the dismiss listener, and idling the looper lets the dismissal take
        // effect before isShowing is checked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // A hidden progress bar and a flip view with no adapter show that no fetch was made.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertNull(((FlipViewController) activity.findViewById(R.id.flip_view)).getAdapter());
    }
}
