package framework;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment transactions of the activity framework. Without a container id the fragments go into
 * the activity's content view (android.R.id.content).
 */
public final class FragmentHelper {

    private static final int CONTENT = android.R.id.content;

    private FragmentHelper() {
    }

    /** Adds the fragment over the content, tagged with its class name. */
    public static void addFragment(FragmentManager manager, Fragment fragment, boolean addToBackStack) {
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = manager.beginTransaction().add(CONTENT, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Hides the current top fragment and adds the new one above it. */
    public static void pushFragment(FragmentManager manager, Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment current = getCurrentFragment(manager);
        if (current != null && current != fragment) {
            transaction.hide(current);
        }
        transaction.add(CONTENT, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Replaces the content with the fragment. */
    public static void showFragment(FragmentManager manager, Fragment fragment, String tag,
            boolean useAnimation, boolean addToBackStack) {
        FragmentTransaction transaction = manager.beginTransaction();
        if (useAnimation) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        transaction.replace(CONTENT, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Replaces whatever the container holds with the fragment. */
    public static void showFragment(FragmentManager manager, @IdRes int containerId, Fragment fragment) {
        manager.beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /** The last added fragment that is not hidden, or null. */
    public static Fragment getCurrentFragment(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }
}
