package com.hyphenate.im.easeui.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.im.R;
import com.hyphenate.im.easeui.widget.EaseTitleBar;

/**
 * Base of the chat UI's fragments: once the view exists it finds the title bar (id title_bar)
 * and calls initView() then setUpView().
 */
public abstract class EaseBaseFragment extends Fragment {
    public EaseTitleBar titleBar;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            titleBar = view.findViewById(R.id.title_bar);
        }
        initView();
        setUpView();
    }

    /** Finds the views. */
    public abstract void initView();

    /** Fills the views and sets their listeners. */
    public abstract void setUpView();
}
