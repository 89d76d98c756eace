/*
 * Loads the politics category RSS feed on a background task and shows its entries as pages in a
 * FlipViewController. After a connectivity check, onCreateView starts ApiAsync. Its worker step
 * stores what parseFeed returns in list_data, and its UI-thread step hides the progress bar and
 * gives list_data to a fresh FlipViewAdapter. parseFeed reads the XML event by event and emits a
 * FeedsRssmodal record once an item has supplied its title, link, description and feature image.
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

public class PolictsFragment extends Fragment {

    private FlipViewController flipViewController;



    private ProgressBar progressBar;

    private int dotsCount;
    private ImageView[] dots;
    private FlipViewAdapter adapter;
    private LinearLayout pager_indicator;
    private ArrayList<FeedsRssmodal> list_data = new ArrayList<>();
    private ArrayList<String> stringArrayList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_policts, container, false);
        InitView(view);
        // Offline, the task is never started; the progress bar is hidden and the flip view stays
        // without an adapter.
        if(!Comon.isNetworkAvailable(getActivity())) {
            DialogUtility.showMessegeWithOkDismis("No Internet Connection Available. Please try again", getActivity());
            progressBar.setVisibility(View.GONE);
        } else {
            new ApiAsync().execute("");
        }
        return view;
    }

    private void InitView(View view) {

        progressBar=view.findViewById(R.id.progressBar);
        flipViewController = view.findViewById(R.id.flip_view);
    }

    private class ApiAsync extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Any network or parse failure is only printed, leaving list_data as it was, and
            // returns null, so that the adapter can show an empty list under a message.
            try {
                URL url = new URL("http://www.news-portal.example/media-rss/?cat=politics");
                // This call waits on the network, so it must stay in doInBackground; parseFeed
                // owns the returned stream and closes it.
                InputStream inputStream = url.openConnection().getInputStream();
                // list_data is written here on the worker thread, and onPostExecute reads it only
                // after this method has returned.
                list_data = parseFeed(inputStream);
                return "Executed";

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }



            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs even after a failed fetch; getActivity() is null if the fragment was detached
            // during the load, and then nothing is shown.
            progressBar.setVisibility(View.GONE);
            if (getActivity() == null) {
                return;
            }
            if (result == null) {
                DialogUtility.showMessegeWithOkDismis("Could not load the news. Please try again", getActivity());
            }
            // A new adapter is created on each completed load and handed the list object itself.
            adapter = new FlipViewAdapter(getActivity(), list_data);
            flipViewController.setAdapter(adapter);

        }

    }

    public ArrayList<FeedsRssmodal> parseFeed(InputStream inputStream)
            throws XmlPullParserException, IOException {
        String title = null;
        String link = null;
        String description = null;
        String image_link = null;
        String date_time_str= null;
        boolean isItem = false;
        ArrayList<FeedsRssmodal> items = new ArrayList<>();

        try {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // Tag names are matched as written, because namespaces are not processed; a null
            // encoding makes the parser detect the encoding from the stream.
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            xmlPullParser.setInput(inputStream, null);

            // This positions the parser on the root start tag, skipping the XML declaration and
            // whitespace, so the loop below begins with the root's children.
            xmlPullParser.nextTag();
            while (xmlPullParser.next() != XmlPullParser.END_DOCUMENT) {
                int eventType = xmlPullParser.getEventType();

                String name = xmlPullParser.getName();
                // Text events have no name and are dropped here, leaving only start and end tags.
                if (name == null)
                    continue;

                if (eventType == XmlPullParser.END_TAG) {
                    if (name.equalsIgnoreCase("item")) {
                        isItem = false;
                    }
                    // Only </item> changes state; the end tags of the five read fields never get
                    // here, since nextText stops on them.
                    continue;
                }

                if (eventType == XmlPullParser.START_TAG) {
                    if (name.equalsIgnoreCase("item")) {
                        isItem = true;
                        continue;
                    }
                }

                Log.d("MyXmlParser", "Parsing name ==> " + name);

                // The channel's own title, link and description, which come before the first item,
                // also land in these variables and are overwritten by the first item's tags.
                if (xmlPullParser.getName().equalsIgnoreCase("title")) {
                    title = xmlPullParser.nextText();
                }
                else if (xmlPullParser.getName().equalsIgnoreCase("link")) {
                    link = xmlPullParser.nextText();
                }
                else if (xmlPullParser.getName().equalsIgnoreCase("description")) {
                    description = xmlPullParser.nextText();
                }
                else if (xmlPullParser.getName().equalsIgnoreCase("featureimg")) {
                    // The feature image comes as HTML; take the first <img> source, or leave it empty
                    image_link = "";
                    Document doc = Jsoup.parse(xmlPullParser.nextText());
                    try {
                        // With no base URI given, abs:src yields the src only when it is already
                        // absolute, and an empty string for a relative one; the empty value still
                        // counts as present below.
                        image_link = doc.select("img").first().attr("abs:src");
                    }catch (NullPointerException ex){

                    }
                }
                else if (xmlPullParser.getName().equalsIgnoreCase("pubDate")) {
                    date_time_str = xmlPullParser.nextText();
                    // The offset text is removed and its preceding space is kept, so "08:00:00
                    // +0000" becomes "08:00:00 ".
                    if(date_time_str.contains("+0000")){
                        date_time_str = date_time_str.replace("+0000","");
                    }

                }

                // Example: title, link and description are set, then featureimg arrives; now all
                // four are non-null, the record is added with the last pubDate read, and the four
                // fields go back to null.
                if (title != null && link != null && description != null && image_link != null) {
                    if(isItem){
                        FeedsRssmodal item = new FeedsRssmodal(title, link, description,image_link,date_time_str);
                        items.add(item);
                    }

                    title = null;
                    link = null;
                    description = null;
                    image_link = null;
                    // Clearing isItem means that, until the next item start tag, any further
                    // title, link, description and image can complete a record but are discarded
                    // rather than added.
                    isItem = false;
                }
            }

            return items;
        } finally {
            // The stream is closed here on success and on any parse or read failure alike.
            inputStream.close();
        }
    }
}
