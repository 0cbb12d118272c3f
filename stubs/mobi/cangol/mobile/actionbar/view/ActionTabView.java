// Stand-in for cangol mobile-sdk (not served by any registry): actionbar.view.ActionTabView, the
// row of tabs on the custom action bar; selecting a tab reports it to the listener.
package mobi.cangol.mobile.actionbar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.cangol.mobile.actionbar.ActionTabItem;

public class ActionTabView extends LinearLayout {

    public interface OnTabSelectedListener {
        boolean onTabSelected(ActionTabItem tab);
    }

    private final List<ActionTabItem> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int selected = -1;

    public ActionTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public ActionTabItem addTab(int id, CharSequence text) {
        final ActionTabItem item = new ActionTabItem(id, text);
        tabs.add(item);
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        final int index = tabs.size() - 1;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelected(index);
            }
        });
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setVisibility(VISIBLE);
        return item;
    }

    public List<ActionTabItem> getTabs() {
        return new ArrayList<>(tabs);
    }

    /** Selects the tab at this index (ignored when there is no such tab) and tells the listener. */
    public void setTabSelected(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (listener != null) {
            listener.onTabSelected(tabs.get(index));
        }
    }

    public void removeAllTabs() {
        tabs.clear();
        removeAllViews();
        selected = -1;
        setVisibility(GONE);
    }
}
