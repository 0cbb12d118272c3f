/*
 * Footer container that inflates item_foot into itself at construction, then looks up its pull and
 * release text views once inflation finishes.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nortevio.silver.R;

/**
 * Description: 底部下拉刷新控件
 *
 */

public class FootRefreshContainer extends FrameLayout{

    public TextView pullContainer;
    public TextView releaseContainer;

    public FootRefreshContainer(Context context, AttributeSet attrs) {
        // -1 is passed on as the default style attribute.
        this(context, attrs, -1);
    }

    public FootRefreshContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_foot, this, true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The lookups wait for onFinishInflate, and the casts need ll_pull_container and
        // ll_release_container to be TextViews, otherwise a ClassCastException is thrown.
        pullContainer = (TextView) findViewById(R.id.ll_pull_container);
        releaseContainer =  (TextView) findViewById(R.id.ll_release_container);
    }
}
