/*
 * Looks up NewsActivity's title bar by id from the source view, typed as TitleBar, and nulls that
 * field on unbind, which throws on a second call.
 */
package com.soltetec.newstar.module.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.appframework.widget.TitleBar;
import com.lorneza.trade.R;

/**
 * R here is com.lorneza.trade.R, so title_bar is resolved through that resource class.
 */
public class NewsActivity_ViewBinding implements Unbinder {
    private NewsActivity target;

    public NewsActivity_ViewBinding(NewsActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        NewsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field, so the check above catches repeat calls.
        this.target = null;
        target.titleBar = null;
    }
}
