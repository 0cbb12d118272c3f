package loadmore;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's load-more row under a list: "加载中..." with a spinner while the next page loads,
 * "加载失败，点击重试" when it failed (tapping the row retries) and "没有更多了" at the end.
 * Built in code; setTextColor sets the colour of its texts.
 */
public class LoadMoreView2 extends LoadMoreView {

    private final int loadingId = View.generateViewId();
    private final int failId = View.generateViewId();
    private final int endId = View.generateViewId();
    private final List<TextView> texts = new ArrayList<>();
    private Integer textColor;

    public void setTextColor(int color) {
        textColor = color;
        for (TextView text : texts) {
            text.setTextColor(color);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(loadingId);
        loading.setGravity(Gravity.CENTER);
        loading.addView(new ProgressBar(context), new LinearLayout.LayoutParams(height / 2, height / 2));
        loading.addView(text(context, "加载中..."));
        root.addView(loading, matchParent());

        TextView fail = text(context, "加载失败，点击重试");
        fail.setId(failId);
        root.addView(fail, matchParent());

        TextView end = text(context, "没有更多了");
        end.setId(endId);
        root.addView(end, matchParent());
        return root;
    }

    private TextView text(Context context, String value) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        if (textColor != null) {
            view.setTextColor(textColor);
        }
        texts.add(view);
        return view;
    }

    private static FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getLoadingViewId() {
        return loadingId;
    }

    @Override
    public int getLoadFailViewId() {
        return failId;
    }

    @Override
    public int getLoadEndViewId() {
        return endId;
    }

    /** Whether the footer row takes a place in the list: all states but a finished list whose end view is gone. */
    public boolean isFooterVisible() {
        return !(getLoadMoreStatus() == STATUS_END && isLoadEndMoreGone());
    }
}
