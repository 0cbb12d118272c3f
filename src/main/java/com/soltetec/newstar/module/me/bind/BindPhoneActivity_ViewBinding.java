/*
 * Connects BindPhoneActivity's annotated fields and click methods to the views in a given view
 * tree. The constructor looks up each view by id, stores it in the activity's field, and attaches
 * click listeners that forward to onGetCodeClick, onLoginClick and onPhoneClearClick. It keeps
 * each view it gave a listener, so that unbind can detach the listeners and clear the activity's
 * fields.
 */
package com.soltetec.newstar.module.me.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.SeparatorPhoneEditView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public BindPhoneActivity target;

    /**
     * Kept only so that unbind can remove the listeners attached in the constructor.
     */
    public View getCodeClickView;
    public View bindClickView;
    public View clearClickView;

    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;

        // A missing view or a wrong type makes the lookup throw, and the quoted text names the
        // field in that error.
        target.phoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneView'", SeparatorPhoneEditView.class);
        target.codeView = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'codeView'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'getCodeView' and method 'onGetCodeClick'");
        target.getCodeView = Utils.castView(view, R.id.tv_get_code, "field 'getCodeView'", TextView.class);
        getCodeClickView = view;
        // The debouncing listener drops repeated rapid clicks before forwarding them, so quick
        // double taps do not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onGetCodeClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'bindView' and method 'onLoginClick'");
        target.bindView = Utils.castView(view, R.id.tv_bind, "field 'bindView'", TextView.class);
        bindClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLoginClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'ivPhoneClear' and method 'onPhoneClearClick'");
        target.ivPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
        clearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPhoneClearClick();
            }
        });
        // Only the field is assigned here; the activity sets its click handler itself in
        // bindCloseListener.
        target.ivClose = Utils.findRequiredViewAsType(source, com.hyphenate.im.R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A second call fails loudly instead of working on fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneView = null;
        target.codeView = null;
        target.getCodeView = null;
        target.bindView = null;
        target.ivPhoneClear = null;
        target.ivClose = null;

        // Detaching the listeners stops them from holding on to the activity after the bindings
        // are released.
        getCodeClickView.setOnClickListener(null);
        getCodeClickView = null;
        bindClickView.setOnClickListener(null);
        bindClickView = null;
        clearClickView.setOnClickListener(null);
        clearClickView = null;
    }
}
