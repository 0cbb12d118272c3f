/*
 * Binds the activity_verify_account layout to typed fields for an EditText, two button views,
 * three text views and a title bar. inflate builds the tree and passes the root to bind, which
 * looks up ten ids in constructor order. bind stops at the first absent id and throws a
 * NullPointerException with that id's resource name. Only after every lookup succeeds is the
 * binding constructed, so each stored field is non-null.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.appframework.widget.TitleBar;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.CommonBigButtonView;
import com.soltetec.newstar.base.support.widget.CommonSmallButtonView;
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView;
import com.soltetec.newstar.base.support.widget.MediumBoldTextView;

/**
 * Field names differ from some layout ids: etVerifyCode is et_verify_code;
 * nameText, phoneText and tipText are tv_name, tvPhone
 * and tvTip.
 */
public final class ActivityVerifyAccountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonBigButtonView tvDestroy;

    @NonNull
    public final CommonSmallButtonView tvGetCode;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final DinMediumCompatTextView phoneText;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final MediumBoldTextView tipText;

    @NonNull
    public final EditText etVerifyCode;

    /**
     * Parameters arrive in bind's lookup order and are stored under the renamed fields. ivTip and
     * the two container views must exist for bind to succeed but are not stored. rootView and
     * llCodeContainer share the ConstraintLayout type, so swapping them in a call would compile
     * and bind the wrong view.
     */
    public ActivityVerifyAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText et_verify_code, @NonNull ImageView ivTip,
            @NonNull ConstraintLayout llCodeContainer, @NonNull LinearLayout llPhoneContainer,
            @NonNull TitleBar titleBar, @NonNull CommonBigButtonView destroyButton,
            @NonNull CommonSmallButtonView getCodeButton, @NonNull AppCompatTextView tvName,
            @NonNull DinMediumCompatTextView tvPhone, @NonNull MediumBoldTextView tvTip) {
        this.rootView = rootView;
        this.etVerifyCode = et_verify_code;
        this.titleBar = titleBar;
        this.tvDestroy = destroyButton;
        this.tvGetCode = getCodeButton;
        this.nameText = tvName;
        this.phoneText = tvPhone;
        this.tipText = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. If attachToParent is true, the parent must be non-null, and
        // the root is then added once through addView.
        View root = inflater.inflate(R.layout.activity_verify_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVerifyAccountBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out with id still set to the id just tried, which the code after
        // the block turns into the exception message. The return at the end of the block is the
        // only normal exit.
        missingId: {
            id = R.id.et_verify_code;
            EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerifyCode == null) {
                break missingId;
            }

            id = R.id.ivTip;
            ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTip == null) {
                break missingId;
            }

            id = R.id.ll_code_container;
            ConstraintLayout llCodeContainer = ViewBindings.findChildViewById(rootView, id);
            if (llCodeContainer == null) {
                break missingId;
            }

            id = R.id.ll_phone_container;
            LinearLayout llPhoneContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPhoneContainer == null) {
                break missingId;
            }

            // The title bar is looked up by the title_bar id, while the field keeps the name
            // titleBar.
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Each typed assignment casts the found view. If the view with this id is not a
            // CommonBigButtonView, a ClassCastException is thrown here instead of the
            // NullPointerException below.
            id = R.id.tvDestroy;
            CommonBigButtonView tvDestroy = ViewBindings.findChildViewById(rootView, id);
            if (tvDestroy == null) {
                break missingId;
            }

            id = R.id.tvGetCode;
            CommonSmallButtonView tvGetCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            DinMediumCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tvTip;
            MediumBoldTextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Casting the root requires a ConstraintLayout. The arguments must stay in constructor
            // parameter order, since the constructor maps them to fields by position.
            return new ActivityVerifyAccountBinding((ConstraintLayout) rootView, etVerifyCode,
                    ivTip, llCodeContainer, llPhoneContainer, titleBar, tvDestroy, tvGetCode, tvName,
                    tvPhone, tvTip);
        }
        // Example: with tvGetCode missing, the six earlier lookups pass and id holds
        // R.id.tvGetCode, so the message names that resource; tv_name and later ids are never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
