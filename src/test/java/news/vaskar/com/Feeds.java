package news.vaskar.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.aphidmobile.flip.FlipViewController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Serves the feeds from the news-sites stand-in of stubs/, started as the README starts it, and
 * waits for a screen's feed to load.
 */
final class Feeds {

    /** Starts the stand-in once per JVM and points the proxy at it, unless a proxy port is given. */
    static void serve() throws IOException {
        // A set proxy port means the server already runs or one was given, so each JVM starts at
        // most one.
        if (System.getProperty("http.proxyPort") != null) {
            return;
        }
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/news-sites/NewsSites.java", "0", "stubs/news-sites/stories.txt")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // The hook kills the server when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Blocks until the server prints "news sites on port N". The port is the text after the
        // last space.
        String started = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", started.substring(started.lastIndexOf(' ') + 1));
    }

    /** Idles the main looper until the screen's feed task has handed its flip view an adapter. */
    static FlipViewController loaded(Activity activity) throws InterruptedException {
        // The first idle runs pending transactions and lifecycle calls, so the current fragment's
        // flip view is found.
        shadowOf(Looper.getMainLooper()).idle();
        FlipViewController flipView = activity.findViewById(R.id.flip_view);
        // Waits at most 400 × 25 ms = 10 s, then returns even though the adapter is still null.
        for (int i = 0; i < 400 && flipView.getAdapter() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return flipView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
