/*
 * Shows a menu of eleven text entries and turns each tap into an activity launch. onCreateView
 * inflates the layout, and InitView registers the fragment itself as the click listener of every
 * entry, so a single onClick switch on the view id picks the target. The six news categories open
 * OtherNewsActivity with a category feed address and a heading, sliding in from the right. The
 * other five entries open WebActivity with a site page address and a heading, using the default
 * transition.
 */
package news.vaskar.com.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import news.vaskar.com.OtherNewsActivity;
import news.vaskar.com.R;
import news.vaskar.com.WebActivity;

public class MoreFragment extends Fragment implements View.OnClickListener{

    TabLayout tabLayout;
    ViewPager viewPager;


    TextView national,inter_national,business,entertenment,travel,weather,advertise,about_us,career,contact_us,feedback_tx;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // This must run before the view is returned so the listeners are in place when it first
        // shows; every id looked up must exist in fragment_more, or setOnClickListener is called
        // on null and throws.
        InitView(view);
        return view;
    }

    /**
     * Each TextView registered here needs a matching case in onClick; a view without one responds
     * to a tap with nothing.
     */
    private void InitView(View view) {
        national = view.findViewById(R.id.national);
        national.setOnClickListener(this);

        inter_national = view.findViewById(R.id.international);
        inter_national.setOnClickListener(this);

        business = view.findViewById(R.id.business);
        business.setOnClickListener(this);

        entertenment = view.findViewById(R.id.entertenment);
        entertenment.setOnClickListener(this);

        travel = view.findViewById(R.id.travel);
        travel.setOnClickListener(this);

        weather = view.findViewById(R.id.weather);
        weather.setOnClickListener(this);

        advertise = view.findViewById(R.id.advertise);
        advertise.setOnClickListener(this);

        about_us = view.findViewById(R.id.about_us);
        about_us.setOnClickListener(this);

        career = view.findViewById(R.id.career);
        career.setOnClickListener(this);

        contact_us = view.findViewById(R.id.contact_us);
        contact_us.setOnClickListener(this);

        feedback_tx = view.findViewById(R.id.feedback_tx);
        feedback_tx.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A switch on R.id values needs them to be compile-time constants, which holds in an app
        // module but not in an Android library module.
        switch (v.getId())
        {
            case R.id.national:
                // The launched activity gets two extras, url with the category feed address and
                // header_txt with the heading; the six category cases differ only in those two
                // values.
                Intent intent = new Intent(getActivity(), OtherNewsActivity.class);
                intent.putExtra("url","http://www.news-portal.example/media-rss/?cat=national");
                intent.putExtra("header_txt","National");
                startActivity(intent);
                // overridePendingTransition has to come right after startActivity to apply to this
                // launch; the new screen enters from the right while this one leaves to the left.
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.international:
                Intent intent1 = new Intent(getActivity(), OtherNewsActivity.class);
                intent1.putExtra("url","http://www.news-portal.example/media-rss/?cat=international");
                intent1.putExtra("header_txt","International");
                startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.business:
                Intent intent2 = new Intent(getActivity(), OtherNewsActivity.class);
                intent2.putExtra("url","http://www.news-portal.example/media-rss/?cat=business");
                intent2.putExtra("header_txt","Business");
                startActivity(intent2);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.entertenment:
                Intent intent3 = new Intent(getActivity(), OtherNewsActivity.class);
                intent3.putExtra("url","http://www.news-portal.example/media-rss/?cat=entertainment");
                intent3.putExtra("header_txt","Entertainment");
                startActivity(intent3);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.travel:
                Intent intent4 = new Intent(getActivity(), OtherNewsActivity.class);
                intent4.putExtra("url","http://www.news-portal.example/media-rss/?cat=travel");
                intent4.putExtra("header_txt","Travel");
                startActivity(intent4);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.weather:
                Intent intent5 = new Intent(getActivity(), OtherNewsActivity.class);
                intent5.putExtra("url","http://www.news-portal.example/media-rss/?cat=weather");
                intent5.putExtra("header_txt","Weather");
                startActivity(intent5);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.advertise:
                // The info pages go to WebActivity instead, with the same two extra names but a
                // page address, and they keep the system's default transition.
                Intent intent6 = new Intent(getActivity(), WebActivity.class);
                intent6.putExtra("url","http://www.news-portal.example/advertise/");
                intent6.putExtra("header_txt","Advertise");
                startActivity(intent6);
                break;

            case R.id.about_us:
                Intent intent7 = new Intent(getActivity(), WebActivity.class);
                intent7.putExtra("url","http://www.news-portal.example/about-us/");
                intent7.putExtra("header_txt","About Us");
                startActivity(intent7);
                break;

            case R.id.career:
                Intent intent8 = new Intent(getActivity(), WebActivity.class);
                intent8.putExtra("url","http://www.news-portal.example/career/");
                intent8.putExtra("header_txt","Careers");
                startActivity(intent8);
                break;

            case R.id.contact_us:
                Intent intent9 = new Intent(getActivity(), WebActivity.class);
                intent9.putExtra("url","http://www.news-portal.example/contact/");
                intent9.putExtra("header_txt","Contact Us");
                startActivity(intent9);
                break;

            case R.id.feedback_tx:
                Intent intent10 = new Intent(getActivity(), WebActivity.class);
                intent10.putExtra("url","http://www.news-portal.example/feedback/");
                intent10.putExtra("header_txt","Feedback");
                startActivity(intent10);
                break;
        }
    }
}
