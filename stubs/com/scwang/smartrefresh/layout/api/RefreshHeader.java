// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): the view shown above the
// content while pulling down to refresh.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
