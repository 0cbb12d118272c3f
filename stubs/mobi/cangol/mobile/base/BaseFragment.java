// Stand-in for cangol mobile-sdk (not served by any registry): base.BaseFragment, the fragment base
// of the trade screens: view set-up hooks, a child fragment stack, fragment navigation with results,
// toasts and the app session. The abstract and overridable members are those the app's subclasses use.
package mobi.cangol.mobile.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import mobi.cangol.mobile.service.session.Session;

public abstract class BaseFragment extends Fragment {

    /** Runs on the main thread through postRunnable. */
    public abstract static class StaticInnerRunnable implements Runnable {
    }

    protected final String TAG = getClass().getSimpleName();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CustomFragmentManager stack;
    private BaseFragment resultTarget;
    private int requestCode = -1;
    private int resultCode = Activity.RESULT_CANCELED;
    private Bundle resultData;

    protected abstract void findViews(View view);

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract FragmentInfo getNavigtionUpToFragment();

    /** A singleton fragment already on the stack is returned to instead of opened again. */
    public boolean isSingleton() {
        return false;
    }

    /** A clean-stack fragment clears its stack before it is shown. */
    public boolean isCleanStack() {
        return false;
    }

    /** Back key: a child stack is popped first; true when handled here. */
    public boolean onBackPressed() {
        if (stack != null) {
            Fragment current = stack.getCurrentFragment();
            if (current instanceof BaseFragment && ((BaseFragment) current).onBackPressed()) {
                return true;
            }
            return stack.popBackStack();
        }
        return false;
    }

    /** Up button: opens getNavigtionUpToFragment() when there is one; true when handled here. */
    public boolean onSupportNavigateUp() {
        FragmentInfo up = getNavigtionUpToFragment();
        if (up != null && up.clss != null) {
            replaceFragment(up.clss, up.tag, up.args);
            return true;
        }
        return false;
    }

    public boolean isEnable() {
        FragmentActivity activity = getActivity();
        return activity != null && isAdded() && !isRemoving() && !isDetached() && !activity.isFinishing();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = getView();
        return view == null ? null : (T) view.findViewById(id);
    }

    public FragmentActivity getActionBarActivity() {
        return getActivity();
    }

    public Session getSession() {
        return Session.getInstance(requireContext());
    }

    /** Hides the soft keyboard shown for this view. */
    public void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showToast(int resId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void postRunnable(StaticInnerRunnable runnable) {
        MAIN.post(runnable);
    }

    // ---- child fragment stack ----

    /** Makes the view with this id the container of this fragment's own fragment stack. */
    public void initFragmentStack(int containerId) {
        stack = new CustomFragmentManager(getChildFragmentManager(), containerId);
    }

    /** This fragment's own stack (after initFragmentStack), or null. */
    public CustomFragmentManager getCustomFragmentManager() {
        return stack;
    }

    public void replaceChildFragment(Class<? extends BaseFragment> clazz, String tag, Bundle args) {
        if (stack == null) {
            throw new IllegalStateException("initFragmentStack was not called");
        }
        stack.replace(clazz, tag, args);
    }

    // ---- navigation in the stack that holds this fragment ----

    private CustomFragmentManager hostStack() {
        Fragment parent = getParentFragment();
        if (parent instanceof BaseFragment && ((BaseFragment) parent).stack != null) {
            return ((BaseFragment) parent).stack;
        }
        if (getActivity() instanceof CustomFragmentActivityDelegate) {
            CustomFragmentManager manager = ((CustomFragmentActivityDelegate) getActivity()).getCustomFragmentManager();
            if (manager != null) {
                return manager;
            }
        }
        View view = getView();
        if (view != null && view.getParent() instanceof ViewGroup && ((ViewGroup) view.getParent()).getId() != View.NO_ID) {
            return new CustomFragmentManager(getParentFragmentManager(), ((ViewGroup) view.getParent()).getId());
        }
        return null;
    }

    public void replaceFragment(Class<? extends BaseFragment> clazz, String tag, Bundle args) {
        CustomFragmentManager manager = hostStack();
        if (manager == null) {
            throw new IllegalStateException("no fragment stack holds " + TAG);
        }
        manager.replace(clazz, tag, args);
    }

    /** Opens a fragment whose setResult is delivered to onFragmentResult when it is popped. */
    public void replaceFragmentForResult(Class<? extends BaseFragment> clazz, String tag, Bundle args, int requestCode) {
        CustomFragmentManager manager = hostStack();
        if (manager == null) {
            throw new IllegalStateException("no fragment stack holds " + TAG);
        }
        manager.replace(clazz, tag, args, this, requestCode);
    }

    /** Opens a fragment in the stack that holds the parent fragment. */
    public void replaceParentFragment(Class<? extends BaseFragment> clazz, String tag, Bundle args) {
        Fragment parent = getParentFragment();
        if (parent instanceof BaseFragment) {
            ((BaseFragment) parent).replaceFragment(clazz, tag, args);
        } else {
            replaceFragment(clazz, tag, args);
        }
    }

    /** Leaves this fragment; at the bottom of its stack the activity is finished. */
    public void popBackStack() {
        CustomFragmentManager manager = hostStack();
        if (manager == null || !manager.popBackStack()) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    // ---- results ----

    void setResultTarget(BaseFragment target, int requestCode) {
        this.resultTarget = target;
        this.requestCode = requestCode;
    }

    public void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    public void setResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    void deliverResult() {
        BaseFragment target = resultTarget;
        resultTarget = null;
        if (target != null && requestCode >= 0) {
            target.onFragmentResult(requestCode, resultCode, resultData);
        }
    }

    /** Called with the result of a fragment opened by replaceFragmentForResult. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }
}
