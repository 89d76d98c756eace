/*
 * Opens a single feed screen: the intent's header text goes into the title view, and the intent's
 * URL is fetched and parsed by a background task. The task reuses TopStoryFragment's parseFeed on
 * the connection's input stream. A list result becomes a FlipViewAdapter on the flip view. A null
 * result, from an I/O or XML failure, becomes a dismissable message instead.
 */
package news.vaskar.com;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import com.aphidmobile.flip.FlipViewController;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import news.vaskar.com.adapter.FlipViewAdapter;
import news.vaskar.com.fragment.TopStoryFragment;
import news.vaskar.com.modal.FeedsRssmodal;
import news.vaskar.com.utility.DialogUtility;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Shows the "header_txt" extra above the feed at the "url" extra, one flip page per item.
 */
public class OtherNewsActivity extends Activity {
    /**
     * Set in onCreate before the task starts, and read only in onPostExecute on the main thread.
     */
    private FlipViewController flipViewController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_news);
        ((TextView) findViewById(R.id.txt_header)).setText(getIntent().getStringExtra("header_txt"));
        flipViewController = findViewById(R.id.flip_view);
        new ApiAsync().execute(getIntent().getStringExtra("url"));
    }

    /**
     * Fetches and parses off the main thread with the feed tabs' parser; a failure is told in a
     * message.
     */
    private class ApiAsync extends AsyncTask<String, Void, ArrayList<FeedsRssmodal>> {
        @Override
        protected ArrayList<FeedsRssmodal> doInBackground(String... params) {
            try {
                // A throwaway fragment instance is created only to reach parseFeed. A malformed
                // URL throws MalformedURLException, a subclass of IOException, so it lands in the
                // same catch.
                return new TopStoryFragment().parseFeed(new URL(params[0]).openConnection().getInputStream());
            } catch (IOException | XmlPullParserException e) {
                e.printStackTrace();
            }
            // Null is the failure signal that onPostExecute checks for.
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<FeedsRssmodal> list_data) {
            if (list_data == null) {
                // Skips the dialog once the activity is destroyed, because a dialog needs a live
                // window.
                if (!isDestroyed()) {
                    DialogUtility.showMessegeWithOkDismis("Could not load the news. Please try again", OtherNewsActivity.this);
                }
                return;
            }
            flipViewController.setAdapter(new FlipViewAdapter(OtherNewsActivity.this, list_data));
        }
    }
}
