// Stand-in for cangol mobile-sdk (not served by any registry): base.CustomFragmentManager, a stack
// of fragments in one container over an androidx FragmentManager. The first fragment is the root;
// each later one goes on the back stack under its tag. isCleanStack() fragments clear the stack
// first; isSingleton() fragments already on the stack are popped back to instead of created again.
package mobi.cangol.mobile.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class CustomFragmentManager {

    private final FragmentManager fragmentManager;
    private final int containerId;

    public CustomFragmentManager(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public int getContainerId() {
        return containerId;
    }

    public Fragment getCurrentFragment() {
        return fragmentManager.findFragmentById(containerId);
    }

    /** Number of fragments in the stack, the root included. */
    public int size() {
        return fragmentManager.getBackStackEntryCount() + (getCurrentFragment() != null ? 1 : 0);
    }

    public void replace(Class<? extends BaseFragment> clazz, String tag, Bundle args) {
        replace(clazz, tag, args, null, -1);
    }

    void replace(Class<? extends BaseFragment> clazz, String tag, Bundle args, BaseFragment resultTarget, int requestCode) {
        if (fragmentManager.isStateSaved()) {
            return;
        }
        BaseFragment fragment;
        try {
            fragment = clazz.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
        if (args != null) {
            fragment.setArguments(args);
        }
        fragment.setResultTarget(resultTarget, requestCode);
        if (fragment.isSingleton() && tag != null && isInBackStack(tag)) {
            fragmentManager.popBackStackImmediate(tag, 0);
            return;
        }
        Fragment current = getCurrentFragment();
        if (current != null && tag != null && tag.equals(current.getTag()) && fragment.isSingleton()) {
            return;
        }
        if (fragment.isCleanStack() && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            current = getCurrentFragment();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, tag);
        if (current != null && !fragment.isCleanStack()) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

    private boolean isInBackStack(String tag) {
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (tag.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }

    /** Pops the top fragment, handing its result to the fragment that asked for it; false at the root. */
    public boolean popBackStack() {
        if (fragmentManager.getBackStackEntryCount() == 0 || fragmentManager.isStateSaved()) {
            return false;
        }
        Fragment current = getCurrentFragment();
        fragmentManager.popBackStack();
        if (current instanceof BaseFragment) {
            ((BaseFragment) current).deliverResult();
        }
        return true;
    }
}
