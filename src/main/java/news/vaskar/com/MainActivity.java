/*
 * Builds the launcher screen: all five tab views report clicks to this one listener, and each
 * click swaps a newly built fragment into the container through a committed replace transaction.
 * Top Stories is added only on a fresh start. When the activity is recreated with saved state, the
 * fragment manager restores the fragment that was there, so adding one here as well would attach a
 * second copy.
 */
package news.vaskar.com;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import news.vaskar.com.fragment.MoreFragment;
import news.vaskar.com.fragment.OdiaFragment;
import news.vaskar.com.fragment.PolictsFragment;
import news.vaskar.com.fragment.SportsFragment;
import news.vaskar.com.fragment.TopStoryFragment;

/**
 * The launcher: a row of tabs over one container; each tab shows its fragment there, Top Stories
 * first.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tab_top_stories).setOnClickListener(this);
        findViewById(R.id.tab_odisha).setOnClickListener(this);
        findViewById(R.id.tab_politics).setOnClickListener(this);
        findViewById(R.id.tab_sports).setOnClickListener(this);
        findViewById(R.id.tab_more).setOnClickListener(this);
        // A null bundle means a first launch; on recreation the restored fragment already fills
        // the container.
        if (savedInstanceState == null) {
            showFragment(new TopStoryFragment());
        }
    }

    @Override
    public void onClick(View v) {
        // A view id that matches no tab falls through and leaves the container as it is.
        switch (v.getId()) {
            case R.id.tab_top_stories:
                showFragment(new TopStoryFragment());
                break;
            case R.id.tab_odisha:
                showFragment(new OdiaFragment());
                break;
            case R.id.tab_politics:
                showFragment(new PolictsFragment());
                break;
            case R.id.tab_sports:
                showFragment(new SportsFragment());
                break;
            case R.id.tab_more:
                showFragment(new MoreFragment());
                break;
        }
    }

    /**
     * replace removes whatever fragment is in the container, so only one tab's fragment is
     * attached at a time. commit only queues the change on the main looper, which is why the tests
     * call executePendingTransactions or idle the looper before they look for the new fragment's
     * views.
     */
    private void showFragment(Fragment fragment) {
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
