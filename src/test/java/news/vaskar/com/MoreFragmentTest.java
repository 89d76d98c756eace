/*
 * Opens the More tab and checks two of its entries. Each entry starts an activity with url and
 * header_txt extras, and the test then builds that activity from the captured intent to check what
 * it shows. The feed entry opens OtherNewsActivity, whose feed is loaded from the served stories.
 * The page entry opens WebActivity, whose WebView is only asked for its last loaded URL.
 */
package news.vaskar.com;

import static news.vaskar.com.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.aphidmobile.flip.FlipViewController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    private MainActivity activity;

    @Before
    public void openMore() throws Exception {
        Feeds.serve();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_more).performClick();
        // Idling runs the committed replace, so the More fragment's views exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nationalOpensItsFeedUnderItsHeader() throws Exception {
        activity.findViewById(R.id.national).performClick();
        // Robolectric records the intent instead of launching it, so the test reads it back and
        // starts the activity by hand below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherNewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.news-portal.example/media-rss/?cat=national", intent.getStringExtra("url"));
        assertEquals("National", intent.getStringExtra("header_txt"));
        // The click also sets a slide transition, which Robolectric records as these enter and
        // exit animation ids.
        assertEquals(R.anim.right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.left_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

        OtherNewsActivity otherNews = Robolectric.buildActivity(OtherNewsActivity.class, intent).setup().get();
        FlipViewController flipView = Feeds.loaded(otherNews);
        // The header sits outside the flip view, so it is found from the window's decor view.
        assertEquals("National", text(otherNews.getWindow().getDecorView(), R.id.txt_header));
        assertEquals(1, flipView.getAdapter().getCount());
        assertEquals("Census figures released", text(flipView.getCurrentView(), R.id.header_txt));
    }

    @Test
    public void aboutUsOpensItsPageUnderItsHeader() {
        activity.findViewById(R.id.about_us).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.news-portal.example/about-us/", intent.getStringExtra("url"));
        assertEquals("About Us", intent.getStringExtra("header_txt"));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("About Us", text(web.getWindow().getDecorView(), R.id.txt_header));
        // No page is fetched; the shadow only records the URL passed to loadUrl.
        assertEquals("http://www.news-portal.example/about-us/",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
