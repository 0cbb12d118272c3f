/*
 * Replaces the fragment in a container view through one FragmentTransaction, optionally tagged and
 * pushed on the back stack, and runs it synchronously before returning.
 */
package app.util2;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Fragment管理工具类
 */
public class FragmentUtils {


    /**
     * 添加fragment到页面,(替换操作)
     *
     * @param fragmentManager 管理类
     * @param containerViewId 页面容器id
     * @param fragment        fragment
     */
    public static void replaceFragment(FragmentManager fragmentManager, int containerViewId, Fragment fragment) {
        replaceFragmentWithTag(fragmentManager, containerViewId, fragment, null, false, false);
    }

    /**
     * 添加fragment到页面,(替换操作)
     *
     * @param fragmentManager 管理类
     * @param containerViewId 页面容器id
     * @param fragment        fragment
     * @param tag             唯一标记
     * @param isAddToBackStack 是否加入回退栈
     * @param isNow           是否立即提交
     */
    public static void replaceFragmentWithTag(FragmentManager fragmentManager,
                                              int containerViewId,
                                              Fragment fragment, String tag,
                                              boolean isAddToBackStack, boolean isNow) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (TextUtils.isEmpty(tag)) {
            transaction.replace(containerViewId, fragment);
        } else {
            transaction.replace(containerViewId, fragment, tag);
        }
        if (isAddToBackStack) {
            // The back stack entry is named after the fragment's class name, not after the tag.
            transaction.addToBackStack(fragment.getClass().getName());
        }
        // isNow only selects commitAllowingStateLoss, which does not throw when the state was
        // already saved. Both paths run at once through executePendingTransactions below.
        if (isNow) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }

        // Forces the queued transaction to execute now, so the new fragment is attached when this
        // method returns; this must run on the main thread.
        fragmentManager.executePendingTransactions();
    }

}
