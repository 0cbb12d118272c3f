// Stand-in for cangol mobile-sdk (not served by any registry): base.BaseContentFragment, a
// BaseFragment with a custom action bar: title, menu items (onMenuActionCreated/Selected), tabs and
// a refresh button. The bar is the host activity's (CustomFragmentActivityDelegate.getCustomActionBar)
// or, when it has none, the fragment's own, whose title goes to the activity and whose menu items
// go to the options menu.
package mobi.cangol.mobile.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import mobi.cangol.mobile.actionbar.ActionBar;
import mobi.cangol.mobile.actionbar.ActionMenu;
import mobi.cangol.mobile.actionbar.ActionMenuItem;

public abstract class BaseContentFragment extends BaseFragment {

    private ActionBar ownBar;
    private CharSequence title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    public ActionBar getCustomActionBar() {
        if (getActivity() instanceof CustomFragmentActivityDelegate) {
            ActionBar bar = ((CustomFragmentActivityDelegate) getActivity()).getCustomActionBar();
            if (bar != null) {
                return bar;
            }
        }
        if (ownBar == null) {
            ownBar = new ActionBar(getActivity() != null ? getActivity() : requireContext());
        }
        return ownBar;
    }

    public void setTitle(int titleRes) {
        setTitle(getText(titleRes));
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        getCustomActionBar().setTitle(title);
    }

    public CharSequence getTitle() {
        return title;
    }

    /** Adds this screen's items to the bar's menu; true when it added any. */
    public boolean onMenuActionCreated(ActionMenu actionMenu) {
        return false;
    }

    /** A menu item of this screen was chosen; true when handled. */
    public boolean onMenuActionSelected(ActionMenuItem action) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionBar bar = getCustomActionBar();
        if (title != null) {
            bar.setTitle(title);
        }
        bar.clearActionMenus();
        bar.setOnMenuActionListener(new ActionBar.OnMenuActionListener() {
            @Override
            public boolean onMenuActionSelected(ActionMenuItem item) {
                return isEnable() && BaseContentFragment.this.onMenuActionSelected(item);
            }
        });
        onMenuActionCreated(bar.getActionMenu());
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ActionBar bar = getCustomActionBar();
        if (bar != ownBar) {
            return;
        }
        for (ActionMenuItem item : bar.getActionMenu().getActions()) {
            MenuItem menuItem = menu.add(Menu.NONE, item.getId(), Menu.NONE, item.getText() > 0 ? getText(item.getText()) : "");
            if (item.getDrawable() > 0) {
                menuItem.setIcon(item.getDrawable());
            }
            menuItem.setShowAsAction(item.getShow() == 1 ? MenuItem.SHOW_AS_ACTION_IF_ROOM : MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        ActionBar bar = getCustomActionBar();
        if (bar == ownBar) {
            for (ActionMenuItem item : bar.getActionMenu().getActions()) {
                if (item.getId() == menuItem.getItemId()) {
                    return onMenuActionSelected(item) || super.onOptionsItemSelected(menuItem);
                }
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
