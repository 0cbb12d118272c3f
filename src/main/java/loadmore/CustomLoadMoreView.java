package loadmore;

/**
 * The app's load-more row ({@link LoadMoreView2}) whose "没有更多了" end row can be switched off:
 * with setShowEndView(false) the row disappears once everything is loaded.
 */
public class CustomLoadMoreView extends LoadMoreView2 {

    public CustomLoadMoreView() {
        setShowEndView(true);
    }

    public void setShowEndView(boolean show) {
        setLoadMoreEndGone(!show);
    }
}
