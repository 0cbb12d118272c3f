/*
 * Inflates or wraps the teacher info layout and exposes its avatar, ConcernView, fans text,
 * introduction text and name views. Both inflate overloads lead to bind, which looks up five
 * children in a fixed order, takes the container from the root itself, and throws naming the first
 * missing child.
 */
package com.soltetec.newstar.ralteza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltetec.newstar.base.support.ConcernView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;
import com.soltetec.newstar.ralteza.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the teacher info layout. teacherContainer and root always hold the same object, the
 * inflated ConstraintLayout, so changes through either affect both.
 */
public final class LayoutTeacherInfoViewBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ConstraintLayout teacherContainer;

    public final CircleImageView teacherAvatar;
    public final ConcernView teacherConcern;

    public final TextView teacherFans;

    public final TextView teacherIntroduction;

    /**
     * Typed as MediumBoldTextView, so the view with id teacher_name must be of that class, or the
     * cast in bind fails with ClassCastException.
     */
    public final MediumBoldTextView teacherNameText;

    public LayoutTeacherInfoViewBinding(ConstraintLayout root, CircleImageView teacherAvatar, ConcernView teacherConcern, ConstraintLayout container, TextView teacherFans, TextView teacherIntroduction, MediumBoldTextView teacherNameText) {
        this.root = root;
        this.teacherAvatar = teacherAvatar;
        this.teacherConcern = teacherConcern;
        this.teacherContainer = container;
        this.teacherFans = teacherFans;
        this.teacherIntroduction = teacherIntroduction;
        this.teacherNameText = teacherNameText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static LayoutTeacherInfoViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutTeacherInfoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params. The root is added only when attachToParent is true,
        // which then needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.layout_teacher_info_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutTeacherInfoViewBinding bind(View rootView) {
        // The lookup order is teacher_avatar, teacher_concern, teacher_fans, teacher_introduction,
        // teacher_name. Each id is set before its lookup, so if teacher_fans is absent, the
        // message ends in that view's resource name.
        int id = R.id.teacher_avatar;
        CircleImageView teacherAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
        if (teacherAvatar != null) {
            id = R.id.teacher_concern;
            ConcernView teacherConcern = (ConcernView) ViewBindings.findChildViewById(rootView, id);
            if (teacherConcern != null) {
                // teacherContainer comes from rootView itself rather than a child lookup, so it can never
                // be missing. id keeps teacher_concern until the next lookup replaces it.
                ConstraintLayout container = (ConstraintLayout) rootView;
                id = R.id.teacher_fans;
                TextView teacherFans = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (teacherFans != null) {
                    id = R.id.teacher_introduction;
                    TextView teacherIntroduction = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (teacherIntroduction != null) {
                        id = R.id.teacher_name;
                        MediumBoldTextView teacherNameText = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                        if (teacherNameText != null) {
                            // rootView is cast to ConstraintLayout a second time for root, which
                            // yields the same object as container. A root of another type would
                            // already have failed at the earlier cast.
                            return new LayoutTeacherInfoViewBinding((ConstraintLayout) rootView, teacherAvatar, teacherConcern, container, teacherFans, teacherIntroduction, teacherNameText);
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if id has no resource name, and that
        // exception would replace this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
