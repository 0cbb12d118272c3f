package helper;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a fragment into a container view of an activity or parent fragment.
 */
public final class FragmentHelper {

    private FragmentHelper() {
    }

    /** Adds the fragment to the container (it stays alongside what is there). */
    public static void addFragment(FragmentManager manager, @IdRes int containerId, Fragment fragment) {
        if (manager == null || fragment == null || fragment.isAdded()) {
            return;
        }
        manager.beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** Replaces what the container holds with the fragment. */
    public static void replaceFragment(FragmentManager manager, @IdRes int containerId, Fragment fragment) {
        if (manager == null || fragment == null) {
            return;
        }
        manager.beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }
}
