/*
 * Connects every view field of a CashDetailAdapter.CashHolder to a child of its inflated row, then
 * clears those fields again on unbind. CashHolder's constructor calls ButterKnife.bind, which runs
 * this constructor once for each holder. The constructor looks up the ll_tb_container group first,
 * then sixty value text views, then sixty matching views whose ids end in _tb, in the order
 * CashHolder declares them. The target reference is the only state. The constructor sets it and
 * unbind clears it, so the calls must come in that order, and unbind works only once.
 */
package com.soltetec.newstar.module.quote.detail.finance.detail.cash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltetec.newstar.R;

/**
 * ButterKnife.bind finds this class by adding _ViewBinding to the target's binary class name. For
 * the nested CashHolder that name is CashDetailAdapter$CashHolder, which is why this class name
 * contains a dollar sign. Renaming or moving the holder class means renaming this class to match,
 * or bind will not find a binding for it.
 */
public class CashDetailAdapter$CashHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills. It is non-null from construction until unbind, and
     * after unbind a null value marks the bindings as cleared.
     */
    private CashDetailAdapter.CashHolder target;

    /**
     * ButterKnife calls this constructor reflectively with the parameter types (target class,
     * View), so the signature must stay as it is. source is the root view of one row, and every
     * lookup below searches that view's subtree by id.
     */
    public CashDetailAdapter$CashHolder_ViewBinding(CashDetailAdapter.CashHolder target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws IllegalStateException if the id is missing from
        // the searched views or the view is not an instance of the given class. Every id here must
        // therefore exist in item_cash_flow_detail. The quoted text only names the field in that
        // error message. This is the only ViewGroup lookup. The adapter sets its visibility from
        // the expanded and tbEnabled flags.
        target.tbContainerView = Utils.findRequiredViewAsType(source, R.id.ll_tb_container, "field 'tbContainerView'", ViewGroup.class);
        // The value views start here, all looked up as TextView so the adapter can call setText on
        // them without a cast. bindValues fills each one from the Procf.Data field of the same
        // name through formatValue.
        target.tvLaborgetcash = Utils.findRequiredViewAsType(source, R.id.tv_laborgetcash, "field 'tvLaborgetcash'", TextView.class);
        target.tvTaxrefd = Utils.findRequiredViewAsType(source, R.id.tv_taxrefd, "field 'tvTaxrefd'", TextView.class);
        target.tvReceotherbizcash = Utils.findRequiredViewAsType(source, R.id.tv_receotherbizcash, "field 'tvReceotherbizcash'", TextView.class);
        target.tvBizcashinfl = Utils.findRequiredViewAsType(source, R.id.tv_bizcashinfl, "field 'tvBizcashinfl'", TextView.class);
        target.tvLabopayc = Utils.findRequiredViewAsType(source, R.id.tv_labopayc, "field 'tvLabopayc'", TextView.class);
        target.tvPayworkcash = Utils.findRequiredViewAsType(source, R.id.tv_payworkcash, "field 'tvPayworkcash'", TextView.class);
        target.tvPaytax = Utils.findRequiredViewAsType(source, R.id.tv_paytax, "field 'tvPaytax'", TextView.class);
        target.tvPayacticash = Utils.findRequiredViewAsType(source, R.id.tv_payacticash, "field 'tvPayacticash'", TextView.class);
        target.tvBizcashoutf = Utils.findRequiredViewAsType(source, R.id.tv_bizcashoutf, "field 'tvBizcashoutf'", TextView.class);
        target.tvMananetr = Utils.findRequiredViewAsType(source, R.id.tv_mananetr, "field 'tvMananetr'", TextView.class);
        target.tvWithinvgetcash = Utils.findRequiredViewAsType(source, R.id.tv_withinvgetcash, "field 'tvWithinvgetcash'", TextView.class);
        target.tvInveretugetcash = Utils.findRequiredViewAsType(source, R.id.tv_inveretugetcash, "field 'tvInveretugetcash'", TextView.class);
        target.tvFixedassetnetc = Utils.findRequiredViewAsType(source, R.id.tv_fixedassetnetc, "field 'tvFixedassetnetc'", TextView.class);
        target.tvSubsnetc = Utils.findRequiredViewAsType(source, R.id.tv_subsnetc, "field 'tvSubsnetc'", TextView.class);
        target.tvReceinvcash = Utils.findRequiredViewAsType(source, R.id.tv_receinvcash, "field 'tvReceinvcash'", TextView.class);
        target.tvInvcashinfl = Utils.findRequiredViewAsType(source, R.id.tv_invcashinfl, "field 'tvInvcashinfl'", TextView.class);
        target.tvAcquassetcash = Utils.findRequiredViewAsType(source, R.id.tv_acquassetcash, "field 'tvAcquassetcash'", TextView.class);
        target.tvInvpayc = Utils.findRequiredViewAsType(source, R.id.tv_invpayc, "field 'tvInvpayc'", TextView.class);
        target.tvSubspaynetcash = Utils.findRequiredViewAsType(source, R.id.tv_subspaynetcash, "field 'tvSubspaynetcash'", TextView.class);
        target.tvPayinvecash = Utils.findRequiredViewAsType(source, R.id.tv_payinvecash, "field 'tvPayinvecash'", TextView.class);
        target.tvInvcashoutf = Utils.findRequiredViewAsType(source, R.id.tv_invcashoutf, "field 'tvInvcashoutf'", TextView.class);
        target.tvInvnetcashflow = Utils.findRequiredViewAsType(source, R.id.tv_invnetcashflow, "field 'tvInvnetcashflow'", TextView.class);
        target.tvInvrececash = Utils.findRequiredViewAsType(source, R.id.tv_invrececash, "field 'tvInvrececash'", TextView.class);
        target.tvRecefromloan = Utils.findRequiredViewAsType(source, R.id.tv_recefromloan, "field 'tvRecefromloan'", TextView.class);
        target.tvRecefincash = Utils.findRequiredViewAsType(source, R.id.tv_recefincash, "field 'tvRecefincash'", TextView.class);
        target.tvFincashinfl = Utils.findRequiredViewAsType(source, R.id.tv_fincashinfl, "field 'tvFincashinfl'", TextView.class);
        target.tvDebtpaycash = Utils.findRequiredViewAsType(source, R.id.tv_debtpaycash, "field 'tvDebtpaycash'", TextView.class);
        target.tvDiviprofpaycash = Utils.findRequiredViewAsType(source, R.id.tv_diviprofpaycash, "field 'tvDiviprofpaycash'", TextView.class);
        target.tvFinrelacash = Utils.findRequiredViewAsType(source, R.id.tv_finrelacash, "field 'tvFinrelacash'", TextView.class);
        target.tvFincashoutf = Utils.findRequiredViewAsType(source, R.id.tv_fincashoutf, "field 'tvFincashoutf'", TextView.class);
        target.tvFinnetcflow = Utils.findRequiredViewAsType(source, R.id.tv_finnetcflow, "field 'tvFinnetcflow'", TextView.class);
        target.tvChgexchgchgs = Utils.findRequiredViewAsType(source, R.id.tv_chgexchgchgs, "field 'tvChgexchgchgs'", TextView.class);
        target.tvCashnetr = Utils.findRequiredViewAsType(source, R.id.tv_cashnetr, "field 'tvCashnetr'", TextView.class);
        target.tvInicashbala = Utils.findRequiredViewAsType(source, R.id.tv_inicashbala, "field 'tvInicashbala'", TextView.class);
        target.tvFinalcashbala = Utils.findRequiredViewAsType(source, R.id.tv_finalcashbala, "field 'tvFinalcashbala'", TextView.class);
        target.tvNetprofit = Utils.findRequiredViewAsType(source, R.id.tv_netprofit, "field 'tvNetprofit'", TextView.class);
        target.tvAsseimpa = Utils.findRequiredViewAsType(source, R.id.tv_asseimpa, "field 'tvAsseimpa'", TextView.class);
        target.tvAssedepr = Utils.findRequiredViewAsType(source, R.id.tv_assedepr, "field 'tvAssedepr'", TextView.class);
        target.tvIntaasseamor = Utils.findRequiredViewAsType(source, R.id.tv_intaasseamor, "field 'tvIntaasseamor'", TextView.class);
        target.tvLongdefeexpenamor = Utils.findRequiredViewAsType(source, R.id.tv_longdefeexpenamor, "field 'tvLongdefeexpenamor'", TextView.class);
        target.tvDispfixedassetloss = Utils.findRequiredViewAsType(source, R.id.tv_dispfixedassetloss, "field 'tvDispfixedassetloss'", TextView.class);
        target.tvFixedassescraloss = Utils.findRequiredViewAsType(source, R.id.tv_fixedassescraloss, "field 'tvFixedassescraloss'", TextView.class);
        target.tvValuechgloss = Utils.findRequiredViewAsType(source, R.id.tv_valuechgloss, "field 'tvValuechgloss'", TextView.class);
        target.tvFinexpe = Utils.findRequiredViewAsType(source, R.id.tv_finexpe, "field 'tvFinexpe'", TextView.class);
        target.tvInveloss = Utils.findRequiredViewAsType(source, R.id.tv_inveloss, "field 'tvInveloss'", TextView.class);
        target.tvDefetaxassetdecr = Utils.findRequiredViewAsType(source, R.id.tv_defetaxassetdecr, "field 'tvDefetaxassetdecr'", TextView.class);
        target.tvDefetaxliabincr = Utils.findRequiredViewAsType(source, R.id.tv_defetaxliabincr, "field 'tvDefetaxliabincr'", TextView.class);
        target.tvInveredu = Utils.findRequiredViewAsType(source, R.id.tv_inveredu, "field 'tvInveredu'", TextView.class);
        target.tvReceredu = Utils.findRequiredViewAsType(source, R.id.tv_receredu, "field 'tvReceredu'", TextView.class);
        target.tvPayaincr = Utils.findRequiredViewAsType(source, R.id.tv_payaincr, "field 'tvPayaincr'", TextView.class);
        // Although the id and field are named another, the adapter fills this view from the data
        // field called other, both here and in its _tb counterpart.
        target.tvAnother = Utils.findRequiredViewAsType(source, R.id.tv_another, "field 'tvAnother'", TextView.class);
        target.tvBiznetcflow = Utils.findRequiredViewAsType(source, R.id.tv_biznetcflow, "field 'tvBiznetcflow'", TextView.class);
        target.tvDebtintocapi = Utils.findRequiredViewAsType(source, R.id.tv_debtintocapi, "field 'tvDebtintocapi'", TextView.class);
        target.tvExpiconvbd = Utils.findRequiredViewAsType(source, R.id.tv_expiconvbd, "field 'tvExpiconvbd'", TextView.class);
        target.tvFinfixedasset = Utils.findRequiredViewAsType(source, R.id.tv_finfixedasset, "field 'tvFinfixedasset'", TextView.class);
        target.tvCashfinalbala = Utils.findRequiredViewAsType(source, R.id.tv_cashfinalbala, "field 'tvCashfinalbala'", TextView.class);
        target.tvCashopenbala = Utils.findRequiredViewAsType(source, R.id.tv_cashopenbala, "field 'tvCashopenbala'", TextView.class);
        target.tvEqufinalbala = Utils.findRequiredViewAsType(source, R.id.tv_equfinalbala, "field 'tvEqufinalbala'", TextView.class);
        target.tvEquopenbala = Utils.findRequiredViewAsType(source, R.id.tv_equopenbala, "field 'tvEquopenbala'", TextView.class);
        // This is the last of the sixty value views. The block below repeats the same sixty names,
        // with _tb added to each id and Tb added to each field.
        target.tvCashneti = Utils.findRequiredViewAsType(source, R.id.tv_cashneti, "field 'tvCashneti'", TextView.class);
        // The comparison views begin here. bindCompareViews writes a change-rate string and a text
        // color into each one, so they are also looked up as TextView. To add a row, add both ids
        // to the layout, both fields to CashHolder, and one line for each in this constructor and
        // in unbind.
        target.tvLaborgetcashTb = Utils.findRequiredViewAsType(source, R.id.tv_laborgetcash_tb, "field 'tvLaborgetcashTb'", TextView.class);
        target.tvTaxrefdTb = Utils.findRequiredViewAsType(source, R.id.tv_taxrefd_tb, "field 'tvTaxrefdTb'", TextView.class);
        target.tvReceotherbizcashTb = Utils.findRequiredViewAsType(source, R.id.tv_receotherbizcash_tb, "field 'tvReceotherbizcashTb'", TextView.class);
        target.tvBizcashinflTb = Utils.findRequiredViewAsType(source, R.id.tv_bizcashinfl_tb, "field 'tvBizcashinflTb'", TextView.class);
        target.tvLabopaycTb = Utils.findRequiredViewAsType(source, R.id.tv_labopayc_tb, "field 'tvLabopaycTb'", TextView.class);
        target.tvPayworkcashTb = Utils.findRequiredViewAsType(source, R.id.tv_payworkcash_tb, "field 'tvPayworkcashTb'", TextView.class);
        target.tvPaytaxTb = Utils.findRequiredViewAsType(source, R.id.tv_paytax_tb, "field 'tvPaytaxTb'", TextView.class);
        target.tvPayacticashTb = Utils.findRequiredViewAsType(source, R.id.tv_payacticash_tb, "field 'tvPayacticashTb'", TextView.class);
        target.tvBizcashoutfTb = Utils.findRequiredViewAsType(source, R.id.tv_bizcashoutf_tb, "field 'tvBizcashoutfTb'", TextView.class);
        target.tvMananetrTb = Utils.findRequiredViewAsType(source, R.id.tv_mananetr_tb, "field 'tvMananetrTb'", TextView.class);
        target.tvWithinvgetcashTb = Utils.findRequiredViewAsType(source, R.id.tv_withinvgetcash_tb, "field 'tvWithinvgetcashTb'", TextView.class);
        target.tvInveretugetcashTb = Utils.findRequiredViewAsType(source, R.id.tv_inveretugetcash_tb, "field 'tvInveretugetcashTb'", TextView.class);
        target.tvFixedassetnetcTb = Utils.findRequiredViewAsType(source, R.id.tv_fixedassetnetc_tb, "field 'tvFixedassetnetcTb'", TextView.class);
        target.tvSubsnetcTb = Utils.findRequiredViewAsType(source, R.id.tv_subsnetc_tb, "field 'tvSubsnetcTb'", TextView.class);
        target.tvReceinvcashTb = Utils.findRequiredViewAsType(source, R.id.tv_receinvcash_tb, "field 'tvReceinvcashTb'", TextView.class);
        target.tvInvcashinflTb = Utils.findRequiredViewAsType(source, R.id.tv_invcashinfl_tb, "field 'tvInvcashinflTb'", TextView.class);
        target.tvAcquassetcashTb = Utils.findRequiredViewAsType(source, R.id.tv_acquassetcash_tb, "field 'tvAcquassetcashTb'", TextView.class);
        target.tvInvpaycTb = Utils.findRequiredViewAsType(source, R.id.tv_invpayc_tb, "field 'tvInvpaycTb'", TextView.class);
        target.tvSubspaynetcashTb = Utils.findRequiredViewAsType(source, R.id.tv_subspaynetcash_tb, "field 'tvSubspaynetcashTb'", TextView.class);
        target.tvPayinvecashTb = Utils.findRequiredViewAsType(source, R.id.tv_payinvecash_tb, "field 'tvPayinvecashTb'", TextView.class);
        target.tvInvcashoutfTb = Utils.findRequiredViewAsType(source, R.id.tv_invcashoutf_tb, "field 'tvInvcashoutfTb'", TextView.class);
        target.tvInvnetcashflowTb = Utils.findRequiredViewAsType(source, R.id.tv_invnetcashflow_tb, "field 'tvInvnetcashflowTb'", TextView.class);
        target.tvInvrececashTb = Utils.findRequiredViewAsType(source, R.id.tv_invrececash_tb, "field 'tvInvrececashTb'", TextView.class);
        target.tvRecefromloanTb = Utils.findRequiredViewAsType(source, R.id.tv_recefromloan_tb, "field 'tvRecefromloanTb'", TextView.class);
        target.tvRecefincashTb = Utils.findRequiredViewAsType(source, R.id.tv_recefincash_tb, "field 'tvRecefincashTb'", TextView.class);
        target.tvFincashinflTb = Utils.findRequiredViewAsType(source, R.id.tv_fincashinfl_tb, "field 'tvFincashinflTb'", TextView.class);
        target.tvDebtpaycashTb = Utils.findRequiredViewAsType(source, R.id.tv_debtpaycash_tb, "field 'tvDebtpaycashTb'", TextView.class);
        target.tvDiviprofpaycashTb = Utils.findRequiredViewAsType(source, R.id.tv_diviprofpaycash_tb, "field 'tvDiviprofpaycashTb'", TextView.class);
        target.tvFinrelacashTb = Utils.findRequiredViewAsType(source, R.id.tv_finrelacash_tb, "field 'tvFinrelacashTb'", TextView.class);
        target.tvFincashoutfTb = Utils.findRequiredViewAsType(source, R.id.tv_fincashoutf_tb, "field 'tvFincashoutfTb'", TextView.class);
        target.tvFinnetcflowTb = Utils.findRequiredViewAsType(source, R.id.tv_finnetcflow_tb, "field 'tvFinnetcflowTb'", TextView.class);
        target.tvChgexchgchgsTb = Utils.findRequiredViewAsType(source, R.id.tv_chgexchgchgs_tb, "field 'tvChgexchgchgsTb'", TextView.class);
        target.tvCashnetrTb = Utils.findRequiredViewAsType(source, R.id.tv_cashnetr_tb, "field 'tvCashnetrTb'", TextView.class);
        target.tvInicashbalaTb = Utils.findRequiredViewAsType(source, R.id.tv_inicashbala_tb, "field 'tvInicashbalaTb'", TextView.class);
        target.tvFinalcashbalaTb = Utils.findRequiredViewAsType(source, R.id.tv_finalcashbala_tb, "field 'tvFinalcashbalaTb'", TextView.class);
        target.tvNetprofitTb = Utils.findRequiredViewAsType(source, R.id.tv_netprofit_tb, "field 'tvNetprofitTb'", TextView.class);
        target.tvAsseimpaTb = Utils.findRequiredViewAsType(source, R.id.tv_asseimpa_tb, "field 'tvAsseimpaTb'", TextView.class);
        target.tvAssedeprTb = Utils.findRequiredViewAsType(source, R.id.tv_assedepr_tb, "field 'tvAssedeprTb'", TextView.class);
        target.tvIntaasseamorTb = Utils.findRequiredViewAsType(source, R.id.tv_intaasseamor_tb, "field 'tvIntaasseamorTb'", TextView.class);
        target.tvLongdefeexpenamorTb = Utils.findRequiredViewAsType(source, R.id.tv_longdefeexpenamor_tb, "field 'tvLongdefeexpenamorTb'", TextView.class);
        target.tvDispfixedassetlossTb = Utils.findRequiredViewAsType(source, R.id.tv_dispfixedassetloss_tb, "field 'tvDispfixedassetlossTb'", TextView.class);
        target.tvFixedassescralossTb = Utils.findRequiredViewAsType(source, R.id.tv_fixedassescraloss_tb, "field 'tvFixedassescralossTb'", TextView.class);
        target.tvValuechglossTb = Utils.findRequiredViewAsType(source, R.id.tv_valuechgloss_tb, "field 'tvValuechglossTb'", TextView.class);
        target.tvFinexpeTb = Utils.findRequiredViewAsType(source, R.id.tv_finexpe_tb, "field 'tvFinexpeTb'", TextView.class);
        target.tvInvelossTb = Utils.findRequiredViewAsType(source, R.id.tv_inveloss_tb, "field 'tvInvelossTb'", TextView.class);
        target.tvDefetaxassetdecrTb = Utils.findRequiredViewAsType(source, R.id.tv_defetaxassetdecr_tb, "field 'tvDefetaxassetdecrTb'", TextView.class);
        target.tvDefetaxliabincrTb = Utils.findRequiredViewAsType(source, R.id.tv_defetaxliabincr_tb, "field 'tvDefetaxliabincrTb'", TextView.class);
        target.tvInvereduTb = Utils.findRequiredViewAsType(source, R.id.tv_inveredu_tb, "field 'tvInvereduTb'", TextView.class);
        target.tvRecereduTb = Utils.findRequiredViewAsType(source, R.id.tv_receredu_tb, "field 'tvRecereduTb'", TextView.class);
        target.tvPayaincrTb = Utils.findRequiredViewAsType(source, R.id.tv_payaincr_tb, "field 'tvPayaincrTb'", TextView.class);
        target.tvAnotherTb = Utils.findRequiredViewAsType(source, R.id.tv_another_tb, "field 'tvAnotherTb'", TextView.class);
        target.tvBiznetcflowTb = Utils.findRequiredViewAsType(source, R.id.tv_biznetcflow_tb, "field 'tvBiznetcflowTb'", TextView.class);
        target.tvDebtintocapiTb = Utils.findRequiredViewAsType(source, R.id.tv_debtintocapi_tb, "field 'tvDebtintocapiTb'", TextView.class);
        target.tvExpiconvbdTb = Utils.findRequiredViewAsType(source, R.id.tv_expiconvbd_tb, "field 'tvExpiconvbdTb'", TextView.class);
        target.tvFinfixedassetTb = Utils.findRequiredViewAsType(source, R.id.tv_finfixedasset_tb, "field 'tvFinfixedassetTb'", TextView.class);
        target.tvCashfinalbalaTb = Utils.findRequiredViewAsType(source, R.id.tv_cashfinalbala_tb, "field 'tvCashfinalbalaTb'", TextView.class);
        target.tvCashopenbalaTb = Utils.findRequiredViewAsType(source, R.id.tv_cashopenbala_tb, "field 'tvCashopenbalaTb'", TextView.class);
        target.tvEqufinalbalaTb = Utils.findRequiredViewAsType(source, R.id.tv_equfinalbala_tb, "field 'tvEqufinalbalaTb'", TextView.class);
        target.tvEquopenbalaTb = Utils.findRequiredViewAsType(source, R.id.tv_equopenbala_tb, "field 'tvEquopenbalaTb'", TextView.class);
        // When this line finishes, every annotated field of CashHolder has been assigned, and a
        // missing id would already have stopped construction with an exception.
        target.tvCashnetiTb = Utils.findRequiredViewAsType(source, R.id.tv_cashneti_tb, "field 'tvCashnetiTb'", TextView.class);
    }

    /**
     * Drops every view reference the holder has, so the holder no longer keeps the row's views
     * reachable through its fields. After this runs, every one of those fields reads null.
     */
    @Override
    public void unbind() {
        // The field is copied into a local before it is cleared, so the method can mark the
        // binding as cleared first and still reach the holder for the assignments below.
        CashDetailAdapter.CashHolder target = this.target;
        // A second call finds target already null and throws IllegalStateException, so each
        // binding can be released once only.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the order the constructor assigned them. This list of one container
        // plus one hundred twenty text views must stay in step with the constructor, because any
        // field left out here keeps its view referenced after unbind.
        target.tbContainerView = null;
        target.tvLaborgetcash = null;
        target.tvTaxrefd = null;
        target.tvReceotherbizcash = null;
        target.tvBizcashinfl = null;
        target.tvLabopayc = null;
        target.tvPayworkcash = null;
        target.tvPaytax = null;
        target.tvPayacticash = null;
        target.tvBizcashoutf = null;
        target.tvMananetr = null;
        target.tvWithinvgetcash = null;
        target.tvInveretugetcash = null;
        target.tvFixedassetnetc = null;
        target.tvSubsnetc = null;
        target.tvReceinvcash = null;
        target.tvInvcashinfl = null;
        target.tvAcquassetcash = null;
        target.tvInvpayc = null;
        target.tvSubspaynetcash = null;
        target.tvPayinvecash = null;
        target.tvInvcashoutf = null;
        target.tvInvnetcashflow = null;
        target.tvInvrececash = null;
        target.tvRecefromloan = null;
        target.tvRecefincash = null;
        target.tvFincashinfl = null;
        target.tvDebtpaycash = null;
        target.tvDiviprofpaycash = null;
        target.tvFinrelacash = null;
        target.tvFincashoutf = null;
        target.tvFinnetcflow = null;
        target.tvChgexchgchgs = null;
        target.tvCashnetr = null;
        target.tvInicashbala = null;
        target.tvFinalcashbala = null;
        target.tvNetprofit = null;
        target.tvAsseimpa = null;
        target.tvAssedepr = null;
        target.tvIntaasseamor = null;
        target.tvLongdefeexpenamor = null;
        target.tvDispfixedassetloss = null;
        target.tvFixedassescraloss = null;
        target.tvValuechgloss = null;
        target.tvFinexpe = null;
        target.tvInveloss = null;
        target.tvDefetaxassetdecr = null;
        target.tvDefetaxliabincr = null;
        target.tvInveredu = null;
        target.tvReceredu = null;
        target.tvPayaincr = null;
        target.tvAnother = null;
        target.tvBiznetcflow = null;
        target.tvDebtintocapi = null;
        target.tvExpiconvbd = null;
        target.tvFinfixedasset = null;
        target.tvCashfinalbala = null;
        target.tvCashopenbala = null;
        target.tvEqufinalbala = null;
        target.tvEquopenbala = null;
        target.tvCashneti = null;
        // Second block: the same sixty names as above, each with Tb added.
        target.tvLaborgetcashTb = null;
        target.tvTaxrefdTb = null;
        target.tvReceotherbizcashTb = null;
        target.tvBizcashinflTb = null;
        target.tvLabopaycTb = null;
        target.tvPayworkcashTb = null;
        target.tvPaytaxTb = null;
        target.tvPayacticashTb = null;
        target.tvBizcashoutfTb = null;
        target.tvMananetrTb = null;
        target.tvWithinvgetcashTb = null;
        target.tvInveretugetcashTb = null;
        target.tvFixedassetnetcTb = null;
        target.tvSubsnetcTb = null;
        target.tvReceinvcashTb = null;
        target.tvInvcashinflTb = null;
        target.tvAcquassetcashTb = null;
        target.tvInvpaycTb = null;
        target.tvSubspaynetcashTb = null;
        target.tvPayinvecashTb = null;
        target.tvInvcashoutfTb = null;
        target.tvInvnetcashflowTb = null;
        target.tvInvrececashTb = null;
        target.tvRecefromloanTb = null;
        target.tvRecefincashTb = null;
        target.tvFincashinflTb = null;
        target.tvDebtpaycashTb = null;
        target.tvDiviprofpaycashTb = null;
        target.tvFinrelacashTb = null;
        target.tvFincashoutfTb = null;
        target.tvFinnetcflowTb = null;
        target.tvChgexchgchgsTb = null;
        target.tvCashnetrTb = null;
        target.tvInicashbalaTb = null;
        target.tvFinalcashbalaTb = null;
        target.tvNetprofitTb = null;
        target.tvAsseimpaTb = null;
        target.tvAssedeprTb = null;
        target.tvIntaasseamorTb = null;
        target.tvLongdefeexpenamorTb = null;
        target.tvDispfixedassetlossTb = null;
        target.tvFixedassescralossTb = null;
        target.tvValuechglossTb = null;
        target.tvFinexpeTb = null;
        target.tvInvelossTb = null;
        target.tvDefetaxassetdecrTb = null;
        target.tvDefetaxliabincrTb = null;
        target.tvInvereduTb = null;
        target.tvRecereduTb = null;
        target.tvPayaincrTb = null;
        target.tvAnotherTb = null;
        target.tvBiznetcflowTb = null;
        target.tvDebtintocapiTb = null;
        target.tvExpiconvbdTb = null;
        target.tvFinfixedassetTb = null;
        target.tvCashfinalbalaTb = null;
        target.tvCashopenbalaTb = null;
        target.tvEqufinalbalaTb = null;
        target.tvEquopenbalaTb = null;
        // After this last assignment every field the constructor set is null again, which matches
        // the state of the holder before binding.
        target.tvCashnetiTb = null;
    }
}
