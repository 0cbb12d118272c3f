package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.listener.OnTwoLevelListener;

/**
 * A pull-down header with a "second floor": pulled past floorRate times its height and released,
 * it asks the OnTwoLevelListener whether to open the second floor; when the listener answers
 * false (or there is none) the header just closes. Its children (from the layout) are the
 * header's content.
 */
public class TwoLevelHeaderCompat extends InternalAbstract implements RefreshHeader {

    private OnTwoLevelListener mTwoLevelListener;
    private RefreshKernel mKernel;
    private float mFloorRate = 1.9f;
    private float mPercent;
    private boolean mEnableTwoLevel = true;

    public TwoLevelHeaderCompat(Context context) {
        this(context, null);
    }

    public TwoLevelHeaderCompat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLevelHeaderCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TwoLevelHeaderCompat setOnTwoLevelListener(OnTwoLevelListener listener) {
        mTwoLevelListener = listener;
        return this;
    }

    public TwoLevelHeaderCompat setEnableTwoLevel(boolean enable) {
        mEnableTwoLevel = enable;
        return this;
    }

    /** How far (in header heights) it must be pulled to reach the second floor. */
    public TwoLevelHeaderCompat setFloorRate(float rate) {
        mFloorRate = rate;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        mKernel = kernel;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mPercent = percent;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (!mEnableTwoLevel || mPercent < mFloorRate) {
            return;
        }
        boolean open = mTwoLevelListener != null && mTwoLevelListener.onTwoLevel(refreshLayout);
        if (mKernel != null) {
            mKernel.setState(open ? RefreshState.TwoLevel : RefreshState.None);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.None) {
            mPercent = 0;
        }
    }
}
