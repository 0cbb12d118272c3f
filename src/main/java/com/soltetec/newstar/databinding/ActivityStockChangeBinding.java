/*
 * Binds the activity_stock_change layout, whose LinearLayout root holds views including a
 * TitleBar, a SlidingTabLayout, a ViewPager and a RelativeLayout named as a notify container.
 * inflate builds the tree and delegates to bind, which finds each required child in turn and
 * throws a NullPointerException naming the first absent id. When every child is present, bind
 * passes the views to the constructor, whose public final fields then fix the view references for
 * the binding's lifetime.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityStockChangeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View bgView;

    @NonNull
    public final AppCompatTextView content;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RelativeLayout rlNotifyContainer;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final SlidingTabLayout tlIndividualStock;

    @NonNull
    public final AppCompatTextView tvOpenNotify;

    @NonNull
    public final ViewPager vpIndividualStock;

    /**
     * llContent is always the same object as rootView, because bind passes the root for both
     * arguments.
     */
    public ActivityStockChangeBinding(@NonNull LinearLayout rootView, @NonNull View bgView,
            @NonNull AppCompatTextView content, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivTag, @NonNull LinearLayout llContent,
            @NonNull RelativeLayout rlNotifyContainer, @NonNull TitleBar titleBar,
            @NonNull SlidingTabLayout tlIndividualStock, @NonNull AppCompatTextView tvOpenNotify,
            @NonNull ViewPager vpIndividualStock) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.content = content;
        this.ivClose = ivClose;
        this.rlNotifyContainer = rlNotifyContainer;
        this.titleBar = titleBar;
        this.tlIndividualStock = tlIndividualStock;
        this.tvOpenNotify = tvOpenNotify;
        this.vpIndividualStock = vpIndividualStock;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStockChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the result is the layout's own LinearLayout and not
     * parent; attaching then happens through addView. parent must be non-null when attachToParent
     * is true.
     */
    @NonNull
    public static ActivityStockChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_stock_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStockChangeBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so a break from any check below leaves it pointing at the
        // missing view.
        missingId: {
            id = R.id.bg_view;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            // content's id comes from another package's R class. The found view must be an
            // AppCompatTextView, otherwise the generic result's implicit cast throws
            // ClassCastException rather than the missing-view error.
            id = com.bun.miitmdid.R.id.content;
            AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // iv_close is also read from another package's R class; the same presence and type
            // rules apply.
            id = com.hyphenate.im.R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            // No lookup is done for llContent, since findChildViewById only searches the root's
            // children. The root itself is cast to LinearLayout, so this step cannot fail for a
            // missing id, only with a ClassCastException when the root is of another type.
            LinearLayout llContent = (LinearLayout) rootView;

            id = R.id.rl_notify_container;
            RelativeLayout rlNotifyContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlNotifyContainer == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tl_individual_stock;
            SlidingTabLayout tlIndividualStock = ViewBindings.findChildViewById(rootView, id);
            if (tlIndividualStock == null) {
                break missingId;
            }

            id = R.id.tv_open_notify;
            AppCompatTextView tvOpenNotify = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenNotify == null) {
                break missingId;
            }

            id = R.id.vp_individual_stock;
            ViewPager vpIndividualStock = ViewBindings.findChildViewById(rootView, id);
            if (vpIndividualStock == null) {
                break missingId;
            }

            // Reached only when all nine id lookups have returned a view.
            return new ActivityStockChangeBinding((LinearLayout) rootView, bgView, content, ivClose,
                    ivTag, llContent, rlNotifyContainer, titleBar, tlIndividualStock, tvOpenNotify,
                    vpIndividualStock);
        }
        // For example, if title_bar is absent, id still holds R.id.title_bar here and the message
        // ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
