/*
 * Supplies the flip view with one page per FeedsRssmodal record, showing its title, date, HTML
 * description and feature image, plus a share button. The list given to the constructor is kept by
 * reference, and getCount and getView read it on every call, so its size sets the page count.
 * getView inflates a page only when no recycled view is offered, keeps a ViewHolder in the view's
 * tag, and rebinds every field and the share listener for the requested position.
 */
package news.vaskar.com.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import news.vaskar.com.R;
import news.vaskar.com.modal.FeedsRssmodal;

public class FlipViewAdapter extends BaseAdapter {
    Context context;

    ArrayList<FeedsRssmodal> DataList = new ArrayList<>();

    /**
     * The caller's list replaces the empty one from the field initializer; because the parameter
     * is a raw ArrayList, each element is cast to FeedsRssmodal as it is read.
     */
    public FlipViewAdapter(Context context, ArrayList DataList) {
        this.DataList = DataList;
        this.context = context;
    }

    @Override
    public int getCount() {

        return DataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View mView;
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view already carries its ViewHolder in its tag, so the five findViewById
        // lookups run once per inflated page, not on every bind.
        if (convertView == null) {
            mView = mInflater.inflate(R.layout.iamge_pager_items, parent, false);
            holder = new ViewHolder(mView);
            mView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            mView = convertView;
        }
        holder.textView_header.setText(DataList.get(position).getTitle());
        holder.date_time_txt.setText(DataList.get(position).getDate_str());
        // Html.fromHtml turns the description markup into styled text, and trim first drops
        // whitespace around the feed text.
        holder.body_txt.setText(Html.fromHtml(DataList.get(position).getDescription().trim()));
        System.out.println("Imagee"+ DataList.get(position).getFeatureimg());
        // Glide shows the placeholder drawable if loading fails and keeps both the source and the
        // resized image in its disk cache.
        Glide.with(context)
                .load(DataList.get(position).getFeatureimg())
                .error(R.drawable.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img_pager_item_image);

        // The listener is set again on each bind so that a recycled page shares the link at its
        // current position, not the one it showed before; an empty link shares nothing.
        holder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DataList.get(position).getLink().equalsIgnoreCase("")) {
                    String str_link = DataList.get(position).getLink();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, str_link);
                    sendIntent.setType("text/plain");
                    context.startActivity(sendIntent);
                }
            }
        });
        return mView;
    }

    private static class ViewHolder {
        private TextView textView_header,date_time_txt,body_txt;
        private ImageView img_pager_item_image;
        private Button btn_share;

        public ViewHolder(View v) {
            img_pager_item_image = v.findViewById(R.id.img_pager_item_image);
            textView_header = v.findViewById(R.id.header_txt);
            date_time_txt = v.findViewById(R.id.date_time_txt);
            body_txt = v.findViewById(R.id.body_txt);
            btn_share = v.findViewById(R.id.btn_share);
        }
    }
}
