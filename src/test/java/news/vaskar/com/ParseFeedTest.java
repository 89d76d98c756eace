/*
 * Feeds parseFeed in-memory XML instead of a network stream. The first test shows that the
 * channel-level title, link and description are ignored, that entity-escaped description and
 * featureimg text is unescaped, that the image URL is taken from the img src, and that only a
 * "+0000" suffix is cut from pubDate. The second test shows that input which is not XML raises
 * XmlPullParserException and that the stream is still closed.
 */
package news.vaskar.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import news.vaskar.com.fragment.TopStoryFragment;
import news.vaskar.com.modal.FeedsRssmodal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class ParseFeedTest {

    @Test
    public void onlyItemsMakeStoriesWithTheirImageAndDate() throws Exception {
        String feed = "<rss><channel><title>Site</title><link>http://site.example/</link><description>All</description>"
                + "<item><title>One</title><link>http://site.example/1</link>"
                + "<pubDate>Sat, 12 Dec 2026 06:30:00 +0000</pubDate><description>&lt;p&gt;Body&lt;/p&gt;</description>"
                + "<featureimg>&lt;img src=\"http://site.example/1.png\"&gt;</featureimg></item>"
                + "<item><title>Two</title><link>http://site.example/2</link><pubDate>Fri, 11 Dec 2026 05:00:00 GMT</pubDate>"
                + "<description>Plain</description><featureimg>no picture</featureimg></item></channel></rss>";
        ArrayList<FeedsRssmodal> items = new TopStoryFragment().parseFeed(
                new ByteArrayInputStream(feed.getBytes(StandardCharsets.UTF_8)));

        assertEquals(2, items.size());
        assertEquals("One", items.get(0).getTitle());
        assertEquals("http://site.example/1", items.get(0).getLink());
        assertEquals("<p>Body</p>", items.get(0).getDescription());
        // The featureimg text is an escaped img tag, and only its src attribute value is kept.
        assertEquals("http://site.example/1.png", items.get(0).getFeatureimg());
        assertEquals("Sat, 12 Dec 2026 06:30:00 ", items.get(0).getDate_str());
        assertEquals("Two", items.get(1).getTitle());
        // Text with no img src gives an empty image string, not null.
        assertEquals("", items.get(1).getFeatureimg());
        // A GMT zone is left as it is; only a "+0000" ending is removed.
        assertEquals("Fri, 11 Dec 2026 05:00:00 GMT", items.get(1).getDate_str());
    }

    @Test
    public void aFeedThatIsNotXmlThrowsAndIsClosed() throws Exception {
        final boolean[] closed = {false};
        // close is overridden to record the call, because ByteArrayInputStream's own close has no
        // visible effect.
        InputStream notXml = new ByteArrayInputStream("Service Unavailable".getBytes(StandardCharsets.UTF_8)) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        try {
            new TopStoryFragment().parseFeed(notXml);
            fail("parsed a feed that is not XML");
        } catch (XmlPullParserException expected) {
            // The stream is closed even though parsing threw.
            assertTrue(closed[0]);
        }
    }
}
