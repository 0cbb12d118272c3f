/*
 * Binds common_big_alert_dialog, a RelativeLayout dialog body with eleven required children: a
 * button area, two Buttons, a ListView, two ImageViews, a content LinearLayout, the title and
 * message texts, and two divider lines. bind resolves them in a fixed order beneath the root and
 * stops at the first absent id, throwing with its resource name; on success it hands all eleven
 * plus the root to the constructor. The holder keeps the root, the title and message texts and the
 * two lines. inflate builds the view and passes it through the same bind.
 */
package com.soltetec.newstar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nortevio.silver.R;

public final class CommonBigAlertDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View buttonLine;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View titleLine;

    /**
     * The parameters follow bind's lookup order, which sorts the layout ids alphabetically, so
     * messageText sits between the list and the right button; the two Buttons and the two Views
     * share types, so swapping them still compiles.
     */
    public CommonBigAlertDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout dialogCommonBtnArea, @NonNull View buttonLine,
            @NonNull LinearLayout dialogCommonContent, @NonNull ImageView dialogCommonHide,
            @NonNull ImageView dialogCommonImageTitle, @NonNull Button dialogCommonLeft,
            @NonNull ListView dialogCommonList, @NonNull TextView messageText,
            @NonNull Button dialogCommonRight, @NonNull AppCompatTextView titleText,
            @NonNull View titleLine) {
        this.rootView = rootView;
        this.buttonLine = buttonLine;
        this.messageText = messageText;
        this.titleText = titleText;
        this.titleLine = titleLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonBigAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonBigAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand, so bind receives the RelativeLayout
        // root rather than the parent; attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.common_big_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonBigAlertDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dialog_common_btn_area;
            LinearLayout dialogCommonBtnArea = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonBtnArea == null) {
                break missingId;
            }

            // The field names shorten the ids: dialog_common_button_line becomes buttonLine,
            // dialog_common_message becomes messageText, dialog_common_title becomes titleText and
            // dialog_common_title_line becomes titleLine.
            id = R.id.dialog_common_button_line;
            View buttonLine = ViewBindings.findChildViewById(rootView, id);
            if (buttonLine == null) {
                break missingId;
            }

            id = R.id.dialog_common_content;
            LinearLayout dialogCommonContent = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonContent == null) {
                break missingId;
            }

            id = R.id.dialog_common_hide;
            ImageView dialogCommonHide = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonHide == null) {
                break missingId;
            }

            id = R.id.dialog_common_image_title;
            ImageView dialogCommonImageTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonImageTitle == null) {
                break missingId;
            }

            id = R.id.dialog_common_left;
            // If the layout lacked dialog_common_left, the lookups would stop here, the list and
            // the right button would never be searched, and the message would name
            // dialog_common_left.
            Button dialogCommonLeft = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonLeft == null) {
                break missingId;
            }

            id = R.id.dialog_common_list;
            ListView dialogCommonList = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonList == null) {
                break missingId;
            }

            id = R.id.dialog_common_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.dialog_common_right;
            Button dialogCommonRight = ViewBindings.findChildViewById(rootView, id);
            if (dialogCommonRight == null) {
                break missingId;
            }

            id = R.id.dialog_common_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // titleLine is typed as plain View, so a view of any kind carrying this id passes.
            id = R.id.dialog_common_title_line;
            View titleLine = ViewBindings.findChildViewById(rootView, id);
            if (titleLine == null) {
                break missingId;
            }

            // The root cast runs only after all eleven lookups succeed and throws
            // ClassCastException if the root is not a RelativeLayout.
            return new CommonBigAlertDialogBinding((RelativeLayout) rootView, dialogCommonBtnArea,
                    buttonLine, dialogCommonContent, dialogCommonHide, dialogCommonImageTitle,
                    dialogCommonLeft, dialogCommonList, messageText, dialogCommonRight, titleText,
                    titleLine);
        }
        // id holds the lookup that failed; getResourceName expands it into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
