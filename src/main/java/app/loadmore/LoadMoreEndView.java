/*
 * Draws the footer of a load-more list with three mutually exclusive states: loading, failed and
 * end. convert reads the load status and toggles the matching child views. The end state also
 * writes endText, set through setEndText, into the tv_compliance label.
 */
package app.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.hyphenate.im.R;

public class LoadMoreEndView extends LoadMoreView {
    public String endText;

    public final void showEnd(BaseViewHolder baseViewHolder, boolean visible) {
        // A zero end-view id means there is no end view, so neither the visibility nor the text is
        // touched.
        if (getLoadEndViewId() != 0) {
            baseViewHolder.setVisible(getLoadEndViewId(), visible);
            // endText is null until setEndText is called.
            baseViewHolder.setText(R.id.tv_compliance, this.endText);
        }
    }

    public final void showFail(BaseViewHolder baseViewHolder, boolean visible) {
        baseViewHolder.setVisible(getLoadFailViewId(), visible);
    }

    public final void showLoading(BaseViewHolder baseViewHolder, boolean visible) {
        baseViewHolder.setVisible(getLoadingViewId(), visible);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder) {
        // Status 2 shows only loading, 3 only the failure view and 4 only the end view. Status 1
        // hides all three, and any other value returns with visibilities unchanged.
        int loadMoreStatus = getLoadMoreStatus();
        if (loadMoreStatus != 1) {
            if (loadMoreStatus != 2) {
                if (loadMoreStatus != 3) {
                    if (loadMoreStatus == 4) {
                        showLoading(baseViewHolder, false);
                        showFail(baseViewHolder, false);
                        showEnd(baseViewHolder, true);
                        return;
                    }
                    return;
                }
                showLoading(baseViewHolder, false);
                showFail(baseViewHolder, true);
                showEnd(baseViewHolder, false);
                return;
            }
            showLoading(baseViewHolder, true);
            showFail(baseViewHolder, false);
            showEnd(baseViewHolder, false);
            return;
        }
        showLoading(baseViewHolder, false);
        showFail(baseViewHolder, false);
        showEnd(baseViewHolder, false);
    }

    @Override
    public int getLayoutId() {
        // The ids returned below are looked up inside this layout.
        return com.nortevio.silver.R.layout.trade_fund_load_more_end_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }
}
