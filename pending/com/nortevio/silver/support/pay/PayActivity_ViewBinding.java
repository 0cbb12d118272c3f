/*
 * Connects the pay screen's views to PayActivity. The constructor looks up each required view in
 * the source hierarchy, stores it in the activity's fields and attaches listeners that forward
 * clicks and check changes to the activity's handler methods. Views that carry listeners are also
 * kept in this binding's own fields so unbind can detach them later. unbind may run only once; it
 * clears the activity's view fields and listeners, after which the binding holds no view
 * references.
 */
package com.nortevio.silver.support.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; null marks the binding as already released.
     */
    private PayActivity target;
    /**
     * Listener-bearing views are kept here because one of them, productDetailView, has no field on
     * the activity, and unbind needs all of them to detach listeners.
     */
    private View adviserView;
    private View payView;
    private View wechatButton;
    private View alipayButton;
    private View productDetailView;

    public PayActivity_ViewBinding(PayActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the quoted field if the id is missing or
        // the view is not of the given type, so a layout mismatch shows up at bind time rather
        // than later.
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'nameView'", TextView.class);
        target.moneyView = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyView'", TextView.class);
        target.expiredTimeView = Utils.findRequiredViewAsType(source, R.id.tv_expired_time, "field 'expiredTimeView'", TextView.class);
        target.phoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'phoneView'", TextView.class);
        target.protocolView = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'protocolView'", TextView.class);
        // Reused for views that need both a field and a listener: the untyped lookup is kept for
        // the listener and cast separately for the activity's field.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_adviser, "field 'adviserView' and method 'onAdviserClick'");
        target.adviserView = Utils.castView(view, R.id.tv_adviser, "field 'adviserView'", TextView.class);
        adviserView = view;
        // Debounced, so a burst of rapid taps reaches onAdviserClick once rather than once per
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onAdviserClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'payView' and method 'onPay'");
        target.payView = Utils.castView(view, R.id.tv_pay, "field 'payView'", TextView.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onPay(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rb_wechat, "field 'wechatButton' and method 'onRadioButonClick'");
        target.wechatButton = Utils.castView(view, R.id.rb_wechat, "field 'wechatButton'", RadioButton.class);
        wechatButton = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onRadioButonClick(button, checked);
            }
        });

        view = Utils.findRequiredView(source, R.id.rb_alipay, "field 'alipayButton' and method 'onRadioButonClick'");
        target.alipayButton = Utils.castView(view, R.id.rb_alipay, "field 'alipayButton'", RadioButton.class);
        alipayButton = view;
        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.onRadioButonClick(button, checked);
            }
        });

        target.protocolCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'protocolCheckBox'", CheckBox.class);
        target.protocolContainerView = Utils.findRequiredViewAsType(source, R.id.rl_protocol_container, "field 'protocolContainerView'", RelativeLayout.class);
        target.wechatContainerView = Utils.findRequiredViewAsType(source, R.id.rl_wechat_container, "field 'wechatContainerView'", RelativeLayout.class);
        target.alipayContainerView = Utils.findRequiredViewAsType(source, R.id.rl_alipay_container, "field 'alipayContainerView'", RelativeLayout.class);
        target.lineView = Utils.findRequiredView(source, R.id.line_pay, "field 'lineView'");
        // Only a click handler is bound here; the activity gets no field for this view.
        view = Utils.findRequiredView(source, R.id.rl_product_detail, "method 'onProductDetail'");
        productDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onProductDetail(v);
            }
        });

    }

    /**
     * Throws if called a second time, because target is nulled on the first call.
     */
    public void unbind() {
        PayActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's view references lets the views be released along with the
        // layout.
        target.progressContent = null;
        target.nameView = null;
        target.moneyView = null;
        target.expiredTimeView = null;
        target.phoneView = null;
        target.protocolView = null;
        target.adviserView = null;
        target.payView = null;
        target.wechatButton = null;
        target.alipayButton = null;
        target.protocolCheckBox = null;
        target.protocolContainerView = null;
        target.wechatContainerView = null;
        target.alipayContainerView = null;
        target.lineView = null;

        // The listeners hold the activity, so detaching them stops the views from keeping it
        // reachable.
        adviserView.setOnClickListener(null);
        adviserView = null;
        payView.setOnClickListener(null);
        payView = null;
        ((CompoundButton)wechatButton).setOnCheckedChangeListener(null);
        wechatButton = null;
        ((CompoundButton)alipayButton).setOnCheckedChangeListener(null);
        alipayButton = null;
        productDetailView.setOnClickListener(null);
        productDetailView = null;
    }
}
