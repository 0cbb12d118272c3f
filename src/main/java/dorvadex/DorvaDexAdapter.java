/*
 * A ViewPager adapter that shows one fund product per page, inflating and caching item views per
 * position and binding each one to the product's first net-value entry, name and theme tags.
 * Clicks are passed to a listener. Auto scroll posts a task on a Handler every 4 seconds that
 * moves the pager forward one page while the running flag is set. Touching a page stops the task
 * and releasing it starts the task again. The products list is a public field and must be assigned
 * before the pager asks for pages.
 */
package dorvadex;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.trade.TradeFundTagView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.fund.Jjjz;
import com.sina.ggt.httpprovider.data.fund.Product;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.stock.format.StockFormatter;
import app.util.DateFormatter;

/**
 * Function: banner adapter
 */
public class DorvaDexAdapter extends PagerAdapter {
    /**
     * Stops startAutoScroll from queuing a second task. It is cleared by stopAutoScroll, or by the
     * task itself when there is nothing to scroll.
     */
    public boolean running;
    public List<Product> products;
    public OnProductClickListener productClickListener;
    /**
     * Holds a list of inflated views for each position. A view is reused only while it has no
     * parent.
     */
    public SparseArray<LinkedList<View>> viewCache = new SparseArray<>();
    public Map<View, Integer> positionMap = new HashMap<>();
    public ViewPager viewPager;
    public Handler handler = new Handler();
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // With no pager, or with fewer than two products, the loop ends and the flag is
            // cleared so startAutoScroll can post again later.
            if (viewPager == null || products == null || products.size() <= 1) {
                running = false;
                return;
            }
            int index = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(index);
            // The task reposts itself only while running, so a stopAutoScroll call between posts
            // ends the loop.
            if (isRunning()) {
                handler.postDelayed(autoScrollTask, 4000L);
            }
        }
    };

    public DorvaDexAdapter(ViewPager viewPager, String source) {
        this.viewPager = viewPager;
    }

    public boolean isRunning() {
        return running;
    }

    public interface OnProductClickListener {
        void onProductClick(Product product);
    }

    public void setOnProductClickListener(OnProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return products == null ? 0 : products.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged destroys all pages and
        // instantiates them again with fresh data.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached and stays in viewCache, and with no parent it can be reused by
        // obtainView.
        container.removeView((View)object);
    }

    public Product getProduct(int position) {
        if (products != null && products.size() > position) {
            return products.get(position);
        }
        return null;
    }

    public View obtainView(ViewGroup parent, int position) {
        if (viewCache.get(position) != null) {
            LinkedList<View> viewList = viewCache.get(position);
            if (viewList == null) {
                viewList = new LinkedList<>();
                viewCache.put(position, viewList);
            }
            // If position 2 was destroyed and is shown again, its detached view is rebound here
            // instead of inflating a new one.
            for (View cachedView : viewList) {
                if (cachedView.getParent() == null) {
                    return cachedView;
                }
            }
            // Every cached view for this position is still attached, so another is inflated and
            // added to the same list.
            return createItemView(parent, position, viewList);
        } else {
            LinkedList<View> viewList = new LinkedList<>();
            viewCache.put(position, viewList);
            return createItemView(parent, position, viewList);
        }
    }

    public final View createItemView(ViewGroup parent, int position, LinkedList<View> viewList) {
        // attachToRoot is false because instantiateItem adds the view to the container itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_trade_fund_banner_item_view, parent, false);
        viewList.add(view);
        positionMap.put(view, position);
        return view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = obtainView(container, position);
        TextView fundName = view.findViewById(R.id.tv_fund_name);
        TradeFundTagView fundLabel = view.findViewById(R.id.tv_fund_label);
        TextView profit = view.findViewById(R.id.tv_profit);
        TextView profitTime = view.findViewById(R.id.tv_profit_time);

        Product product = getProduct(position);

        // Only the first net-value entry is shown; with none, the profit and date texts are left
        // unset.
        List<Jjjz> jjjz = product.getJjjz();
        if (jjjz != null && jjjz.size() > 0) {
            Jjjz jjjz1 = jjjz.get(0);
            profit.setText(StockFormatter.formatPercent2(Double.valueOf(jjjz1.getJjjz()).doubleValue(), false));
            profitTime.setText("7日年化收益 " + DateFormatter.formatMonthDayOrDash(jjjz1.getJzrqToLong().longValue()));
        }
        fundName.setText(product.getName());

        String themeLabel = product.getThemeLabel();
        if (!TextUtils.isEmpty(themeLabel)) {
            // split takes a regex, so the pipe is escaped; "A|B" gives the two tags A and B.
            fundLabel.setTagView(Arrays.asList(themeLabel.split("\\|")));
        }

        // The tag lets the instanceof check in onItemClick pass.
        view.setTag(product);
        view.setOnTouchListener((v, event) -> onTouch(v, event));
        view.setOnClickListener(v -> onItemClick(product, v));
        container.addView(view);
        return view;
    }

    // Pause auto scroll while the banner is touched, resume it on release
    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAutoScroll();
                break;
        }
        // Returning false leaves the event unconsumed, so the click listener still fires after
        // touch up.
        return false;
    }

    @SensorsDataInstrumented
    private void onItemClick(Product product, View view) {
        Object tag = view.getTag();
        if (tag != null && tag instanceof Product) {
            // The product captured when the page was bound is passed on, not the tag.
            productClickListener.onProductClick(product);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void startAutoScroll() {
        // An ACTION_UP without an earlier ACTION_DOWN does not post a duplicate task.
        if (!running) {
            running = true;
            handler.postDelayed(autoScrollTask, 4000L);
        }
    }

    public void stopAutoScroll() {
        running = false;
        // A task that is already running will not repost, because isRunning now returns false.
        handler.removeCallbacks(autoScrollTask);
    }
}
