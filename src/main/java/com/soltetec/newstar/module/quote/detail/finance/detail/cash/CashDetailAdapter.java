/*
 * Shows a list of Procf.Data entries in a RecyclerView, one item_cash_flow_detail row per entry,
 * with each of sixty string fields formatted as a signed amount. When the view is expanded and the
 * caller has enabled the comparison column, each row also shows, for every field, the percentage
 * change against the next entry in the list, colored according to that change. The comparison is
 * made only if the next entry's end date falls in the calendar year just before this one. setData,
 * setTbEnabled and toggleExpanded set the state that onBindViewHolder reads; it calls bindValues,
 * then calls bindCompareViews only when the row is expanded. Because the comparison looks only at
 * position + 1, a list must run from newest to oldest for any comparison to appear.
 */
package com.soltetec.newstar.module.quote.detail.finance.detail.cash;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.NBApplication;
import com.sina.ggt.httpprovider.data.Procf;
import com.sina.ggt.skin.IThemeResource;

import java.util.List;

/**
 * The adapter is declared with the raw RecyclerView.Adapter type. That is why onCreateViewHolder
 * returns the base ViewHolder type and onBindViewHolder casts back to CashHolder.
 */
public class CashDetailAdapter extends RecyclerView.Adapter {

    /**
     * Rows in display order. This is null until setData is called, and getItem and getItemCount
     * treat null as an empty list. The list is stored by reference, so later edits to the caller's
     * list reach the screen only when the adapter is next notified.
     */
    private List<Procf.Data> dataList;

    /**
     * Caller's switch for the comparison column. It shows the column only together with expanded,
     * and changing it alone does not redraw anything.
     */
    private boolean tbEnabled;

    /**
     * Starts false, so a new adapter shows values only until toggleExpanded is called.
     */
    private boolean expanded;

    /**
     * Turns color resource ids into theme colors in changeColor. It is read only when both
     * compared values are present.
     */
    private IThemeResource themeResource;

    /**
     * The resource is stored without a null check. It is used only when changeColor reaches one of
     * its theme branches, so a null here fails only once comparisons are drawn.
     */
    public CashDetailAdapter(IThemeResource resource) {
        themeResource= resource;
    }

    /**
     * Replaces the whole list and rebinds every visible row. Passing null shows an empty list,
     * because getItemCount then returns zero.
     */
    public void setData(List<Procf.Data> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the new value takes effect at the next bind, such as after
     * setData or toggleExpanded. Set it before setData for the first layout to use it.
     */
    public void setTbEnabled(boolean tbEnabled) {
        this.tbEnabled = tbEnabled;
    }

    /**
     * Flips the state and rebinds every row, because each row's container visibility and
     * comparison texts depend on this flag.
     */
    public void toggleExpanded() {
        expanded = !expanded;
        notifyDataSetChanged();
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot set to false because RecyclerView attaches the row itself.
        // The CashHolder constructor then binds all one hundred twenty-one views, so every id must
        // be present in this layout.
        return new CashHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_flow_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a CashHolder for every view type.
        CashHolder cashHolder = (CashHolder) holder;
        // Visibility is set on every bind because holders are recycled. Without this line, a
        // holder last bound while expanded would keep its container visible after collapsing, and
        // the reverse.
        cashHolder.tbContainerView.setVisibility(this.expanded && tbEnabled ? View.VISIBLE : View.GONE);
        // RecyclerView binds only positions below getItemCount, so item is non-null here. next is
        // null for the last row, because getItem returns null past the end instead of throwing.
        Procf.Data item = this.getItem(position);
        Procf.Data next = getItem(position + 1);
        // Values are written in every state, while the comparison views are rewritten only in the
        // branch below. When collapsed, or when tbEnabled is false, the _tb views keep the text
        // and color from an earlier bind.
        bindValues(cashHolder, item);
        if (this.expanded && tbEnabled) {
            // Only compare against the next item when it is the same period one year earlier
            Procf.Data compare = null;
            if (next != null) {
                // Only calendar years are compared, not full dates. An item ending in year Y
                // matches a next entry ending anywhere in year Y - 1, whatever the month. A next
                // entry from year Y - 2, or from the same year Y, leaves compare null. Both
                // entries need a non-null end date for these calls.
                int year = item.getEndDateTime().minusYears(1).getYear();
                int historyRptYear = next.getEndDateTime().getYear();
                if (year == historyRptYear) {
                    compare = next;
                }
            }
            // compare may be null here, for the last row or when the next entry is not from the
            // previous year. bindCompareViews then writes -- with the zero-rate color into every
            // comparison view.
            bindCompareViews(cashHolder, item, compare);
        }
    }

    public Procf.Data getItem(int position) {
        // Returns null for a null list and for any position at or past the end. This lets
        // onBindViewHolder ask for position + 1 on the last row without a size check of its own.
        return dataList != null && dataList.size() > position ? dataList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // Zero before setData is called, or after it is given null.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Turns one stored numeric string into display text. A null or empty string gives --. Any
     * other value must parse as a double, or Double.valueOf throws NumberFormatException during
     * binding. The sign is split off so formatAmount only receives non-negative input. For
     * example, -1500 becomes - followed by formatAmount(1500.0).
     */
    private String formatValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "--";
        }
        Double v = Double.valueOf(value);
        // Zero takes this branch, so it is never shown with a minus sign.
        if (v >= 0) {
            return QuotationFormatUtils.formatAmount(v);
        } else {
            return "-" + QuotationFormatUtils.formatAmount(Math.abs(v));
        }
    }

    /**
     * Percentage change from compare to item. It divides by the absolute value of compare, so the
     * sign shows the direction of change even when compare is negative. Example: item 150 and
     * compare 100 give (150 - 100) / 100 * 100 = 50. Item -50 and compare -100 give (-50 + 100) /
     * 100 * 100 = 50, a rise, where dividing by the raw -100 would give -50. Both strings must
     * parse as doubles.
     */
    private String formatChangeRate(String item, String compare) {
        // Either side missing gives -- instead of a rate. changeColor then gives that view the
        // zero-rate color.
        if (TextUtils.isEmpty(item) || TextUtils.isEmpty(compare)) {
            return "--";
        }
        Double iv = Double.valueOf(item);
        Double c = Double.valueOf(compare);
        // A zero base has no defined rate. Returning -- here avoids showing the Infinity or NaN
        // that the division would produce.
        if (c == 0) {
            return "--";
        }
        double rate = (iv - c) / Math.abs(c) * 100;
        // The percent sign is added here, after QuotationFormatUtils has formatted the bare
        // number. For the example above the text is the formatted 50 followed by %.
        return QuotationFormatUtils.formatNumber(rate, true, 2) + "%";
    }

    /**
     * Uses the same branches and rate as formatChangeRate, so each comparison view's color matches
     * its text. A missing value or a zero base maps to the color for a zero rate, and any other
     * pair is colored by its rate. Example: item 80 and compare 100 give (80 - 100) / 100 * 100 =
     * -20, passed to getColorResId as -20f.
     */
    private int changeColor(String item, String compare) {
        if (TextUtils.isEmpty(item) || TextUtils.isEmpty(compare)) {
            // This branch takes the color directly from QuotationFormatUtils.getColor, without
            // themeResource, unlike the two theme branches below.
            return QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F);
        }
        Double iv = Double.valueOf(item);
        Double c = Double.valueOf(compare);
        // For a zero base the rate is undefined, so the color id for a zero rate is resolved
        // through the theme instead.
        if (c == 0) {
            return this.themeResource.getThemeColor(QuotationFormatUtils.getColorResId(NBApplication.getInstance(), 0.0F));
        }

        // This is the same formula as in formatChangeRate, computed again here. The two must
        // change together, or a view's color could disagree with its text.
        double rate = (iv - c) / Math.abs(c) * 100;
        // The rate is narrowed to float for getColorResId. The color resource id that call returns
        // is then resolved by themeResource, so the shade follows the current theme.
        return this.themeResource.getThemeColor(QuotationFormatUtils.getColorResId(NBApplication.getInstance(), (float) rate));
    }

    /**
     * Writes each of the sixty value views from its matching Procf.Data string field through
     * formatValue, so item must be non-null. To add a field, add a line here, a line in
     * bindCompareViews, and the view pair in CashHolder, its binding and the layout.
     */
    private void bindValues(CashHolder holder, Procf.Data item) {
        holder.tvLaborgetcash.setText(formatValue(item.laborgetcash));
        holder.tvTaxrefd.setText(formatValue(item.taxrefd));
        holder.tvReceotherbizcash.setText(formatValue(item.receotherbizcash));
        holder.tvBizcashinfl.setText(formatValue(item.bizcashinfl));
        holder.tvLabopayc.setText(formatValue(item.labopayc));
        holder.tvPayworkcash.setText(formatValue(item.payworkcash));
        holder.tvPaytax.setText(formatValue(item.paytax));
        holder.tvPayacticash.setText(formatValue(item.payacticash));
        holder.tvBizcashoutf.setText(formatValue(item.bizcashoutf));
        holder.tvMananetr.setText(formatValue(item.mananetr));
        holder.tvWithinvgetcash.setText(formatValue(item.withinvgetcash));
        holder.tvInveretugetcash.setText(formatValue(item.inveretugetcash));
        holder.tvFixedassetnetc.setText(formatValue(item.fixedassetnetc));
        holder.tvSubsnetc.setText(formatValue(item.subsnetc));
        holder.tvReceinvcash.setText(formatValue(item.receinvcash));
        holder.tvInvcashinfl.setText(formatValue(item.invcashinfl));
        holder.tvAcquassetcash.setText(formatValue(item.acquassetcash));
        holder.tvInvpayc.setText(formatValue(item.invpayc));
        holder.tvSubspaynetcash.setText(formatValue(item.subspaynetcash));
        holder.tvPayinvecash.setText(formatValue(item.payinvecash));
        holder.tvInvcashoutf.setText(formatValue(item.invcashoutf));
        holder.tvInvnetcashflow.setText(formatValue(item.invnetcashflow));
        holder.tvInvrececash.setText(formatValue(item.invrececash));
        holder.tvRecefromloan.setText(formatValue(item.recefromloan));
        holder.tvRecefincash.setText(formatValue(item.recefincash));
        holder.tvFincashinfl.setText(formatValue(item.fincashinfl));
        holder.tvDebtpaycash.setText(formatValue(item.debtpaycash));
        holder.tvDiviprofpaycash.setText(formatValue(item.diviprofpaycash));
        holder.tvFinrelacash.setText(formatValue(item.finrelacash));
        holder.tvFincashoutf.setText(formatValue(item.fincashoutf));
        holder.tvFinnetcflow.setText(formatValue(item.finnetcflow));
        holder.tvChgexchgchgs.setText(formatValue(item.chgexchgchgs));
        holder.tvCashnetr.setText(formatValue(item.cashnetr));
        holder.tvInicashbala.setText(formatValue(item.inicashbala));
        holder.tvFinalcashbala.setText(formatValue(item.finalcashbala));
        holder.tvNetprofit.setText(formatValue(item.netprofit));
        holder.tvAsseimpa.setText(formatValue(item.asseimpa));
        holder.tvAssedepr.setText(formatValue(item.assedepr));
        holder.tvIntaasseamor.setText(formatValue(item.intaasseamor));
        holder.tvLongdefeexpenamor.setText(formatValue(item.longdefeexpenamor));
        holder.tvDispfixedassetloss.setText(formatValue(item.dispfixedassetloss));
        holder.tvFixedassescraloss.setText(formatValue(item.fixedassescraloss));
        holder.tvValuechgloss.setText(formatValue(item.valuechgloss));
        holder.tvFinexpe.setText(formatValue(item.finexpe));
        holder.tvInveloss.setText(formatValue(item.inveloss));
        holder.tvDefetaxassetdecr.setText(formatValue(item.defetaxassetdecr));
        holder.tvDefetaxliabincr.setText(formatValue(item.defetaxliabincr));
        holder.tvInveredu.setText(formatValue(item.inveredu));
        holder.tvReceredu.setText(formatValue(item.receredu));
        holder.tvPayaincr.setText(formatValue(item.payaincr));
        // The view named tvAnother shows the data field other.
        holder.tvAnother.setText(formatValue(item.other));
        holder.tvBiznetcflow.setText(formatValue(item.biznetcflow));
        holder.tvDebtintocapi.setText(formatValue(item.debtintocapi));
        holder.tvExpiconvbd.setText(formatValue(item.expiconvbd));
        holder.tvFinfixedasset.setText(formatValue(item.finfixedasset));
        holder.tvCashfinalbala.setText(formatValue(item.cashfinalbala));
        holder.tvCashopenbala.setText(formatValue(item.cashopenbala));
        holder.tvEqufinalbala.setText(formatValue(item.equfinalbala));
        holder.tvEquopenbala.setText(formatValue(item.equopenbala));
        holder.tvCashneti.setText(formatValue(item.cashneti));
    }

    /**
     * For each of the sixty fields, writes the change rate of item against compare into that
     * field's Tb view and colors the view with changeColor. When compare is null every view gets
     * -- and the color from QuotationFormatUtils.getColor at a zero rate. That is the same text
     * and color a single missing value produces.
     */
    private void bindCompareViews(CashHolder holder, Procf.Data item, Procf.Data compare) {
        // Each field takes two lines, text first and then color. Both lines check compare for null
        // and must name the same field on item and on compare, or the text and color would
        // describe different values.
        holder.tvLaborgetcashTb.setText(compare == null ? "--" : formatChangeRate(item.laborgetcash, compare.laborgetcash));
        holder.tvLaborgetcashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.laborgetcash, compare.laborgetcash));
        holder.tvTaxrefdTb.setText(compare == null ? "--" : formatChangeRate(item.taxrefd, compare.taxrefd));
        holder.tvTaxrefdTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.taxrefd, compare.taxrefd));
        holder.tvReceotherbizcashTb.setText(compare == null ? "--" : formatChangeRate(item.receotherbizcash, compare.receotherbizcash));
        holder.tvReceotherbizcashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.receotherbizcash, compare.receotherbizcash));
        holder.tvBizcashinflTb.setText(compare == null ? "--" : formatChangeRate(item.bizcashinfl, compare.bizcashinfl));
        holder.tvBizcashinflTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.bizcashinfl, compare.bizcashinfl));
        holder.tvLabopaycTb.setText(compare == null ? "--" : formatChangeRate(item.labopayc, compare.labopayc));
        holder.tvLabopaycTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.labopayc, compare.labopayc));
        holder.tvPayworkcashTb.setText(compare == null ? "--" : formatChangeRate(item.payworkcash, compare.payworkcash));
        holder.tvPayworkcashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.payworkcash, compare.payworkcash));
        holder.tvPaytaxTb.setText(compare == null ? "--" : formatChangeRate(item.paytax, compare.paytax));
        holder.tvPaytaxTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.paytax, compare.paytax));
        holder.tvPayacticashTb.setText(compare == null ? "--" : formatChangeRate(item.payacticash, compare.payacticash));
        holder.tvPayacticashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.payacticash, compare.payacticash));
        holder.tvBizcashoutfTb.setText(compare == null ? "--" : formatChangeRate(item.bizcashoutf, compare.bizcashoutf));
        holder.tvBizcashoutfTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.bizcashoutf, compare.bizcashoutf));
        holder.tvMananetrTb.setText(compare == null ? "--" : formatChangeRate(item.mananetr, compare.mananetr));
        holder.tvMananetrTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.mananetr, compare.mananetr));
        holder.tvWithinvgetcashTb.setText(compare == null ? "--" : formatChangeRate(item.withinvgetcash, compare.withinvgetcash));
        holder.tvWithinvgetcashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.withinvgetcash, compare.withinvgetcash));
        holder.tvInveretugetcashTb.setText(compare == null ? "--" : formatChangeRate(item.inveretugetcash, compare.inveretugetcash));
        holder.tvInveretugetcashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.inveretugetcash, compare.inveretugetcash));
        holder.tvFixedassetnetcTb.setText(compare == null ? "--" : formatChangeRate(item.fixedassetnetc, compare.fixedassetnetc));
        holder.tvFixedassetnetcTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.fixedassetnetc, compare.fixedassetnetc));
        holder.tvSubsnetcTb.setText(compare == null ? "--" : formatChangeRate(item.subsnetc, compare.subsnetc));
        holder.tvSubsnetcTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.subsnetc, compare.subsnetc));
        holder.tvReceinvcashTb.setText(compare == null ? "--" : formatChangeRate(item.receinvcash, compare.receinvcash));
        holder.tvReceinvcashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.receinvcash, compare.receinvcash));
        holder.tvInvcashinflTb.setText(compare == null ? "--" : formatChangeRate(item.invcashinfl, compare.invcashinfl));
        holder.tvInvcashinflTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.invcashinfl, compare.invcashinfl));
        holder.tvAcquassetcashTb.setText(compare == null ? "--" : formatChangeRate(item.acquassetcash, compare.acquassetcash));
        holder.tvAcquassetcashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.acquassetcash, compare.acquassetcash));
        holder.tvInvpaycTb.setText(compare == null ? "--" : formatChangeRate(item.invpayc, compare.invpayc));
        holder.tvInvpaycTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.invpayc, compare.invpayc));
        holder.tvSubspaynetcashTb.setText(compare == null ? "--" : formatChangeRate(item.subspaynetcash, compare.subspaynetcash));
        holder.tvSubspaynetcashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.subspaynetcash, compare.subspaynetcash));
        holder.tvPayinvecashTb.setText(compare == null ? "--" : formatChangeRate(item.payinvecash, compare.payinvecash));
        holder.tvPayinvecashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.payinvecash, compare.payinvecash));
        holder.tvInvcashoutfTb.setText(compare == null ? "--" : formatChangeRate(item.invcashoutf, compare.invcashoutf));
        holder.tvInvcashoutfTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.invcashoutf, compare.invcashoutf));
        holder.tvInvnetcashflowTb.setText(compare == null ? "--" : formatChangeRate(item.invnetcashflow, compare.invnetcashflow));
        holder.tvInvnetcashflowTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.invnetcashflow, compare.invnetcashflow));
        holder.tvInvrececashTb.setText(compare == null ? "--" : formatChangeRate(item.invrececash, compare.invrececash));
        holder.tvInvrececashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.invrececash, compare.invrececash));
        holder.tvRecefromloanTb.setText(compare == null ? "--" : formatChangeRate(item.recefromloan, compare.recefromloan));
        holder.tvRecefromloanTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.recefromloan, compare.recefromloan));
        holder.tvRecefincashTb.setText(compare == null ? "--" : formatChangeRate(item.recefincash, compare.recefincash));
        holder.tvRecefincashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.recefincash, compare.recefincash));
        holder.tvFincashinflTb.setText(compare == null ? "--" : formatChangeRate(item.fincashinfl, compare.fincashinfl));
        holder.tvFincashinflTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.fincashinfl, compare.fincashinfl));
        holder.tvDebtpaycashTb.setText(compare == null ? "--" : formatChangeRate(item.debtpaycash, compare.debtpaycash));
        holder.tvDebtpaycashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.debtpaycash, compare.debtpaycash));
        holder.tvDiviprofpaycashTb.setText(compare == null ? "--" : formatChangeRate(item.diviprofpaycash, compare.diviprofpaycash));
        holder.tvDiviprofpaycashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.diviprofpaycash, compare.diviprofpaycash));
        holder.tvFinrelacashTb.setText(compare == null ? "--" : formatChangeRate(item.finrelacash, compare.finrelacash));
        holder.tvFinrelacashTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.finrelacash, compare.finrelacash));
        holder.tvFincashoutfTb.setText(compare == null ? "--" : formatChangeRate(item.fincashoutf, compare.fincashoutf));
        holder.tvFincashoutfTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.fincashoutf, compare.fincashoutf));
        holder.tvFinnetcflowTb.setText(compare == null ? "--" : formatChangeRate(item.finnetcflow, compare.finnetcflow));
        holder.tvFinnetcflowTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.finnetcflow, compare.finnetcflow));
        holder.tvChgexchgchgsTb.setText(compare == null ? "--" : formatChangeRate(item.chgexchgchgs, compare.chgexchgchgs));
        holder.tvChgexchgchgsTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.chgexchgchgs, compare.chgexchgchgs));
        holder.tvCashnetrTb.setText(compare == null ? "--" : formatChangeRate(item.cashnetr, compare.cashnetr));
        holder.tvCashnetrTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.cashnetr, compare.cashnetr));
        holder.tvInicashbalaTb.setText(compare == null ? "--" : formatChangeRate(item.inicashbala, compare.inicashbala));
        holder.tvInicashbalaTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.inicashbala, compare.inicashbala));
        holder.tvFinalcashbalaTb.setText(compare == null ? "--" : formatChangeRate(item.finalcashbala, compare.finalcashbala));
        holder.tvFinalcashbalaTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.finalcashbala, compare.finalcashbala));
        holder.tvNetprofitTb.setText(compare == null ? "--" : formatChangeRate(item.netprofit, compare.netprofit));
        holder.tvNetprofitTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.netprofit, compare.netprofit));
        holder.tvAsseimpaTb.setText(compare == null ? "--" : formatChangeRate(item.asseimpa, compare.asseimpa));
        holder.tvAsseimpaTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.asseimpa, compare.asseimpa));
        holder.tvAssedeprTb.setText(compare == null ? "--" : formatChangeRate(item.assedepr, compare.assedepr));
        holder.tvAssedeprTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.assedepr, compare.assedepr));
        holder.tvIntaasseamorTb.setText(compare == null ? "--" : formatChangeRate(item.intaasseamor, compare.intaasseamor));
        holder.tvIntaasseamorTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.intaasseamor, compare.intaasseamor));
        holder.tvLongdefeexpenamorTb.setText(compare == null ? "--" : formatChangeRate(item.longdefeexpenamor, compare.longdefeexpenamor));
        holder.tvLongdefeexpenamorTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.longdefeexpenamor, compare.longdefeexpenamor));
        holder.tvDispfixedassetlossTb.setText(compare == null ? "--" : formatChangeRate(item.dispfixedassetloss, compare.dispfixedassetloss));
        holder.tvDispfixedassetlossTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.dispfixedassetloss, compare.dispfixedassetloss));
        holder.tvFixedassescralossTb.setText(compare == null ? "--" : formatChangeRate(item.fixedassescraloss, compare.fixedassescraloss));
        holder.tvFixedassescralossTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.fixedassescraloss, compare.fixedassescraloss));
        holder.tvValuechglossTb.setText(compare == null ? "--" : formatChangeRate(item.valuechgloss, compare.valuechgloss));
        holder.tvValuechglossTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.valuechgloss, compare.valuechgloss));
        holder.tvFinexpeTb.setText(compare == null ? "--" : formatChangeRate(item.finexpe, compare.finexpe));
        holder.tvFinexpeTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.finexpe, compare.finexpe));
        holder.tvInvelossTb.setText(compare == null ? "--" : formatChangeRate(item.inveloss, compare.inveloss));
        holder.tvInvelossTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.inveloss, compare.inveloss));
        holder.tvDefetaxassetdecrTb.setText(compare == null ? "--" : formatChangeRate(item.defetaxassetdecr, compare.defetaxassetdecr));
        holder.tvDefetaxassetdecrTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.defetaxassetdecr, compare.defetaxassetdecr));
        holder.tvDefetaxliabincrTb.setText(compare == null ? "--" : formatChangeRate(item.defetaxliabincr, compare.defetaxliabincr));
        holder.tvDefetaxliabincrTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.defetaxliabincr, compare.defetaxliabincr));
        holder.tvInvereduTb.setText(compare == null ? "--" : formatChangeRate(item.inveredu, compare.inveredu));
        holder.tvInvereduTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.inveredu, compare.inveredu));
        holder.tvRecereduTb.setText(compare == null ? "--" : formatChangeRate(item.receredu, compare.receredu));
        holder.tvRecereduTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.receredu, compare.receredu));
        holder.tvPayaincrTb.setText(compare == null ? "--" : formatChangeRate(item.payaincr, compare.payaincr));
        holder.tvPayaincrTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.payaincr, compare.payaincr));
        // As in bindValues, the field other feeds the view named tvAnotherTb.
        holder.tvAnotherTb.setText(compare == null ? "--" : formatChangeRate(item.other, compare.other));
        holder.tvAnotherTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.other, compare.other));
        holder.tvBiznetcflowTb.setText(compare == null ? "--" : formatChangeRate(item.biznetcflow, compare.biznetcflow));
        holder.tvBiznetcflowTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.biznetcflow, compare.biznetcflow));
        holder.tvDebtintocapiTb.setText(compare == null ? "--" : formatChangeRate(item.debtintocapi, compare.debtintocapi));
        holder.tvDebtintocapiTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.debtintocapi, compare.debtintocapi));
        holder.tvExpiconvbdTb.setText(compare == null ? "--" : formatChangeRate(item.expiconvbd, compare.expiconvbd));
        holder.tvExpiconvbdTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.expiconvbd, compare.expiconvbd));
        holder.tvFinfixedassetTb.setText(compare == null ? "--" : formatChangeRate(item.finfixedasset, compare.finfixedasset));
        holder.tvFinfixedassetTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.finfixedasset, compare.finfixedasset));
        holder.tvCashfinalbalaTb.setText(compare == null ? "--" : formatChangeRate(item.cashfinalbala, compare.cashfinalbala));
        holder.tvCashfinalbalaTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.cashfinalbala, compare.cashfinalbala));
        holder.tvCashopenbalaTb.setText(compare == null ? "--" : formatChangeRate(item.cashopenbala, compare.cashopenbala));
        holder.tvCashopenbalaTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.cashopenbala, compare.cashopenbala));
        holder.tvEqufinalbalaTb.setText(compare == null ? "--" : formatChangeRate(item.equfinalbala, compare.equfinalbala));
        holder.tvEqufinalbalaTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.equfinalbala, compare.equfinalbala));
        holder.tvEquopenbalaTb.setText(compare == null ? "--" : formatChangeRate(item.equopenbala, compare.equopenbala));
        holder.tvEquopenbalaTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.equopenbala, compare.equopenbala));
        holder.tvCashnetiTb.setText(compare == null ? "--" : formatChangeRate(item.cashneti, compare.cashneti));
        holder.tvCashnetiTb.setTextColor(compare == null ? QuotationFormatUtils.getColor(NBApplication.getInstance(), 0.0F) : changeColor(item.cashneti, compare.cashneti));
    }

    /**
     * Holds the views of one row. The fields are package-private and non-final because the binding
     * class in this package assigns them directly by name. Making them private or final would stop
     * that class from compiling.
     */
    static class CashHolder extends RecyclerView.ViewHolder {

        /**
         * Container whose visibility onBindViewHolder sets on every bind from expanded and
         * tbEnabled.
         */
        @BindView(R.id.ll_tb_container)
        ViewGroup tbContainerView;

        /**
         * The value views begin here. Each shows one Procf.Data field, formatted by formatValue,
         * in every state of the adapter.
         */
        @BindView(R.id.tv_laborgetcash)
        TextView tvLaborgetcash;

        @BindView(R.id.tv_taxrefd)
        TextView tvTaxrefd;

        @BindView(R.id.tv_receotherbizcash)
        TextView tvReceotherbizcash;

        @BindView(R.id.tv_bizcashinfl)
        TextView tvBizcashinfl;

        @BindView(R.id.tv_labopayc)
        TextView tvLabopayc;

        @BindView(R.id.tv_payworkcash)
        TextView tvPayworkcash;

        @BindView(R.id.tv_paytax)
        TextView tvPaytax;

        @BindView(R.id.tv_payacticash)
        TextView tvPayacticash;

        @BindView(R.id.tv_bizcashoutf)
        TextView tvBizcashoutf;

        @BindView(R.id.tv_mananetr)
        TextView tvMananetr;

        @BindView(R.id.tv_withinvgetcash)
        TextView tvWithinvgetcash;

        @BindView(R.id.tv_inveretugetcash)
        TextView tvInveretugetcash;

        @BindView(R.id.tv_fixedassetnetc)
        TextView tvFixedassetnetc;

        @BindView(R.id.tv_subsnetc)
        TextView tvSubsnetc;

        @BindView(R.id.tv_receinvcash)
        TextView tvReceinvcash;

        @BindView(R.id.tv_invcashinfl)
        TextView tvInvcashinfl;

        @BindView(R.id.tv_acquassetcash)
        TextView tvAcquassetcash;

        @BindView(R.id.tv_invpayc)
        TextView tvInvpayc;

        @BindView(R.id.tv_subspaynetcash)
        TextView tvSubspaynetcash;

        @BindView(R.id.tv_payinvecash)
        TextView tvPayinvecash;

        @BindView(R.id.tv_invcashoutf)
        TextView tvInvcashoutf;

        @BindView(R.id.tv_invnetcashflow)
        TextView tvInvnetcashflow;

        @BindView(R.id.tv_invrececash)
        TextView tvInvrececash;

        @BindView(R.id.tv_recefromloan)
        TextView tvRecefromloan;

        @BindView(R.id.tv_recefincash)
        TextView tvRecefincash;

        @BindView(R.id.tv_fincashinfl)
        TextView tvFincashinfl;

        @BindView(R.id.tv_debtpaycash)
        TextView tvDebtpaycash;

        @BindView(R.id.tv_diviprofpaycash)
        TextView tvDiviprofpaycash;

        @BindView(R.id.tv_finrelacash)
        TextView tvFinrelacash;

        @BindView(R.id.tv_fincashoutf)
        TextView tvFincashoutf;

        @BindView(R.id.tv_finnetcflow)
        TextView tvFinnetcflow;

        @BindView(R.id.tv_chgexchgchgs)
        TextView tvChgexchgchgs;

        @BindView(R.id.tv_cashnetr)
        TextView tvCashnetr;

        @BindView(R.id.tv_inicashbala)
        TextView tvInicashbala;

        @BindView(R.id.tv_finalcashbala)
        TextView tvFinalcashbala;

        @BindView(R.id.tv_netprofit)
        TextView tvNetprofit;

        @BindView(R.id.tv_asseimpa)
        TextView tvAsseimpa;

        @BindView(R.id.tv_assedepr)
        TextView tvAssedepr;

        @BindView(R.id.tv_intaasseamor)
        TextView tvIntaasseamor;

        @BindView(R.id.tv_longdefeexpenamor)
        TextView tvLongdefeexpenamor;

        @BindView(R.id.tv_dispfixedassetloss)
        TextView tvDispfixedassetloss;

        @BindView(R.id.tv_fixedassescraloss)
        TextView tvFixedassescraloss;

        @BindView(R.id.tv_valuechgloss)
        TextView tvValuechgloss;

        @BindView(R.id.tv_finexpe)
        TextView tvFinexpe;

        @BindView(R.id.tv_inveloss)
        TextView tvInveloss;

        @BindView(R.id.tv_defetaxassetdecr)
        TextView tvDefetaxassetdecr;

        @BindView(R.id.tv_defetaxliabincr)
        TextView tvDefetaxliabincr;

        @BindView(R.id.tv_inveredu)
        TextView tvInveredu;

        @BindView(R.id.tv_receredu)
        TextView tvReceredu;

        @BindView(R.id.tv_payaincr)
        TextView tvPayaincr;

        @BindView(R.id.tv_another)
        TextView tvAnother;

        @BindView(R.id.tv_biznetcflow)
        TextView tvBiznetcflow;

        @BindView(R.id.tv_debtintocapi)
        TextView tvDebtintocapi;

        @BindView(R.id.tv_expiconvbd)
        TextView tvExpiconvbd;

        @BindView(R.id.tv_finfixedasset)
        TextView tvFinfixedasset;

        @BindView(R.id.tv_cashfinalbala)
        TextView tvCashfinalbala;

        @BindView(R.id.tv_cashopenbala)
        TextView tvCashopenbala;

        @BindView(R.id.tv_equfinalbala)
        TextView tvEqufinalbala;

        @BindView(R.id.tv_equopenbala)
        TextView tvEquopenbala;

        @BindView(R.id.tv_cashneti)
        TextView tvCashneti;

        /**
         * The comparison views begin here. Each mirrors a value view above, with _tb added to its
         * id and Tb to its name, and shows the change rate against the entry from the year before.
         */
        @BindView(R.id.tv_laborgetcash_tb)
        TextView tvLaborgetcashTb;

        @BindView(R.id.tv_taxrefd_tb)
        TextView tvTaxrefdTb;

        @BindView(R.id.tv_receotherbizcash_tb)
        TextView tvReceotherbizcashTb;

        @BindView(R.id.tv_bizcashinfl_tb)
        TextView tvBizcashinflTb;

        @BindView(R.id.tv_labopayc_tb)
        TextView tvLabopaycTb;

        @BindView(R.id.tv_payworkcash_tb)
        TextView tvPayworkcashTb;

        @BindView(R.id.tv_paytax_tb)
        TextView tvPaytaxTb;

        @BindView(R.id.tv_payacticash_tb)
        TextView tvPayacticashTb;

        @BindView(R.id.tv_bizcashoutf_tb)
        TextView tvBizcashoutfTb;

        @BindView(R.id.tv_mananetr_tb)
        TextView tvMananetrTb;

        @BindView(R.id.tv_withinvgetcash_tb)
        TextView tvWithinvgetcashTb;

        @BindView(R.id.tv_inveretugetcash_tb)
        TextView tvInveretugetcashTb;

        @BindView(R.id.tv_fixedassetnetc_tb)
        TextView tvFixedassetnetcTb;

        @BindView(R.id.tv_subsnetc_tb)
        TextView tvSubsnetcTb;

        @BindView(R.id.tv_receinvcash_tb)
        TextView tvReceinvcashTb;

        @BindView(R.id.tv_invcashinfl_tb)
        TextView tvInvcashinflTb;

        @BindView(R.id.tv_acquassetcash_tb)
        TextView tvAcquassetcashTb;

        @BindView(R.id.tv_invpayc_tb)
        TextView tvInvpaycTb;

        @BindView(R.id.tv_subspaynetcash_tb)
        TextView tvSubspaynetcashTb;

        @BindView(R.id.tv_payinvecash_tb)
        TextView tvPayinvecashTb;

        @BindView(R.id.tv_invcashoutf_tb)
        TextView tvInvcashoutfTb;

        @BindView(R.id.tv_invnetcashflow_tb)
        TextView tvInvnetcashflowTb;

        @BindView(R.id.tv_invrececash_tb)
        TextView tvInvrececashTb;

        @BindView(R.id.tv_recefromloan_tb)
        TextView tvRecefromloanTb;

        @BindView(R.id.tv_recefincash_tb)
        TextView tvRecefincashTb;

        @BindView(R.id.tv_fincashinfl_tb)
        TextView tvFincashinflTb;

        @BindView(R.id.tv_debtpaycash_tb)
        TextView tvDebtpaycashTb;

        @BindView(R.id.tv_diviprofpaycash_tb)
        TextView tvDiviprofpaycashTb;

        @BindView(R.id.tv_finrelacash_tb)
        TextView tvFinrelacashTb;

        @BindView(R.id.tv_fincashoutf_tb)
        TextView tvFincashoutfTb;

        @BindView(R.id.tv_finnetcflow_tb)
        TextView tvFinnetcflowTb;

        @BindView(R.id.tv_chgexchgchgs_tb)
        TextView tvChgexchgchgsTb;

        @BindView(R.id.tv_cashnetr_tb)
        TextView tvCashnetrTb;

        @BindView(R.id.tv_inicashbala_tb)
        TextView tvInicashbalaTb;

        @BindView(R.id.tv_finalcashbala_tb)
        TextView tvFinalcashbalaTb;

        @BindView(R.id.tv_netprofit_tb)
        TextView tvNetprofitTb;

        @BindView(R.id.tv_asseimpa_tb)
        TextView tvAsseimpaTb;

        @BindView(R.id.tv_assedepr_tb)
        TextView tvAssedeprTb;

        @BindView(R.id.tv_intaasseamor_tb)
        TextView tvIntaasseamorTb;

        @BindView(R.id.tv_longdefeexpenamor_tb)
        TextView tvLongdefeexpenamorTb;

        @BindView(R.id.tv_dispfixedassetloss_tb)
        TextView tvDispfixedassetlossTb;

        @BindView(R.id.tv_fixedassescraloss_tb)
        TextView tvFixedassescralossTb;

        @BindView(R.id.tv_valuechgloss_tb)
        TextView tvValuechglossTb;

        @BindView(R.id.tv_finexpe_tb)
        TextView tvFinexpeTb;

        @BindView(R.id.tv_inveloss_tb)
        TextView tvInvelossTb;

        @BindView(R.id.tv_defetaxassetdecr_tb)
        TextView tvDefetaxassetdecrTb;

        @BindView(R.id.tv_defetaxliabincr_tb)
        TextView tvDefetaxliabincrTb;

        @BindView(R.id.tv_inveredu_tb)
        TextView tvInvereduTb;

        @BindView(R.id.tv_receredu_tb)
        TextView tvRecereduTb;

        @BindView(R.id.tv_payaincr_tb)
        TextView tvPayaincrTb;

        @BindView(R.id.tv_another_tb)
        TextView tvAnotherTb;

        @BindView(R.id.tv_biznetcflow_tb)
        TextView tvBiznetcflowTb;

        @BindView(R.id.tv_debtintocapi_tb)
        TextView tvDebtintocapiTb;

        @BindView(R.id.tv_expiconvbd_tb)
        TextView tvExpiconvbdTb;

        @BindView(R.id.tv_finfixedasset_tb)
        TextView tvFinfixedassetTb;

        @BindView(R.id.tv_cashfinalbala_tb)
        TextView tvCashfinalbalaTb;

        @BindView(R.id.tv_cashopenbala_tb)
        TextView tvCashopenbalaTb;

        @BindView(R.id.tv_equfinalbala_tb)
        TextView tvEqufinalbalaTb;

        @BindView(R.id.tv_equopenbala_tb)
        TextView tvEquopenbalaTb;

        @BindView(R.id.tv_cashneti_tb)
        TextView tvCashnetiTb;

        public CashHolder(View itemView) {
            super(itemView);
            // The returned Unbinder is not kept, so the fields stay bound for the whole life of
            // the holder as it is recycled across positions.
            ButterKnife.bind(this, itemView);
        }
    }
}
