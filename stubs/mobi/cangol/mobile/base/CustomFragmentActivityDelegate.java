// Stand-in for cangol mobile-sdk (not served by any registry): base.CustomFragmentActivityDelegate,
// implemented by an activity that hosts a stack of BaseFragments. An activity that also shows a
// custom action bar returns it from getCustomActionBar(); otherwise content fragments use their own
// (title on the activity, menu items in the options menu).
package mobi.cangol.mobile.base;

import mobi.cangol.mobile.actionbar.ActionBar;

public interface CustomFragmentActivityDelegate {

    CustomFragmentManager getCustomFragmentManager();

    default ActionBar getCustomActionBar() {
        return null;
    }
}
