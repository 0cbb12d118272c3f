/*
 * A search title bar that hides the inherited left and right icons and the avatar, shows the right
 * text and exposes the search EditText. The avatar click, bound in the constructor, opens the
 * integral center only when the user is logged in. The constructor casts its context to Activity,
 * so the view must be inflated with an Activity context or it throws ClassCastException.
 */
package com.soltetec.newstar.module.search;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.integral.IntegralCenterActivity;
import com.soltetec.newstar.support.widget.ClearableEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ext.ViewExtKt;

import app.util2.LoginGuardKt;

import kotlin.Unit;

public class SearchTitleBar extends TitleBar {
    public SearchTitleBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        getTvLeft().setVisibility(GONE);
        getIvLeft().setVisibility(GONE);
        getIvRight().setVisibility(GONE);

        // The avatar is hidden, yet its click listener is still bound below.
        findViewById(R.id.iv_avatar).setVisibility(GONE);
        findViewById(com.hyphenate.im.R.id.tv_title_right).setVisibility(VISIBLE);

        bindAvatarClick((Activity) context);
    }

    public final void bindAvatarClick(Activity activity) {
        findViewById(R.id.iv_avatar).setOnClickListener(v -> onAvatarClick(activity, v));
    }

    @SensorsDataInstrumented
    public static void onAvatarClick(Activity activity, View view) {
        // The integral center opens only through the logged-in check; the click is tracked either
        // way.
        LoginGuardKt.runIfLoggedIn(activity, "other", () -> openIntegralCenter(activity));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Typed to return Unit so it can be the body of the block passed to runIfLoggedIn; the value
     * returned is null.
     */
    public static Unit openIntegralCenter(Activity activity) {
        IntegralCenterActivity.IntegralCenterStarter.start(activity, "search_icon");
        return null;
    }

    @Override
    public int getTitleBarLayout() {
        return R.layout.widget_search_title_bar;
    }

    public EditText getEditText() {
        return findViewById(R.id.search_edit_text);
    }

    /**
     * Casts the field to ClearableEditText, so the layout's search field must be of that type.
     */
    public void setShowImportsIcon(boolean isShow) {
        ((ClearableEditText) findViewById(R.id.search_edit_text)).setShowImportsIcon(isShow);
    }

    /**
     * Returns an empty string rather than null when the layout has no search field.
     */
    public String getSearchText() {
        EditText edit = getEditText();
        if (edit != null) {
            return edit.getText().toString();
        }
        return "";
    }

    public void setShowLeftBack(boolean showLeftBack) {
        // Toggles the left back icon through setVisibleWhen.
        ViewExtKt.setVisibleWhen((ImageView) findViewById(com.hyphenate.im.R.id.iv_title_left), showLeftBack);
    }
}
