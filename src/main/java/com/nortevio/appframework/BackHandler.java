package com.nortevio.appframework;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Back key handling of a screen: the visible fragments that are a Callback are asked first
 * (innermost first), then the owner itself; when nobody takes it, the default back runs (pop the
 * fragment back stack, else finish the activity).
 */
public class BackHandler {

    /** Something that may take the back key; true when it did. */
    public interface Callback {
        boolean onHandleBack();
    }

    private final Callback owner;

    public BackHandler(Callback owner) {
        this.owner = owner;
    }

    /** The back key was pressed on the owner. */
    public void handleBack() {
        if (owner instanceof FragmentActivity
                && dispatchToFragments(((FragmentActivity) owner).getSupportFragmentManager())) {
            return;
        }
        if (owner != null && owner.onHandleBack()) {
            return;
        }
        if (owner instanceof Activity) {
            performBack((Activity) owner);
        }
    }

    /** The owner took the back key and wants the default back for the activity. */
    public void interceptBack(Activity activity) {
        performBack(activity);
    }

    /** Default back: pops the activity's fragment back stack, or finishes it when that is empty. */
    public static void performBack(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 0 && !manager.isStateSaved()) {
                manager.popBackStack();
                return;
            }
        }
        activity.finish();
    }

    private static boolean dispatchToFragments(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment == null || !fragment.isAdded() || !fragment.isVisible()) {
                continue;
            }
            if (dispatchToFragments(fragment.getChildFragmentManager())) {
                return true;
            }
            if (fragment instanceof Callback && ((Callback) fragment).onHandleBack()) {
                return true;
            }
        }
        return false;
    }
}
