/*
 * Connects MainActivity to its layout. The constructor looks up four views by id and stores them
 * in the activity's fields. It then gives five bottom tab views click listeners that all forward
 * the tapped view to onClickBottom. unbind undoes both steps and may run only once per binding;
 * the tab views are kept here only so their listeners can be removed then.
 */
package com.soltetec.newstar.module.main;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private MainActivity target;
    private View homeView;
    private View selectView;
    private View optionalView;
    private View quoteView;
    private View newsView;

    /**
     * Each lookup throws if the id is absent from source, and each typed lookup also throws if the
     * view has another type. The layout must therefore hold all nine ids before the activity can
     * be bound.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mainContainer'", FrameLayout.class);
        target.tabContainer = Utils.findRequiredViewAsType(source, R.id.ll_tab_container, "field 'tabContainer'", LinearLayout.class);
        target.guideStub = Utils.findRequiredViewAsType(source, R.id.vb_guide, "field 'guideStub'", ViewStub.class);
        target.ivNewsRefresh = Utils.findRequiredViewAsType(source, R.id.iv_news_refresh, "field 'ivNewsRefresh'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.tv_home, "method 'onClickBottom'");
        this.homeView = view;
        // The listener captures target, so the view keeps the activity reachable until unbind
        // clears it. The other four tabs repeat this with the same handler, so onClickBottom must
        // tell tabs apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBottom(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_news, "method 'onClickBottom'");
        this.newsView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBottom(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_optional, "method 'onClickBottom'");
        this.optionalView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBottom(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_quote, "method 'onClickBottom'");
        this.quoteView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBottom(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_select, "method 'onClickBottom'");
        this.selectView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBottom(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated unbind throws above instead of touching
        // already-nulled views.
        this.target = null;
        target.mainContainer = null;
        target.tabContainer = null;
        target.guideStub = null;
        target.ivNewsRefresh = null;
        this.homeView.setOnClickListener(null);
        this.homeView = null;
        this.newsView.setOnClickListener(null);
        this.newsView = null;
        this.optionalView.setOnClickListener(null);
        this.optionalView = null;
        this.quoteView.setOnClickListener(null);
        this.quoteView = null;
        this.selectView.setOnClickListener(null);
        this.selectView = null;
    }
}
