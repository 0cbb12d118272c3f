/*
 * Wraps the new_layout_tab resource, whose root is a RelativeLayout holding an icon, a message tip
 * and a title. bind checks the three children in order inside a labeled block and returns from
 * inside it only when all of them are present. Any null breaks out to code that throws with the
 * failing id.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.widget.MediumBoldTabView;
import com.flyco.tablayout.widget.MsgView;
import com.hyphenate.im.R;

public final class NewLayoutTabBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public static NewLayoutTabBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static NewLayoutTabBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout's RelativeLayout root; addView then
        // attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(com.nortevio.silver.R.layout.new_layout_tab, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static NewLayoutTabBinding bind(View rootView) {
        int id;
        // break missingId jumps past the return to the throw below, with id still set to the
        // lookup that failed.
        missingId:

        {
            id = R.id.ivBottomIcon;
            AppCompatImageView ivBottomIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBottomIcon == null) {
                break missingId;
            }

            id = R.id.rtv_msg_tip;
            MsgView rtvMsgTip = (MsgView) ViewBindings.findChildViewById(rootView, id);
            if (rtvMsgTip == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            MediumBoldTabView tvTabTitle = (MediumBoldTabView) ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            return new NewLayoutTabBinding((RelativeLayout) rootView, ivBottomIcon, rtvMsgTip, tvTabTitle
            );
        }

        // A label and a local variable live in separate Java namespaces, so this String can share
        // the label's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public NewLayoutTabBinding(RelativeLayout rootView, AppCompatImageView ivBottomIcon, MsgView
            rtvMsgTip, MediumBoldTabView tvTabTitle) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }


}
