// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): asked when a two-level
// header (second floor) is opened; returning true lets it open.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnTwoLevelListener {
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
