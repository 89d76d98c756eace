package news.vaskar.com;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aphidmobile.flip.FlipViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start under Robolectric, the app's host here: launches MainActivity and, once its feed has
 * loaded, prints what the screen shows for each page. Left out of the test run; the README's start
 * command names it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Feeds.serve();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlipViewController flipView = Feeds.loaded(activity);
        // Zero pages when the feed never loaded, as with no network.
        int pages = flipView.getAdapter() == null ? 0 : flipView.getAdapter().getCount();
        System.out.println("=== " + pages + " pages");
        for (int page = 1; page <= pages; page++) {
            System.out.println("--- page " + page);
            print(activity.getWindow().getDecorView());
            flipView.showNext();
        }
    }

    private static void print(View view) {
        // Hidden views are skipped together with their children, such as the progress bar once
        // loading is done.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof FlipViewController) {
            // Only the flipper's current page is printed, not the other pages it holds.
            print(((FlipViewController) view).getCurrentView());
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
