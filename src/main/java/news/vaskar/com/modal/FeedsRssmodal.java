package news.vaskar.com.modal;

/**
 * One feed item as parseFeed reads it; the date is the pubDate text with any "+0000" taken off.
 */
public class FeedsRssmodal {
    private String title;
    private String link;
    private String description;
    private String featureimg;
    private String date_str;

    /**
     * Fields are kept as passed. featureimg holds the img src URL from the feed, or "" when there
     * is none. An empty link makes sharing do nothing.
     */
    public FeedsRssmodal(String title, String link, String description, String featureimg, String date_str) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.featureimg = featureimg;
        this.date_str = date_str;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getFeatureimg() {
        return featureimg;
    }

    public String getDate_str() {
        return date_str;
    }
}
