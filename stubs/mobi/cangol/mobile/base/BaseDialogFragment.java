// Stand-in for cangol mobile-sdk (not served by any registry): base.BaseDialogFragment, the dialog
// fragment base of the trade screens with the same set-up hooks and helpers as BaseFragment.
package mobi.cangol.mobile.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import mobi.cangol.mobile.service.session.Session;

public abstract class BaseDialogFragment extends DialogFragment {

    protected final String TAG = getClass().getSimpleName();

    protected abstract void findViews(View view);

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract FragmentInfo getNavigtionUpToFragment();

    public boolean isEnable() {
        FragmentActivity activity = getActivity();
        return activity != null && isAdded() && !isRemoving() && !isDetached() && !activity.isFinishing();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View view = getView();
        return view == null ? null : (T) view.findViewById(id);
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
}
