// Stand-in for HorizontalRefreshLayout (xiao.free; not served by any registry): told when a pull at
// the left (start) or right (end) edge starts refreshing.
package xiao.free.horizontalrefreshlayout;

public interface RefreshCallBack {
    void onLeftRefreshing();

    void onRightRefreshing();
}
