/*
 * Binds fragment_dialog_federated_login, a ConstraintLayout with an agreement check box, a
 * user-protocol row, an image, a reminder text and a login button. bind resolves these five
 * descendants in that order and throws naming the first one that is absent. The constructor keeps
 * the root, the check box, the reminder text and the login button as public fields.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDialogFederatedLoginBinding implements ViewBinding {

    /**
     * Bound to ck_agreement.
     */
    @NonNull
    public final CheckBox agreementCheckBox;

    /**
     * Bound to tv_login.
     */
    @NonNull
    public final MediumBoldTextView loginButton;

    /**
     * Bound to middle_reminder.
     */
    @NonNull
    public final AppCompatTextView middleReminderText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Arguments follow bind's lookup order after the root, and the check box, reminder text and
     * login button are the ones assigned to fields.
     */
    public FragmentDialogFederatedLoginBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CheckBox checkBox, @NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull MediumBoldTextView mediumBoldTextView) {
        this.rootView = constraintLayout;
        this.agreementCheckBox = checkBox;
        this.middleReminderText = appCompatTextView;
        this.loginButton = mediumBoldTextView;
    }

    @NonNull
    public static FragmentDialogFederatedLoginBinding bind(@NonNull View view) {
        // id is set before each lookup. Example: with ll_user_protocol absent, ck_agreement is
        // found, id becomes R.id.ll_user_protocol, and the message names it without middle_iv or
        // later views being searched.
        int id = R.id.ck_agreement;
        // A view with this id that is not a CheckBox throws ClassCastException rather than the
        // missing-view exception.
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.ck_agreement);
        if (checkBox != null) {
            id = R.id.ll_user_protocol;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_user_protocol);
            if (linearLayout != null) {
                id = R.id.middle_iv;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.middle_iv);
                if (appCompatImageView != null) {
                    id = R.id.middle_reminder;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.middle_reminder);
                    if (appCompatTextView != null) {
                        id = R.id.tv_login;
                        // The login button is the com.soltetec.newstar.base.support.widget
                        // MediumBoldTextView type.
                        MediumBoldTextView mediumBoldTextView = (MediumBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_login);
                        if (mediumBoldTextView != null) {
                            // Reached only when all five lookups succeed, and the root must be a
                            // ConstraintLayout.
                            return new FragmentDialogFederatedLoginBinding((ConstraintLayout) view, checkBox, linearLayout, appCompatImageView, appCompatTextView, mediumBoldTextView);
                        }
                    }
                }
            }
        }
        // Shared failure exit for all five lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentDialogFederatedLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent and no attach, so the root is returned detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentDialogFederatedLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached so that bind receives the root. attachToParent true requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.fragment_dialog_federated_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
