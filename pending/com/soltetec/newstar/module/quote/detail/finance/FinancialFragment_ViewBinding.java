/*
 * Connects the finance fragment to its inflated layout: the constructor looks up each view by id
 * and stores it in the matching fragment field, then attaches click listeners on the three more
 * buttons, all of which call onClickEvent. It keeps the fragment and those three buttons so unbind
 * can drop every field and listener later. ButterKnife.bind in the fragment creates this object
 * and onDestroyView calls unbind, so the fields hold views only between those points.
 */
package com.soltetec.newstar.module.quote.detail.finance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.support.widget.ProgressContent;

public class FinancialFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and relies on that to detect a second call.
     */
    private FinancialFragment target;

    /**
     * Kept only so unbind can detach the click listeners from these three buttons.
     */
    private View viewProfitMore;
    private View viewPropertDebtMore;
    private View viewCashFlowMore;

    /**
     * Each required lookup throws with the given description if the id is absent from source, and
     * the typed variant also checks the view's class. A layout missing any of these ids therefore
     * fails while binding, inside onViewCreated.
     */
    public FinancialFragment_ViewBinding(final FinancialFragment target, View source) {
        this.target = target;

        // Reused for the three click targets, each stored in its own field before the next lookup
        // overwrites it.
        View view;
        target.progressContent = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progressContent'", ProgressContent.class);
        // Every id here must match the fragment's annotation. This one and the rest use
        // com.soltetec.newstar.R, while progress_content uses the imported R.
        target.proincContainer = Utils.findRequiredView(source, com.soltetec.newstar.R.id.layout_proinc, "field 'proincContainer'");
        target.proincDate = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_date_proinc, "field 'proincDate'", TextView.class);
        target.basiceps = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_basiceps, "field 'basiceps'", TextView.class);
        target.bizinco = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_bizinco, "field 'bizinco'", TextView.class);
        target.tagrt = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_tagrt, "field 'tagrt'", TextView.class);
        target.perprofit = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_perprofit, "field 'perprofit'", TextView.class);
        target.otherbizprof = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_otherbizprof, "field 'otherbizprof'", TextView.class);
        target.inveinco = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_inveinco, "field 'inveinco'", TextView.class);
        target.netprofit = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_netprofit, "field 'netprofit'", TextView.class);
        target.npgrt = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_npgrt, "field 'npgrt'", TextView.class);
        target.probalContainer = Utils.findRequiredView(source, com.soltetec.newstar.R.id.layout_probal, "field 'probalContainer'");
        target.probalDate = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_date_probal, "field 'probalDate'", TextView.class);
        target.naps = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_naps_value, "field 'naps'", TextView.class);
        target.roediluted = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_roediluted_value, "field 'roediluted'", TextView.class);
        target.totalnoncassets = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_totalnoncassets_value, "field 'totalnoncassets'", TextView.class);
        target.totcurrasset = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_totcurrasset_value, "field 'totcurrasset'", TextView.class);
        target.totasset = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_totasset_value, "field 'totasset'", TextView.class);
        target.totalcurrliab = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_totalcurrliab_value, "field 'totalcurrliab'", TextView.class);
        target.totalnoncliab = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_totalnoncliab_value, "field 'totalnoncliab'", TextView.class);
        target.totliab = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_totliab_value, "field 'totliab'", TextView.class);
        target.righaggr = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_righaggr_value, "field 'righaggr'", TextView.class);
        target.procfContainer = Utils.findRequiredView(source, com.soltetec.newstar.R.id.layout_procf, "field 'procfContainer'");
        target.procfDate = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_date_procf, "field 'procfDate'", TextView.class);
        target.cashFlowPerShare = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_cash_flow_per_share, "field 'cashFlowPerShare'", TextView.class);
        target.mananetr = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_mananetr, "field 'mananetr'", TextView.class);
        target.invnetcashflow = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_invnetcashflow, "field 'invnetcashflow'", TextView.class);
        target.finnetcflow = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_finnetcflow, "field 'finnetcflow'", TextView.class);
        // The description names the handler rather than a field, so a missing button is reported
        // as a method binding.
        view = Utils.findRequiredView(source, com.soltetec.newstar.R.id.iv_profit_more, "method 'onClickEvent'");
        viewProfitMore = view;
        // The debouncing listener ignores a click that comes too soon after another, so a quick
        // double tap starts the detail screen once. The tapped view is passed through so
        // onClickEvent can tell the three buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, com.soltetec.newstar.R.id.iv_propert_debt_more, "method 'onClickEvent'");
        viewPropertDebtMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        // This button has no case of its own in onClickEvent and reaches the default branch, type
        // 2.
        view = Utils.findRequiredView(source, com.soltetec.newstar.R.id.iv_cash_flow_more, "method 'onClickEvent'");
        viewCashFlowMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies and clears the field before anything else, so a repeated unbind throws instead of
        // touching already-cleared state.
        FinancialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these keeps a fragment that outlives its view from holding on to the destroyed
        // view tree.
        target.progressContent = null;
        target.proincContainer = null;
        target.proincDate = null;
        target.basiceps = null;
        target.bizinco = null;
        target.tagrt = null;
        target.perprofit = null;
        target.otherbizprof = null;
        target.inveinco = null;
        target.netprofit = null;
        target.npgrt = null;
        target.probalContainer = null;
        target.probalDate = null;
        target.naps = null;
        target.roediluted = null;
        target.totalnoncassets = null;
        target.totcurrasset = null;
        target.totasset = null;
        target.totalcurrliab = null;
        target.totalnoncliab = null;
        target.totliab = null;
        target.righaggr = null;
        target.procfContainer = null;
        target.procfDate = null;
        target.cashFlowPerShare = null;
        target.mananetr = null;
        target.invnetcashflow = null;
        target.finnetcflow = null;

        // Removing the listeners cuts the link from the views to the anonymous listeners, each of
        // which holds the fragment.
        viewProfitMore.setOnClickListener(null);
        viewProfitMore = null;
        viewPropertDebtMore.setOnClickListener(null);
        viewPropertDebtMore = null;
        viewCashFlowMore.setOnClickListener(null);
        viewCashFlowMore = null;
    }
}
