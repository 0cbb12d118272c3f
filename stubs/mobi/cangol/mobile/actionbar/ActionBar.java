// Stand-in for cangol mobile-sdk (not served by any registry): actionbar.ActionBar, the custom
// action bar of a content fragment: left menu button, title, tabs, refresh button and menu items.
// The title view takes the id "actionbar_main_title" when the app's resources declare one.
package mobi.cangol.mobile.actionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import mobi.cangol.mobile.actionbar.view.ActionTabView;

public class ActionBar extends LinearLayout {

    public interface OnMenuActionListener {
        boolean onMenuActionSelected(ActionMenuItem item);
    }

    private final TextView leftView;
    private final TextView titleView;
    private final ActionTabView tabView;
    private final ImageView refreshView;
    private final ProgressBar refreshProgress;
    private final LinearLayout menuLayout;
    private final ActionMenu actionMenu;
    private OnMenuActionListener menuActionListener;
    private boolean refreshEnabled;

    public ActionBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(8);

        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER);
        leftView.setPadding(pad, 0, pad, 0);
        leftView.setVisibility(GONE);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        int titleId = context.getResources().getIdentifier("actionbar_main_title", "id", context.getPackageName());
        if (titleId != 0) {
            titleView.setId(titleId);
        }
        addView(titleView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

        tabView = new ActionTabView(context);
        tabView.setVisibility(GONE);
        addView(tabView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        refreshView = new ImageView(context);
        refreshView.setImageResource(android.R.drawable.ic_popup_sync);
        refreshView.setPadding(pad, 0, pad, 0);
        refreshView.setVisibility(GONE);
        addView(refreshView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        refreshProgress = new ProgressBar(context);
        refreshProgress.setIndeterminate(true);
        refreshProgress.setVisibility(GONE);
        addView(refreshProgress, new LayoutParams(dp(24), dp(24)));

        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(HORIZONTAL);
        addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        actionMenu = new ActionMenu(new Runnable() {
            @Override
            public void run() {
                renderMenu();
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        Context context = getContext();
        if (getParent() == null && context instanceof Activity) {
            ((Activity) context).setTitle(title);
        }
    }

    public void setTitle(int titleRes) {
        setTitle(getResources().getText(titleRes));
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public ActionMenu getActionMenu() {
        return actionMenu;
    }

    public void clearActionMenus() {
        actionMenu.clear();
    }

    public void setOnMenuActionListener(OnMenuActionListener listener) {
        this.menuActionListener = listener;
    }

    public ActionTabView getActionTab() {
        return tabView;
    }

    public void clearActionTabs() {
        tabView.removeAllTabs();
    }

    public void setLeftMenu(int id, int textRes, int drawableRes, OnClickListener listener) {
        leftView.setId(id);
        leftView.setText(textRes);
        if (drawableRes > 0) {
            Drawable icon = getResources().getDrawable(drawableRes);
            leftView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        leftView.setOnClickListener(listener);
        leftView.setVisibility(VISIBLE);
    }

    public void clearLeftMenu() {
        leftView.setOnClickListener(null);
        leftView.setText(null);
        leftView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        leftView.setVisibility(GONE);
    }

    public void enableRefresh(boolean enable) {
        refreshEnabled = enable;
        refreshView.setVisibility(enable ? VISIBLE : GONE);
        if (!enable) {
            refreshProgress.setVisibility(GONE);
        }
    }

    public void refreshing(boolean refreshing) {
        if (!refreshEnabled) {
            return;
        }
        refreshProgress.setVisibility(refreshing ? VISIBLE : GONE);
        refreshView.setVisibility(refreshing ? GONE : VISIBLE);
    }

    public void setOnRefreshClickListener(OnClickListener listener) {
        refreshView.setOnClickListener(listener);
    }

    private void renderMenu() {
        menuLayout.removeAllViews();
        int pad = dp(8);
        for (final ActionMenuItem item : actionMenu.getActions()) {
            View view;
            if (item.getDrawable() > 0) {
                ImageView image = new ImageView(getContext());
                image.setImageResource(item.getDrawable());
                if (item.getText() > 0) {
                    image.setContentDescription(getResources().getText(item.getText()));
                }
                view = image;
            } else {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                if (item.getText() > 0) {
                    text.setText(item.getText());
                }
                view = text;
            }
            view.setPadding(pad, 0, pad, 0);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuActionListener != null) {
                        menuActionListener.onMenuActionSelected(item);
                    }
                }
            });
            menuLayout.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }
}
