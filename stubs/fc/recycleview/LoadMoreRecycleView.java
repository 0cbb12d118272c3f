// Stand-in for LoadMoreRecycleView (fc.recycleview; not served by any registry): a RecyclerView
// that calls its OnLoadMoreListener when scrolled to the last row, and shows a footer row after
// the adapter's rows: a loading footer (holding the view with id iv_refresh_foot) while loading,
// or a no-more footer (a container with id ll_no_more_container) once the end is reached. The
// footer ids are looked up by name in the app's resources.
package fc.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreRecycleView extends RecyclerView {

    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_MORE = 2;

    private OnLoadMoreListener onLoadMoreListener;
    private Adapter userAdapter;
    private final FooterAdapter footerAdapter = new FooterAdapter();
    private boolean loading;
    private boolean noMore;

    public LoadMoreRecycleView(Context context) {
        this(context, null);
    }

    public LoadMoreRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    private void checkLoadMore() {
        if (onLoadMoreListener == null || loading || noMore || userAdapter == null || userAdapter.getItemCount() == 0) {
            return;
        }
        if (!canScrollVertically(1)) {
            loading = true;
            footerAdapter.show(FOOTER_LOADING);
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        userAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
        } else {
            super.setAdapter(new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build(), adapter, footerAdapter));
        }
    }

    /** The adapter given to setAdapter (the footer row is not part of it). */
    @Override
    public Adapter getAdapter() {
        return userAdapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** Loading finished; more may follow. */
    public void completeLoadMore() {
        loading = false;
        footerAdapter.show(FOOTER_NONE);
    }

    public void loadMoreComplete() {
        completeLoadMore();
    }

    public void finishLoading() {
        completeLoadMore();
    }

    /** Nothing more to load: shows the no-more footer and stops asking. */
    public void loadMoreEnd() {
        loading = false;
        noMore = true;
        footerAdapter.show(FOOTER_NO_MORE);
    }

    public void showNoMoreData() {
        loadMoreEnd();
    }

    /** Shows the loading footer (so its views can be found). */
    public void ensureLoadMoreFooter() {
        noMore = false;
        footerAdapter.show(FOOTER_LOADING);
    }

    /** Shows the no-more footer (so its views can be found). */
    public void ensureNoMoreFooter() {
        footerAdapter.show(FOOTER_NO_MORE);
    }

    private int idByName(String name) {
        Context context = getContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private final class FooterAdapter extends Adapter<ViewHolder> {
        private int mode = FOOTER_NONE;
        private View loadingView;
        private View noMoreView;

        void show(int newMode) {
            if (mode == newMode) {
                return;
            }
            int old = mode;
            mode = newMode;
            if (old == FOOTER_NONE) {
                notifyItemInserted(0);
            } else if (newMode == FOOTER_NONE) {
                notifyItemRemoved(0);
            } else {
                notifyItemChanged(0);
            }
        }

        View loadingView() {
            if (loadingView == null) {
                LinearLayout layout = new LinearLayout(getContext());
                layout.setGravity(Gravity.CENTER);
                layout.setPadding(0, dp(10), 0, dp(10));
                ImageView image = new ImageView(getContext());
                image.setId(idByName("iv_refresh_foot"));
                layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ProgressBar progress = new ProgressBar(getContext());
                layout.addView(progress, new LinearLayout.LayoutParams(dp(20), dp(20)));
                layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                loadingView = layout;
            }
            return loadingView;
        }

        View noMoreView() {
            if (noMoreView == null) {
                LinearLayout layout = new LinearLayout(getContext());
                layout.setId(idByName("ll_no_more_container"));
                layout.setGravity(Gravity.CENTER);
                layout.setPadding(0, dp(10), 0, dp(10));
                TextView text = new TextView(getContext());
                text.setText("没有更多了");
                layout.addView(text);
                layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                noMoreView = layout;
            }
            return noMoreView;
        }

        @Override
        public int getItemCount() {
            return mode == FOOTER_NONE ? 0 : 1;
        }

        @Override
        public int getItemViewType(int position) {
            return mode;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = viewType == FOOTER_NO_MORE ? noMoreView() : loadingView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }
    }
}
