// Stand-in for TwinklingRefreshLayout 1.0.x (not served by any registry): what the layout reports
// while it is pulled, refreshing and loading.
package com.lcodecore.tkrefreshlayout;

public interface PullListener {
    void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction);

    void onPullingUp(TwinklingRefreshLayout refreshLayout, float fraction);

    void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction);

    void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction);

    void onRefresh(TwinklingRefreshLayout refreshLayout);

    void onLoadMore(TwinklingRefreshLayout refreshLayout);

    void onFinishRefresh();

    void onRefreshCanceled();

    void onLoadmoreCanceled();
}
