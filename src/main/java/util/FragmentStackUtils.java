package util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Fragment back stack helpers of the app framework.
 */
public final class FragmentStackUtils {

    private FragmentStackUtils() {
    }

    /** The last added fragment that is visible to the user (added and not hidden), or null. */
    public static Fragment getTopFragment(FragmentManager manager) {
        if (manager == null) {
            return null;
        }
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** Pops the top back stack entry; skipped once the state is saved, when popping would fail. */
    public static void popBackStack(FragmentManager manager) {
        if (manager != null && !manager.isStateSaved()) {
            manager.popBackStack();
        }
    }
}
