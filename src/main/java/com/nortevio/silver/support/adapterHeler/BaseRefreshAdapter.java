/*
 * A list adapter base that lets one call either replace or append a page of data. A refresh-mode
 * flag, true at the start, makes setOrAddData replace. Any replace or append then clears the flag,
 * so later pages append until setRefreshMode(true) is called again.
 */
package com.nortevio.silver.support.adapterHeler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import loadmore.CustomLoadMoreView;

import java.util.Collection;
import java.util.List;

public abstract class BaseRefreshAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private boolean refreshMode = true;

    public BaseRefreshAdapter(int layoutResId) {
        super(layoutResId);
        // Every subclass gets CustomLoadMoreView as its load-more footer.
        setLoadMoreView(new CustomLoadMoreView());
    }

    public final void setRefreshMode(boolean model) {
        this.refreshMode = model;
    }

    @Override
    public void addData(Collection<? extends T> newData) {
        super.addData(newData);
        // Appending also ends the load-more state once a page arrives.
        loadMoreComplete();
        setRefreshMode(false);
    }

    public void setOrAddData(List<T> list) {
        if (isRefreshMode()) {
            setNewData(list);
        } else {
            addData(list);
        }
    }

    protected boolean isRefreshMode() {
        return refreshMode;
    }

    public boolean hasData() {
        // Null and empty lists both count as having no data.
        return getData() != null && !getData().isEmpty();
    }

    @Override
    public void setNewData(List<T> data) {
        super.setNewData(data);
        setRefreshMode(false);
    }

}
