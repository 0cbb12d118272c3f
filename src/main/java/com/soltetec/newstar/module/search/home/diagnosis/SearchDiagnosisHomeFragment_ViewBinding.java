/*
 * ButterKnife binding for SearchDiagnosisHomeFragment. The constructor looks up each annotated
 * view in the inflated layout and stores it in the matching public field. unbind nulls those
 * fields so the fragment drops its view references. ButterKnife.bind creates this object, and the
 * fragment keeps it as its Unbinder.
 */
package com.soltetec.newstar.module.search.home.diagnosis;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.support.widget.CommonTitleView;

public class SearchDiagnosisHomeFragment_ViewBinding implements Unbinder {
    public SearchDiagnosisHomeFragment target;

    public SearchDiagnosisHomeFragment_ViewBinding(SearchDiagnosisHomeFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing
        // from the layout or the view is not of the given class, so the layout must contain all
        // seven views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rc_hot_search, "field 'recyclerView'", RecyclerView.class);
        target.rlClear = Utils.findRequiredViewAsType(source, R.id.rl_clear_history, "field 'rlClear'", RelativeLayout.class);
        target.ivAdImg = Utils.findRequiredViewAsType(source, R.id.iv_ad_img, "field 'ivAdImg'", ImageView.class);
        target.ll_hot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);
        target.tvChart = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChart'", CommonTitleView.class);
        target.emptyChoose = Utils.findRequiredViewAsType(source, R.id.empty_choose, "field 'emptyChoose'", FrameLayout.class);
        target.tvClearSearchHistory = Utils.findRequiredViewAsType(source, R.id.tv_clear_search_history, "field 'tvClearSearchHistory'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchDiagnosisHomeFragment target = this.target;
        // A null target means unbind already ran; a second call throws instead of passing
        // silently.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
            target.rlClear = null;
            target.ivAdImg = null;
            target.ll_hot = null;
            target.tvChart = null;
            target.emptyChoose = null;
            target.tvClearSearchHistory = null;
        }
    }
}
