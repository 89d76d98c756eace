/*
 * Shows the sports news feed as flippable pages. onCreateView inflates the layout, looks up the
 * spinner and flip controller, and starts ApiAsync only when a network is available; otherwise it
 * shows a dialog and hides the spinner. ApiAsync downloads the feed on a background thread and
 * passes the stream to parseFeed, which turns RSS items into FeedsRssmodal objects stored in
 * list_data. onPostExecute then wraps list_data in a FlipViewAdapter on the main thread, so
 * list_data is the state the two threads share.
 */
package news.vaskar.com.fragment;

import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aphidmobile.flip.FlipViewController;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import news.vaskar.com.R;
import news.vaskar.com.adapter.FlipViewAdapter;
import news.vaskar.com.modal.FeedsRssmodal;
import news.vaskar.com.utility.Comon;
import news.vaskar.com.utility.DialogUtility;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SportsFragment extends Fragment {

    private FlipViewController flipViewController;
    private ImageView[] dots;
    private int  dotsCount;
    private FlipViewAdapter adapter;
    private ProgressBar progressBar;
    private LinearLayout pager_indicator;
    private ArrayList<String> stringArrayList;
    /**
     * Replaced only after a successful parse; after a failure it keeps its earlier value, which on
     * a first load is this empty list.
     */
    private ArrayList<FeedsRssmodal> list_data=new ArrayList<FeedsRssmodal>();
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_sports, container, false);
        // Must run before the network check, because both the offline branch and onPreExecute use
        // progressBar.
        InitView(view);
        if (!Comon.isNetworkAvailable(getActivity())) {
            DialogUtility.showMessegeWithOkDismis(
                    "No Internet Connection Available. Please try again", getActivity());
            progressBar.setVisibility(View.GONE);
        } else {
            // The argument is ignored; doInBackground uses a fixed URL.
            new ApiAsync().execute("");
        }
        return view;
    }

    private void InitView(View v) {
        progressBar = v.findViewById(R.id.progressBar);
        flipViewController = v.findViewById(R.id.flip_view);
    }



    /**
     * Fetches and parses off the main thread; the result string is null when that failed, and
     * list_data carries the items.
     */
    private class ApiAsync extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                URL url = new URL("http://www.news-feed.example/media-rss/?cat=sports");
                InputStream inputStream=url.openConnection().getInputStream();
                // parseFeed closes the stream itself, including when it throws, so no close is
                // needed here.
                list_data=parseFeed(inputStream);
                return "Executed";

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }catch (IOException e) {
                e.printStackTrace();
            }
            catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            // Runs on the main thread; getActivity() is null if the fragment was detached while
            // loading, and then nothing is shown.
            if (getActivity() == null) {
                return;
            }
            if (result == null) {
                DialogUtility.showMessegeWithOkDismis(
                        "Could not load the news. Please try again", getActivity());
            }
            // Built even when result is null, so after a failed first load the pager gets an empty
            // list rather than staying without an adapter.
            adapter= new FlipViewAdapter(getActivity(),list_data);
            flipViewController.setAdapter(adapter);
        }

    }


    // Reads the RSS items; an item is added once title, link, description and image are all known.
    public ArrayList<FeedsRssmodal> parseFeed(InputStream inputStream) throws XmlPullParserException, IOException {
        String title = null;
        String link = null;
        String description = null;
        String image_link = null;
        String date_time_str = null;
        boolean isItem = false;
        ArrayList<FeedsRssmodal> items = new ArrayList<>();

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xmlPullParser.setInput(inputStream, null);
            // Moves to the root start tag, so the loop starts inside the root and never examines
            // the root tag itself.
            xmlPullParser.nextTag();
            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                int eventType = xmlPullParser.getEventType();
                String name = xmlPullParser.getName();
                // Text and whitespace events have no name and are skipped; only start and end tags
                // reach the checks below.
                if(name == null)
                    continue;

                if(eventType == XmlPullParser.END_TAG) {
                    if(name.equalsIgnoreCase("item")) {
                        isItem = false;

                    }
                    continue;
                }

                if (eventType == XmlPullParser.START_TAG) {
                    if(name.equalsIgnoreCase("item")) {
                        // Values read outside an item, such as channel-level title or link, stay
                        // in the variables until an item's own tags overwrite them.
                        isItem = true;

                        continue;
                    }
                }
                Log.d("MyXmlParser", "Parsing name ==> " + name);
                if (xmlPullParser.getName().equalsIgnoreCase("title")) {
                    title = xmlPullParser.nextText();
                }else if (xmlPullParser.getName().equalsIgnoreCase("link")) {
                    link = xmlPullParser.nextText();
                }else if (xmlPullParser.getName().equalsIgnoreCase("description")) {
                    description = xmlPullParser.nextText();
                }else if (xmlPullParser.getName().equalsIgnoreCase("featureimg")) {
                    // Preset to "" so that when the HTML has no img, first() returns null, the
                    // attr call throws a NullPointerException that is swallowed, and image_link
                    // stays non-null, which still lets the item be completed.
                    image_link = "";
                    Document doc = Jsoup.parse( xmlPullParser.nextText() );
                    try {
                        // "abs:src" resolves src against the base URI, and Jsoup.parse(String)
                        // sets none, so an absolute src comes back unchanged while a relative one
                        // becomes "".
                        image_link = doc.select("img").first().attr("abs:src");
                    } catch (NullPointerException ex) {}
                }else if (xmlPullParser.getName().equalsIgnoreCase("pubDate")) {
                     date_time_str=xmlPullParser.nextText();
                    // Each literal "+0000" is removed, e.g. "10:00:00 +0000" becomes "10:00:00 "
                    // with a trailing space; other offsets are kept.
                    if(date_time_str.contains( "+0000" )){
                        date_time_str=date_time_str.replace( "+0000","" );
                    }

                }
                // The four fields may arrive in any order; date_time_str is neither required nor
                // cleared, so an item takes the most recent pubDate read so far, or null if none
                // was read.
                if (title != null && link != null && description != null && image_link != null) {
                    if(isItem) {
                        FeedsRssmodal item = new FeedsRssmodal(title, link, description, image_link,date_time_str);
                        items.add(item);
                    }
                    // Clearing isItem as well means that later tags in the same item cannot add a
                    // second entry; only the next item start tag allows adding again.
                    title = null;
                    link = null;
                    description = null;
                    image_link= null;
                    isItem = false;
                }
            }
        } finally {
            // Runs on success and on any exception, so the stream is closed on every path out.
            inputStream.close();
        }
        return items;
    }
}
