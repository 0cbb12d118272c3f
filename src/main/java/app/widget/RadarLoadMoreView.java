/*
 * Load-more footer for BaseQuickAdapter lists. It inflates its own layout but takes the loading,
 * failed and end view ids from another module's R class, and convert shows the subview that
 * matches the current load-more status.
 */
package app.widget;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class RadarLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.ai_radar_load_more_end_view;
    }

    @Override
    public int getLoadingViewId() {
        return com.hyphenate.im.R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return com.hyphenate.im.R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return com.hyphenate.im.R.id.load_more_load_end_view;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // Each status shows at most one of the three subviews; STATUS_DEFAULT hides all of them,
        // and a status not listed here leaves visibility unchanged.
        switch (getLoadMoreStatus()) {
            case LoadMoreView.STATUS_LOADING:
                setLoadingVisible(holder, true);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            case LoadMoreView.STATUS_FAIL:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, true);
                setLoadEndVisible(holder, false);
                break;
            case LoadMoreView.STATUS_END:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, true);
                break;
            case LoadMoreView.STATUS_DEFAULT:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
        }
    }

    /**
     * These setters are final, so a subclass changes which views are toggled by overriding the id
     * getters, not the setters.
     */
    public final void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }

    public final void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadFailViewId(), visible);
    }

    public final void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        int loadEndId = getLoadEndViewId();
        // An id of 0 is not a valid Android resource, so if a subclass returns 0 from
        // getLoadEndViewId there is no end view and the call is skipped.
        if (loadEndId != 0) {
            holder.setVisible(loadEndId, visible);
        }
    }
}
