/*
 * Base class for media fragments. It turns strings into room ids with -1 as the fallback and shows
 * the login fragment inside this fragment's child fragment manager.
 */
package com.nortevio.silver.live.video;

import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.LazyPresenter;
import com.nortevio.silver.me.login.LoginFragment;

public class MediaLazyFragment<T extends LazyPresenter> extends LazyFragment<T> {
    protected int parseIntOrDefault(String s) {
        // A null or non-numeric string throws NumberFormatException, which is logged so -1 is
        // returned; an input of "-1" also yields -1.
        int result = -1;
        try {
            int value = Integer.parseInt(s);
            result = value;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void showLoginDialog() {
        LoginFragment.show(getChildFragmentManager());
    }
}
