/*
 * Load-more footer for a list adapter that uses this app's own footer layout but takes the
 * loading, failed and ended view ids from another module's resources; convert shows the one view
 * that matches the current status.
 */
package app.strategy;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class LoadMoreEndView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.strategy_detail_load_more_end_view;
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

    /**
     * Each status sets all three views, showing exactly one of them, and the default status hides
     * them all, so visibility left over from a reused holder is overwritten.
     */
    @Override
    public void convert(BaseViewHolder holder) {
        switch (getLoadMoreStatus()) {
            case STATUS_LOADING:
                setLoadingVisible(holder, true);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_FAIL:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, true);
                setLoadEndVisible(holder, false);
                break;
            case STATUS_END:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, true);
                break;
            case STATUS_DEFAULT:
                setLoadingVisible(holder, false);
                setLoadFailVisible(holder, false);
                setLoadEndVisible(holder, false);
                break;
        }
    }


    public final void setLoadingVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadingViewId(), visible);
    }

    public final void setLoadFailVisible(BaseViewHolder holder, boolean visible) {
        holder.setVisible(getLoadFailViewId(), visible);
    }

    /**
     * Unlike the other two setters, this skips the call when the id is 0, which is not a valid
     * resource id, so a subclass can go without an end view.
     */
    public final void setLoadEndVisible(BaseViewHolder holder, boolean visible) {
        int loadEndViewId = getLoadEndViewId();
        if (loadEndViewId != 0) {
            holder.setVisible(loadEndViewId, visible);
        }
    }
}
