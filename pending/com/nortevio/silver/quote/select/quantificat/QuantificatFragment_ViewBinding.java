/*
 * Connects QuantificatFragment to its layout. The constructor looks up each annotated view by id,
 * stores it in the fragment's fields, and routes clicks on the tv_jump_wc view to
 * onPermissionImgClick. unbind reverses this.
 */
package com.nortevio.silver.quote.select.quantificat;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class QuantificatFragment_ViewBinding implements Unbinder {
    private QuantificatFragment target;

    private View viewTvJumpWC;

    /**
     * Every lookup is a required one and fails if the id is missing from the inflated layout. The
     * click target is also kept in viewTvJumpWC so unbind can detach its listener.
     */
    public QuantificatFragment_ViewBinding(final QuantificatFragment target, View source) {
        this.target = target;

        View view;
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
        target.chargeContainer = Utils.findRequiredViewAsType(source, R.id.ll_charge_container, "field 'chargeContainer'", LinearLayout.class);
        target.vipNoDataContainer = Utils.findRequiredViewAsType(source, R.id.ll_vip_no_data_container, "field 'vipNoDataContainer'", LinearLayout.class);
        target.welmeVanYield = Utils.findRequiredViewAsType(source, R.id.tv_hot_stock_yield, "field 'welmeVanYield'", TextView.class);
        target.hsYield = Utils.findRequiredViewAsType(source, R.id.tv_hs_yield, "", TextView.class);
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gl_container, "field 'gridLayout'", GridLayout.class);
        target.formUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'formUpdateTime'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.sc, "field 'nestedScrollView'", NestedScrollView.class);
        target.permissionContainer = Utils.findRequiredViewAsType(source, R.id.container_permission, "field 'permissionContainer'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_jump_wc, "field 'tvJumpWC' and method 'onPermissionImgClick'");
        target.tvJumpWC = Utils.castView(view, R.id.tv_jump_wc, "field 'tvJumpWC'", TextView.class);
        viewTvJumpWC = view;
        // The debouncing listener drops clicks that arrive too close together, so the login dialog
        // or link is not opened twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPermissionImgClick();
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "", TextView.class);
    }

    @Override
    public void unbind() {
        QuantificatFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what makes the fragment's null checks in updateHotYields skip the
        // labels after the view is gone.
        target.progressContent = null;
        target.chargeContainer = null;
        target.vipNoDataContainer = null;
        target.welmeVanYield = null;
        target.hsYield = null;
        target.gridLayout = null;
        target.formUpdateTime = null;
        target.nestedScrollView = null;
        target.permissionContainer = null;
        target.tvJumpWC = null;
        target.tvTip = null;

        // Removing the listener releases the anonymous listener, which holds the fragment.
        viewTvJumpWC.setOnClickListener(null);
        viewTvJumpWC = null;
    }
}
