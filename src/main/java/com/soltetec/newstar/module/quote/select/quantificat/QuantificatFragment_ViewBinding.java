/*
 * Wires QuantificatFragment's view fields and click handler to the inflated layout;
 * ButterKnife.bind uses this class for the fragment. The constructor assigns each field from the
 * source view and attaches a debounced click listener to the tv_jump_wc view. unbind reverses this
 * by nulling the fields and detaching that listener, and it may run only once.
 */
package com.soltetec.newstar.module.quote.select.quantificat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

/**
 * 量化选股fragment的视图绑定
 */
public class QuantificatFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public QuantificatFragment target;

    /**
     * Kept so unbind can remove the click listener set here.
     */
    public View permissionClickView;

    public QuantificatFragment_ViewBinding(QuantificatFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted text names the field in that error.
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
        target.chargeContainer = Utils.findRequiredViewAsType(source, R.id.ll_charge_container, "field 'chargeContainer'", LinearLayout.class);
        target.vipNoDataContainer = Utils.findRequiredViewAsType(source, R.id.ll_vip_no_data_container, "field 'vipNoDataContainer'", RelativeLayout.class);
        target.welmeVanYield = Utils.findRequiredViewAsType(source, R.id.tv_hot_stock_yield, "field 'welmeVanYield'", TextView.class);
        target.hsYield = Utils.findRequiredViewAsType(source, R.id.tv_hs_yield, "field 'hsYield'", TextView.class);
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gl_container, "field 'gridLayout'", GridLayout.class);
        target.formUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'formUpdateTime'", TextView.class);
        // This view is both a field and a click target, so it is looked up once and cast
        // separately.
        View view = Utils.findRequiredView(source, R.id.tv_jump_wc, "field 'tvAddWechat' and method 'onPermissionImgClick'");
        target.tvAddWechat = Utils.castView(view, R.id.tv_jump_wc, "field 'tvAddWechat'", TextView.class);
        permissionClickView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onPermissionImgClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPermissionImgClick();
            }
        });
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.sc, "field 'nestedScrollView'", NestedScrollView.class);
        target.go = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'go'", ImageView.class);
        target.permissionContainer = Utils.findRequiredViewAsType(source, R.id.container_permission, "field 'permissionContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        QuantificatFragment target = this.target;
        if (target == null) {
            // A second call fails at once instead of touching a fragment that has already been
            // released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.progressContent = null;
        target.chargeContainer = null;
        target.vipNoDataContainer = null;
        target.welmeVanYield = null;
        target.hsYield = null;
        target.gridLayout = null;
        target.formUpdateTime = null;
        target.tvAddWechat = null;
        target.nestedScrollView = null;
        target.go = null;
        target.permissionContainer = null;

        // Removes the listener so the view no longer refers back to the fragment.
        permissionClickView.setOnClickListener(null);
        permissionClickView = null;
    }
}
