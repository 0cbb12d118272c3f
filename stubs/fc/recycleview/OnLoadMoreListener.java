// Stand-in for LoadMoreRecycleView (fc.recycleview; not served by any registry): told when the
// list has been scrolled to its end and should load more.
package fc.recycleview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
