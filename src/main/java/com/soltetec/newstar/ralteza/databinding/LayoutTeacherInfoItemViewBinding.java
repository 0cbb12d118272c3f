/*
 * Inflates or wraps the teacher info item layout and exposes its root and name text view. Both
 * inflate overloads end in bind, which requires the avatar, name and tag views to exist and throws
 * naming the first one absent.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.ralteza.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutTeacherInfoItemViewBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView teacherName;

    /**
     * Only the root and the name view become fields; the avatar and tag views are checked in bind
     * but cannot be reached from the binding.
     */
    public LayoutTeacherInfoItemViewBinding(ConstraintLayout root, CircleImageView itemAvatar, TextView itemTeacherName, ImageView tvTag) {
        this.root = root;
        this.teacherName = itemTeacherName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static LayoutTeacherInfoItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutTeacherInfoItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params. The root is added only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_teacher_info_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutTeacherInfoItemViewBinding bind(View rootView) {
        // Checks item_avatar, then item_teacher_name, then tv_tag. If the avatar exists but the
        // name view does not, id holds item_teacher_name when the throw is reached.
        int id = R.id.item_avatar;
        CircleImageView itemAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (itemAvatar != null) {
            id = R.id.item_teacher_name;
            TextView itemTeacherName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemTeacherName != null) {
                id = R.id.tv_tag;
                ImageView tvTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (tvTag != null) {
                    return new LayoutTeacherInfoItemViewBinding((ConstraintLayout) rootView, itemAvatar, itemTeacherName, tvTag);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
