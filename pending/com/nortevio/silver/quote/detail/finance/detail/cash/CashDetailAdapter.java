/*
 * Shows a list of Procf.Data entries in a RecyclerView, one row per entry. Each row has a plain
 * set of text views with the entry's formatted values, and a companion Tb set with the percentage
 * change against the next entry in the list. The Tb set is visible only while both the expanded
 * and compare flags are on. onBindViewHolder reads the entry at the position and the one after it
 * and writes the plain values. When comparing, it keeps the next entry only if that entry's end
 * year is one less, then hands both to bindComparison for texts and colors.
 */
package com.nortevio.silver.quote.detail.finance.detail.cash;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sina.ggt.httpprovider.data.Procf;
import com.nortevio.ngt.quotation.utils.QuotationFormatUtils;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;

import java.util.List;

/**
 * The signatures use the generic RecyclerView.ViewHolder type, but onCreateViewHolder creates only
 * CashHolder instances, so the cast in onBindViewHolder holds for every holder this adapter makes.
 */
public class CashDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Together with compareEnabled, this flag decides whether the comparison container is shown and
   * the Tb views are filled. It starts false, so rows first appear with the comparison hidden.
   */
  private boolean expanded;
  /**
   * Must also be true before comparisons show. Changing it alone does not redraw anything.
   */
  private boolean compareEnabled;
  /**
   * Entries in display order. The comparison treats the entry at position+1 as the one to compare
   * against and uses it only when its end year is one earlier, so the list has to run from newest
   * to oldest to get year-over-year figures. May be null, which shows an empty list.
   */
  private List<Procf.Data> data;

  /**
   * Does not notify the adapter, so rows already on screen keep their current state until they are
   * bound again, for instance after setData or toggleExpanded.
   */
  public void setCompareEnabled(boolean compareEnabled) {
    this.compareEnabled = compareEnabled;
  }

  /**
   * Flips the flag and rebinds every row. The container's visibility and the Tb values are set
   * only during binding, so nothing on screen would change without the notify.
   */
  public void toggleExpanded() {
    expanded = !expanded;
    notifyDataSetChanged();
  }

  /**
   * Stores the caller's list reference itself, not a copy. Later changes the caller makes to that
   * list reach the screen only after another notify.
   */
  public void setData(List<Procf.Data> data) {
    this.data = data;
    notifyDataSetChanged();
  }

  public boolean isExpanded() {
    return expanded;
  }

  /**
   * A null list counts as empty, so the adapter can be attached to its RecyclerView before setData
   * is first called.
   */
  @Override public int getItemCount() {
    return data == null ? 0 : data.size();
  }

  /**
   * Each call rewrites the plain values and the container visibility, because holders are reused
   * across positions and may still show a previous row's contents.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    CashHolder cashHolder = (CashHolder) holder;
    // The container is VISIBLE only when both flags are true. Otherwise it is GONE, so it takes no
    // layout space either.
    cashHolder.tbContainerView.setVisibility(expanded && compareEnabled ? View.VISIBLE : View.GONE);
    Procf.Data item = getItem(position);
    // For the last position this is null, because getItem checks bounds. A null next leads to '--'
    // in every comparison view of that row.
    Procf.Data next = getItem(position + 1);
    // bindCurrentData reads fields from item directly, so the entries stored in the list must be
    // non-null.
    bindCurrentData(cashHolder, item);
    // Tb views are written only in this branch. When the container is hidden they keep text from
    // an earlier bind but are not shown, and they are refilled once the row is bound with both
    // flags on.
    if (expanded && compareEnabled) {
      // only compare against the entry from exactly one year earlier
      if (next != null) {
        // Only the calendar years of the two end dates are compared, so the day and month within
        // the year don't matter. If item ends in year Y, a next entry ending in Y-1 is kept. One
        // ending in Y or Y-2 is replaced by null, and the row shows '--' for every change.
        if (item.getEndDateTime().minusYears(1).getYear() != next.getEndDateTime().getYear()) {
          next = null;
        }
      }
      // next may be null here. bindComparison still writes every Tb view in that case ('--' and
      // the neutral color), so comparison text left over from a reused holder is overwritten.
      bindComparison(cashHolder, item, next);
    }
  }

  /**
   * viewType is ignored because every row uses the same layout.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates with attachToRoot false because RecyclerView attaches item views itself. Passing
    // parent still lets the layout root's parameters be resolved against it.
    return new CashHolder(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_cash_flow_detail, parent, false));
  }

  /**
   * A static nested class, so it keeps no reference to an adapter instance. Its view fields are
   * package-private rather than private because the binding class in the same package assigns them
   * directly.
   */
  static class CashHolder extends RecyclerView.ViewHolder {
    /**
     * The view whose visibility onBindViewHolder switches using the expanded and compare flags.
     */
    @BindView(R.id.ll_tb_container) ViewGroup tbContainerView;

    /**
     * Plain set: bindCurrentData fills each view from one Procf.Data field through formatValue.
     * The name after tv matches the data field, except tvAnother, which shows the field named
     * other.
     */
    @BindView(R.id.tv_laborgetcash) TextView tvLaborgetcash;
    @BindView(R.id.tv_taxrefd) TextView tvTaxrefd;
    @BindView(R.id.tv_receotherbizcash) TextView tvReceotherbizcash;
    @BindView(R.id.tv_bizcashinfl) TextView tvBizcashinfl;
    @BindView(R.id.tv_labopayc) TextView tvLabopayc;
    @BindView(R.id.tv_payworkcash) TextView tvPayworkcash;
    @BindView(R.id.tv_paytax) TextView tvPaytax;
    @BindView(R.id.tv_payacticash) TextView tvPayacticash;
    @BindView(R.id.tv_bizcashoutf) TextView tvBizcashoutf;
    @BindView(R.id.tv_mananetr) TextView tvMananetr;
    @BindView(R.id.tv_withinvgetcash) TextView tvWithinvgetcash;
    @BindView(R.id.tv_inveretugetcash) TextView tvInveretugetcash;
    @BindView(R.id.tv_fixedassetnetc) TextView tvFixedassetnetc;
    @BindView(R.id.tv_subsnetc) TextView tvSubsnetc;
    @BindView(R.id.tv_receinvcash) TextView tvReceinvcash;
    @BindView(R.id.tv_invcashinfl) TextView tvInvcashinfl;
    @BindView(R.id.tv_acquassetcash) TextView tvAcquassetcash;
    @BindView(R.id.tv_invpayc) TextView tvInvpayc;
    @BindView(R.id.tv_subspaynetcash) TextView tvSubspaynetcash;
    @BindView(R.id.tv_payinvecash) TextView tvPayinvecash;
    @BindView(R.id.tv_invcashoutf) TextView tvInvcashoutf;
    @BindView(R.id.tv_invnetcashflow) TextView tvInvnetcashflow;
    @BindView(R.id.tv_invrececash) TextView tvInvrececash;
    @BindView(R.id.tv_recefromloan) TextView tvRecefromloan;
    @BindView(R.id.tv_recefincash) TextView tvRecefincash;
    @BindView(R.id.tv_fincashinfl) TextView tvFincashinfl;
    @BindView(R.id.tv_debtpaycash) TextView tvDebtpaycash;
    @BindView(R.id.tv_diviprofpaycash) TextView tvDiviprofpaycash;
    @BindView(R.id.tv_finrelacash) TextView tvFinrelacash;
    @BindView(R.id.tv_fincashoutf) TextView tvFincashoutf;
    @BindView(R.id.tv_finnetcflow) TextView tvFinnetcflow;
    @BindView(R.id.tv_chgexchgchgs) TextView tvChgexchgchgs;
    @BindView(R.id.tv_cashnetr) TextView tvCashnetr;
    @BindView(R.id.tv_inicashbala) TextView tvInicashbala;
    @BindView(R.id.tv_finalcashbala) TextView tvFinalcashbala;
    @BindView(R.id.tv_netprofit) TextView tvNetprofit;
    @BindView(R.id.tv_asseimpa) TextView tvAsseimpa;
    @BindView(R.id.tv_assedepr) TextView tvAssedepr;
    @BindView(R.id.tv_intaasseamor) TextView tvIntaasseamor;
    @BindView(R.id.tv_longdefeexpenamor) TextView tvLongdefeexpenamor;
    @BindView(R.id.tv_dispfixedassetloss) TextView tvDispfixedassetloss;
    @BindView(R.id.tv_fixedassescraloss) TextView tvFixedassescraloss;
    @BindView(R.id.tv_valuechgloss) TextView tvValuechgloss;
    @BindView(R.id.tv_finexpe) TextView tvFinexpe;
    @BindView(R.id.tv_inveloss) TextView tvInveloss;
    @BindView(R.id.tv_defetaxassetdecr) TextView tvDefetaxassetdecr;
    @BindView(R.id.tv_defetaxliabincr) TextView tvDefetaxliabincr;
    @BindView(R.id.tv_inveredu) TextView tvInveredu;
    @BindView(R.id.tv_receredu) TextView tvReceredu;
    @BindView(R.id.tv_payaincr) TextView tvPayaincr;
    @BindView(R.id.tv_another) TextView tvAnother;
    @BindView(R.id.tv_biznetcflow) TextView tvBiznetcflow;
    @BindView(R.id.tv_debtintocapi) TextView tvDebtintocapi;
    @BindView(R.id.tv_expiconvbd) TextView tvExpiconvbd;
    @BindView(R.id.tv_finfixedasset) TextView tvFinfixedasset;
    @BindView(R.id.tv_cashfinalbala) TextView tvCashfinalbala;
    @BindView(R.id.tv_cashopenbala) TextView tvCashopenbala;
    @BindView(R.id.tv_equfinalbala) TextView tvEqufinalbala;
    @BindView(R.id.tv_equopenbala) TextView tvEquopenbala;
    @BindView(R.id.tv_cashneti) TextView tvCashneti;

    /**
     * Tb set, one view per plain view. bindComparison fills each with the change rate and color
     * between the current entry and the compared one.
     */
    @BindView(R.id.tv_laborgetcash_tb) TextView tvLaborgetcashTb;
    @BindView(R.id.tv_taxrefd_tb) TextView tvTaxrefdTb;
    @BindView(R.id.tv_receotherbizcash_tb) TextView tvReceotherbizcashTb;
    @BindView(R.id.tv_bizcashinfl_tb) TextView tvBizcashinflTb;
    @BindView(R.id.tv_labopayc_tb) TextView tvLabopaycTb;
    @BindView(R.id.tv_payworkcash_tb) TextView tvPayworkcashTb;
    @BindView(R.id.tv_paytax_tb) TextView tvPaytaxTb;
    @BindView(R.id.tv_payacticash_tb) TextView tvPayacticashTb;
    @BindView(R.id.tv_bizcashoutf_tb) TextView tvBizcashoutfTb;
    @BindView(R.id.tv_mananetr_tb) TextView tvMananetrTb;
    @BindView(R.id.tv_withinvgetcash_tb) TextView tvWithinvgetcashTb;
    @BindView(R.id.tv_inveretugetcash_tb) TextView tvInveretugetcashTb;
    @BindView(R.id.tv_fixedassetnetc_tb) TextView tvFixedassetnetcTb;
    @BindView(R.id.tv_subsnetc_tb) TextView tvSubsnetcTb;
    @BindView(R.id.tv_receinvcash_tb) TextView tvReceinvcashTb;
    @BindView(R.id.tv_invcashinfl_tb) TextView tvInvcashinflTb;
    @BindView(R.id.tv_acquassetcash_tb) TextView tvAcquassetcashTb;
    @BindView(R.id.tv_invpayc_tb) TextView tvInvpaycTb;
    @BindView(R.id.tv_subspaynetcash_tb) TextView tvSubspaynetcashTb;
    @BindView(R.id.tv_payinvecash_tb) TextView tvPayinvecashTb;
    @BindView(R.id.tv_invcashoutf_tb) TextView tvInvcashoutfTb;
    @BindView(R.id.tv_invnetcashflow_tb) TextView tvInvnetcashflowTb;
    @BindView(R.id.tv_invrececash_tb) TextView tvInvrececashTb;
    @BindView(R.id.tv_recefromloan_tb) TextView tvRecefromloanTb;
    @BindView(R.id.tv_recefincash_tb) TextView tvRecefincashTb;
    @BindView(R.id.tv_fincashinfl_tb) TextView tvFincashinflTb;
    @BindView(R.id.tv_debtpaycash_tb) TextView tvDebtpaycashTb;
    @BindView(R.id.tv_diviprofpaycash_tb) TextView tvDiviprofpaycashTb;
    @BindView(R.id.tv_finrelacash_tb) TextView tvFinrelacashTb;
    @BindView(R.id.tv_fincashoutf_tb) TextView tvFincashoutfTb;
    @BindView(R.id.tv_finnetcflow_tb) TextView tvFinnetcflowTb;
    @BindView(R.id.tv_chgexchgchgs_tb) TextView tvChgexchgchgsTb;
    @BindView(R.id.tv_cashnetr_tb) TextView tvCashnetrTb;
    @BindView(R.id.tv_inicashbala_tb) TextView tvInicashbalaTb;
    @BindView(R.id.tv_finalcashbala_tb) TextView tvFinalcashbalaTb;
    @BindView(R.id.tv_netprofit_tb) TextView tvNetprofitTb;
    @BindView(R.id.tv_asseimpa_tb) TextView tvAsseimpaTb;
    @BindView(R.id.tv_assedepr_tb) TextView tvAssedeprTb;
    @BindView(R.id.tv_intaasseamor_tb) TextView tvIntaasseamorTb;
    @BindView(R.id.tv_longdefeexpenamor_tb) TextView tvLongdefeexpenamorTb;
    @BindView(R.id.tv_dispfixedassetloss_tb) TextView tvDispfixedassetlossTb;
    @BindView(R.id.tv_fixedassescraloss_tb) TextView tvFixedassescralossTb;
    @BindView(R.id.tv_valuechgloss_tb) TextView tvValuechglossTb;
    @BindView(R.id.tv_finexpe_tb) TextView tvFinexpeTb;
    @BindView(R.id.tv_inveloss_tb) TextView tvInvelossTb;
    @BindView(R.id.tv_defetaxassetdecr_tb) TextView tvDefetaxassetdecrTb;
    @BindView(R.id.tv_defetaxliabincr_tb) TextView tvDefetaxliabincrTb;
    @BindView(R.id.tv_inveredu_tb) TextView tvInvereduTb;
    @BindView(R.id.tv_receredu_tb) TextView tvRecereduTb;
    @BindView(R.id.tv_payaincr_tb) TextView tvPayaincrTb;
    @BindView(R.id.tv_another_tb) TextView tvAnotherTb;
    @BindView(R.id.tv_biznetcflow_tb) TextView tvBiznetcflowTb;
    @BindView(R.id.tv_debtintocapi_tb) TextView tvDebtintocapiTb;
    @BindView(R.id.tv_expiconvbd_tb) TextView tvExpiconvbdTb;
    @BindView(R.id.tv_finfixedasset_tb) TextView tvFinfixedassetTb;
    @BindView(R.id.tv_cashfinalbala_tb) TextView tvCashfinalbalaTb;
    @BindView(R.id.tv_cashopenbala_tb) TextView tvCashopenbalaTb;
    @BindView(R.id.tv_equfinalbala_tb) TextView tvEqufinalbalaTb;
    @BindView(R.id.tv_equopenbala_tb) TextView tvEquopenbalaTb;
    @BindView(R.id.tv_cashneti_tb) TextView tvCashnetiTb;

    public CashHolder(View itemView) {
      super(itemView);
      // Fills every annotated field by id from itemView through the matching binding class. A
      // missing or mistyped view in item_cash_flow_detail throws here, when the holder is created
      // rather than when a row is bound. The returned Unbinder is not kept, so the holder refers
      // to these views for its whole life.
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Turns a raw numeric string into display text; null or empty gives '--'.
   */
  private String formatValue(String string) {
    String text;
    if (TextUtils.isEmpty(string)) {
      text = "--";
    } else {
      // Any non-empty string is parsed as a double. Text that is not numeric makes Double.valueOf
      // throw NumberFormatException, which would escape onBindViewHolder.
      Double value = Double.valueOf(string);
      // formatAmount only ever receives a non-negative value here, and the sign is added back by
      // hand. Example: '-2500' parses to -2500.0, takes the else branch and yields '-' followed by
      // formatAmount(2500.0). '0' takes the first branch.
      if (value >= 0) {
        text = QuotationFormatUtils.formatAmount(value);
      } else {
        text = "-" + QuotationFormatUtils.formatAmount(Math.abs(value));
      }
    }
    return text;
  }

  /**
   * Gives the percentage change of s1 relative to s2 as text ending in '%'.
   */
  private String formatChangeRate(String s1, String s2) {
    String cr;
    // Either side missing gives '--', because no change can be worked out from one value.
    if (TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2)) {
      cr = "--";
    } else {
      Double v1 = Double.valueOf(s1);
      Double v2 = Double.valueOf(s2);
      // The Double is unboxed for this test, so 0.0 and -0.0 both count as zero. Skipping the
      // division avoids an infinite or NaN result.
      if (v2 == 0) {
        cr = "--";
      } else {
        // Dividing by the absolute base ties the sign to direction: a rise is positive even when
        // the base is negative. Examples: s1 '150', s2 '100' gives 50.0. s1 '-50', s2 '-100' gives
        // (-50+100)/100*100 = 50.0. s1 '50', s2 '-100' gives 150.0. The number goes to
        // formatNumber with true and 2, and '%' is then appended.
        cr = QuotationFormatUtils.formatNumber((v1 - v2) / Math.abs(v2) * 100, true, 2) + "%";
      }
    }
    return cr;
  }

  /**
   * Writes every plain text view from one entry. Each goes through formatValue, so blank fields
   * show '--'. Both the holder and the entry must be non-null.
   */
  private void bindCurrentData(CashHolder holder, Procf.Data data) {
    holder.tvLaborgetcash.setText(formatValue(data.laborgetcash));
    holder.tvTaxrefd.setText(formatValue(data.taxrefd));
    holder.tvReceotherbizcash.setText(formatValue(data.receotherbizcash));
    holder.tvBizcashinfl.setText(formatValue(data.bizcashinfl));
    holder.tvLabopayc.setText(formatValue(data.labopayc));
    holder.tvPayworkcash.setText(formatValue(data.payworkcash));
    holder.tvPaytax.setText(formatValue(data.paytax));
    holder.tvPayacticash.setText(formatValue(data.payacticash));
    holder.tvBizcashoutf.setText(formatValue(data.bizcashoutf));
    holder.tvMananetr.setText(formatValue(data.mananetr));
    holder.tvWithinvgetcash.setText(formatValue(data.withinvgetcash));
    holder.tvInveretugetcash.setText(formatValue(data.inveretugetcash));
    holder.tvFixedassetnetc.setText(formatValue(data.fixedassetnetc));
    holder.tvSubsnetc.setText(formatValue(data.subsnetc));
    holder.tvReceinvcash.setText(formatValue(data.receinvcash));
    holder.tvInvcashinfl.setText(formatValue(data.invcashinfl));
    holder.tvAcquassetcash.setText(formatValue(data.acquassetcash));
    holder.tvInvpayc.setText(formatValue(data.invpayc));
    holder.tvSubspaynetcash.setText(formatValue(data.subspaynetcash));
    holder.tvPayinvecash.setText(formatValue(data.payinvecash));
    holder.tvInvcashoutf.setText(formatValue(data.invcashoutf));
    holder.tvInvnetcashflow.setText(formatValue(data.invnetcashflow));
    holder.tvInvrececash.setText(formatValue(data.invrececash));
    holder.tvRecefromloan.setText(formatValue(data.recefromloan));
    holder.tvRecefincash.setText(formatValue(data.recefincash));
    holder.tvFincashinfl.setText(formatValue(data.fincashinfl));
    holder.tvDebtpaycash.setText(formatValue(data.debtpaycash));
    holder.tvDiviprofpaycash.setText(formatValue(data.diviprofpaycash));
    holder.tvFinrelacash.setText(formatValue(data.finrelacash));
    holder.tvFincashoutf.setText(formatValue(data.fincashoutf));
    holder.tvFinnetcflow.setText(formatValue(data.finnetcflow));
    holder.tvChgexchgchgs.setText(formatValue(data.chgexchgchgs));
    holder.tvCashnetr.setText(formatValue(data.cashnetr));
    holder.tvInicashbala.setText(formatValue(data.inicashbala));
    holder.tvFinalcashbala.setText(formatValue(data.finalcashbala));
    holder.tvNetprofit.setText(formatValue(data.netprofit));
    holder.tvAsseimpa.setText(formatValue(data.asseimpa));
    holder.tvAssedepr.setText(formatValue(data.assedepr));
    holder.tvIntaasseamor.setText(formatValue(data.intaasseamor));
    holder.tvLongdefeexpenamor.setText(formatValue(data.longdefeexpenamor));
    holder.tvDispfixedassetloss.setText(formatValue(data.dispfixedassetloss));
    holder.tvFixedassescraloss.setText(formatValue(data.fixedassescraloss));
    holder.tvValuechgloss.setText(formatValue(data.valuechgloss));
    holder.tvFinexpe.setText(formatValue(data.finexpe));
    holder.tvInveloss.setText(formatValue(data.inveloss));
    holder.tvDefetaxassetdecr.setText(formatValue(data.defetaxassetdecr));
    holder.tvDefetaxliabincr.setText(formatValue(data.defetaxliabincr));
    holder.tvInveredu.setText(formatValue(data.inveredu));
    holder.tvReceredu.setText(formatValue(data.receredu));
    holder.tvPayaincr.setText(formatValue(data.payaincr));
    // The view named tvAnother takes the data field other; the two names differ only here.
    holder.tvAnother.setText(formatValue(data.other));
    holder.tvBiznetcflow.setText(formatValue(data.biznetcflow));
    holder.tvDebtintocapi.setText(formatValue(data.debtintocapi));
    holder.tvExpiconvbd.setText(formatValue(data.expiconvbd));
    holder.tvFinfixedasset.setText(formatValue(data.finfixedasset));
    holder.tvCashfinalbala.setText(formatValue(data.cashfinalbala));
    holder.tvCashopenbala.setText(formatValue(data.cashopenbala));
    holder.tvEqufinalbala.setText(formatValue(data.equfinalbala));
    holder.tvEquopenbala.setText(formatValue(data.equopenbala));
    holder.tvCashneti.setText(formatValue(data.cashneti));
  }

  /**
   * Fills each Tb view with a text and a color for the same pair of fields. When prev is null,
   * every view gets '--' and the color getColorByChange returns for 0.0F. Otherwise
   * formatChangeRate and getChangeColor apply the same guards, so a view showing '--' because of a
   * blank or zero base also gets that neutral color. NuggetApplication.getInstance() supplies the
   * context for the color lookup.
   */
  private void bindComparison(CashHolder holder, Procf.Data current, Procf.Data prev) {
    // Each view's text and color are set in two separate calls that each test prev again, and
    // every field below repeats this pair, so a new field needs both lines. Example: laborgetcash
    // '120' now and '100' before gives '20' formatted by formatNumber plus '%', and the color for
    // 20.0F.
    holder.tvLaborgetcashTb
        .setText(prev == null ? "--" : formatChangeRate(current.laborgetcash, prev.laborgetcash));
    holder.tvLaborgetcashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.laborgetcash, prev.laborgetcash));
    holder.tvTaxrefdTb.setText(prev == null ? "--" : formatChangeRate(current.taxrefd, prev.taxrefd));
    holder.tvTaxrefdTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.taxrefd, prev.taxrefd));
    holder.tvReceotherbizcashTb.setText(
        prev == null ? "--" : formatChangeRate(current.receotherbizcash, prev.receotherbizcash));
    holder.tvReceotherbizcashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.receotherbizcash, prev.receotherbizcash));
    holder.tvBizcashinflTb
        .setText(prev == null ? "--" : formatChangeRate(current.bizcashinfl, prev.bizcashinfl));
    holder.tvBizcashinflTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.bizcashinfl, prev.bizcashinfl));
    holder.tvLabopaycTb.setText(prev == null ? "--" : formatChangeRate(current.labopayc, prev.labopayc));
    holder.tvLabopaycTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.labopayc, prev.labopayc));
    holder.tvPayworkcashTb
        .setText(prev == null ? "--" : formatChangeRate(current.payworkcash, prev.payworkcash));
    holder.tvPayworkcashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.payworkcash, prev.payworkcash));
    holder.tvPaytaxTb.setText(prev == null ? "--" : formatChangeRate(current.paytax, prev.paytax));
    holder.tvPaytaxTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.paytax, prev.paytax));
    holder.tvPayacticashTb
        .setText(prev == null ? "--" : formatChangeRate(current.payacticash, prev.payacticash));
    holder.tvPayacticashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.payacticash, prev.payacticash));
    holder.tvBizcashoutfTb
        .setText(prev == null ? "--" : formatChangeRate(current.bizcashoutf, prev.bizcashoutf));
    holder.tvBizcashoutfTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.bizcashoutf, prev.bizcashoutf));
    holder.tvMananetrTb.setText(prev == null ? "--" : formatChangeRate(current.mananetr, prev.mananetr));
    holder.tvMananetrTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.mananetr, prev.mananetr));
    holder.tvWithinvgetcashTb.setText(
        prev == null ? "--" : formatChangeRate(current.withinvgetcash, prev.withinvgetcash));
    holder.tvWithinvgetcashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.withinvgetcash, prev.withinvgetcash));
    holder.tvInveretugetcashTb.setText(
        prev == null ? "--" : formatChangeRate(current.inveretugetcash, prev.inveretugetcash));
    holder.tvInveretugetcashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.inveretugetcash, prev.inveretugetcash));
    holder.tvFixedassetnetcTb
        .setText(prev == null ? "--" : formatChangeRate(current.fixedassetnetc, prev.fixedassetnetc));
    holder.tvFixedassetnetcTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.fixedassetnetc, prev.fixedassetnetc));
    holder.tvSubsnetcTb.setText(prev == null ? "--" : formatChangeRate(current.subsnetc, prev.subsnetc));
    holder.tvSubsnetcTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.subsnetc, prev.subsnetc));
    holder.tvReceinvcashTb
        .setText(prev == null ? "--" : formatChangeRate(current.receinvcash, prev.receinvcash));
    holder.tvReceinvcashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.receinvcash, prev.receinvcash));
    holder.tvInvcashinflTb
        .setText(prev == null ? "--" : formatChangeRate(current.invcashinfl, prev.invcashinfl));
    holder.tvInvcashinflTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.invcashinfl, prev.invcashinfl));
    holder.tvAcquassetcashTb
        .setText(prev == null ? "--" : formatChangeRate(current.acquassetcash, prev.acquassetcash));
    holder.tvAcquassetcashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.acquassetcash, prev.acquassetcash));
    holder.tvInvpaycTb.setText(prev == null ? "--" : formatChangeRate(current.invpayc, prev.invpayc));
    holder.tvInvpaycTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.invpayc, prev.invpayc));
    holder.tvSubspaynetcashTb
        .setText(prev == null ? "--" : formatChangeRate(current.subspaynetcash, prev.subspaynetcash));
    holder.tvSubspaynetcashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.subspaynetcash, prev.subspaynetcash));
    holder.tvPayinvecashTb
        .setText(prev == null ? "--" : formatChangeRate(current.payinvecash, prev.payinvecash));
    holder.tvPayinvecashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.payinvecash, prev.payinvecash));
    holder.tvInvcashoutfTb
        .setText(prev == null ? "--" : formatChangeRate(current.invcashoutf, prev.invcashoutf));
    holder.tvInvcashoutfTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.invcashoutf, prev.invcashoutf));
    holder.tvInvnetcashflowTb
        .setText(prev == null ? "--" : formatChangeRate(current.invnetcashflow, prev.invnetcashflow));
    holder.tvInvnetcashflowTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.invnetcashflow, prev.invnetcashflow));
    holder.tvInvrececashTb
        .setText(prev == null ? "--" : formatChangeRate(current.invrececash, prev.invrececash));
    holder.tvInvrececashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.invrececash, prev.invrececash));
    holder.tvRecefromloanTb
        .setText(prev == null ? "--" : formatChangeRate(current.recefromloan, prev.recefromloan));
    holder.tvRecefromloanTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.recefromloan, prev.recefromloan));
    holder.tvRecefincashTb
        .setText(prev == null ? "--" : formatChangeRate(current.recefincash, prev.recefincash));
    holder.tvRecefincashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.recefincash, prev.recefincash));
    holder.tvFincashinflTb
        .setText(prev == null ? "--" : formatChangeRate(current.fincashinfl, prev.fincashinfl));
    holder.tvFincashinflTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.fincashinfl, prev.fincashinfl));
    holder.tvDebtpaycashTb
        .setText(prev == null ? "--" : formatChangeRate(current.debtpaycash, prev.debtpaycash));
    holder.tvDebtpaycashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.debtpaycash, prev.debtpaycash));
    holder.tvDiviprofpaycashTb.setText(
        prev == null ? "--" : formatChangeRate(current.diviprofpaycash, prev.diviprofpaycash));
    holder.tvDiviprofpaycashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.diviprofpaycash, prev.diviprofpaycash));
    holder.tvFinrelacashTb
        .setText(prev == null ? "--" : formatChangeRate(current.finrelacash, prev.finrelacash));
    holder.tvFinrelacashTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.finrelacash, prev.finrelacash));
    holder.tvFincashoutfTb
        .setText(prev == null ? "--" : formatChangeRate(current.fincashoutf, prev.fincashoutf));
    holder.tvFincashoutfTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.fincashoutf, prev.fincashoutf));
    holder.tvFinnetcflowTb
        .setText(prev == null ? "--" : formatChangeRate(current.finnetcflow, prev.finnetcflow));
    holder.tvFinnetcflowTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.finnetcflow, prev.finnetcflow));
    holder.tvChgexchgchgsTb
        .setText(prev == null ? "--" : formatChangeRate(current.chgexchgchgs, prev.chgexchgchgs));
    holder.tvChgexchgchgsTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.chgexchgchgs, prev.chgexchgchgs));
    holder.tvCashnetrTb.setText(prev == null ? "--" : formatChangeRate(current.cashnetr, prev.cashnetr));
    holder.tvCashnetrTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.cashnetr, prev.cashnetr));
    holder.tvInicashbalaTb
        .setText(prev == null ? "--" : formatChangeRate(current.inicashbala, prev.inicashbala));
    holder.tvInicashbalaTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.inicashbala, prev.inicashbala));
    holder.tvFinalcashbalaTb
        .setText(prev == null ? "--" : formatChangeRate(current.finalcashbala, prev.finalcashbala));
    holder.tvFinalcashbalaTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.finalcashbala, prev.finalcashbala));
    holder.tvNetprofitTb.setText(prev == null ? "--" : formatChangeRate(current.netprofit, prev.netprofit));
    holder.tvNetprofitTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.netprofit, prev.netprofit));
    holder.tvAsseimpaTb.setText(prev == null ? "--" : formatChangeRate(current.asseimpa, prev.asseimpa));
    holder.tvAsseimpaTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.asseimpa, prev.asseimpa));
    holder.tvAssedeprTb.setText(prev == null ? "--" : formatChangeRate(current.assedepr, prev.assedepr));
    holder.tvAssedeprTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.assedepr, prev.assedepr));
    holder.tvIntaasseamorTb
        .setText(prev == null ? "--" : formatChangeRate(current.intaasseamor, prev.intaasseamor));
    holder.tvIntaasseamorTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.intaasseamor, prev.intaasseamor));
    holder.tvLongdefeexpenamorTb.setText(
        prev == null ? "--" : formatChangeRate(current.longdefeexpenamor, prev.longdefeexpenamor));
    holder.tvLongdefeexpenamorTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.longdefeexpenamor, prev.longdefeexpenamor));
    holder.tvDispfixedassetlossTb.setText(
        prev == null ? "--" : formatChangeRate(current.dispfixedassetloss, prev.dispfixedassetloss));
    holder.tvDispfixedassetlossTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.dispfixedassetloss, prev.dispfixedassetloss));
    holder.tvFixedassescralossTb.setText(
        prev == null ? "--" : formatChangeRate(current.fixedassescraloss, prev.fixedassescraloss));
    holder.tvFixedassescralossTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.fixedassescraloss,
        prev.fixedassescraloss));
    holder.tvValuechglossTb
        .setText(prev == null ? "--" : formatChangeRate(current.valuechgloss, prev.valuechgloss));
    holder.tvValuechglossTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.valuechgloss, prev.valuechgloss));
    holder.tvFinexpeTb.setText(prev == null ? "--" : formatChangeRate(current.finexpe, prev.finexpe));
    holder.tvFinexpeTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.finexpe, prev.finexpe));
    holder.tvInvelossTb.setText(prev == null ? "--" : formatChangeRate(current.inveloss, prev.inveloss));
    holder.tvInvelossTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.inveloss, prev.inveloss));
    holder.tvDefetaxassetdecrTb
        .setText(prev == null ? "--" : formatChangeRate(current.defetaxassetdecr, prev.defetaxassetdecr));
    holder.tvDefetaxassetdecrTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.defetaxassetdecr, prev.defetaxassetdecr));
    holder.tvDefetaxliabincrTb
        .setText(prev == null ? "--" : formatChangeRate(current.defetaxliabincr, prev.defetaxliabincr));
    holder.tvDefetaxliabincrTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F)
        : getChangeColor(current.defetaxliabincr, prev.defetaxliabincr));
    holder.tvInvereduTb.setText(prev == null ? "--" : formatChangeRate(current.inveredu, prev.inveredu));
    holder.tvInvereduTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.inveredu, prev.inveredu));
    holder.tvRecereduTb
        .setText(prev == null ? "--" : formatChangeRate(current.receredu, prev.receredu));
    holder.tvRecereduTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.receredu, prev.receredu));
    holder.tvPayaincrTb.setText(prev == null ? "--" : formatChangeRate(current.payaincr, prev.payaincr));
    holder.tvPayaincrTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.payaincr, prev.payaincr));
    // Like tvAnother, tvAnotherTb compares the field other.
    holder.tvAnotherTb.setText(prev == null ? "--" : formatChangeRate(current.other, prev.other));
    holder.tvAnotherTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.other, prev.other));
    holder.tvBiznetcflowTb
        .setText(prev == null ? "--" : formatChangeRate(current.biznetcflow, prev.biznetcflow));
    holder.tvBiznetcflowTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.biznetcflow, prev.biznetcflow));
    holder.tvDebtintocapiTb
        .setText(prev == null ? "--" : formatChangeRate(current.debtintocapi, prev.debtintocapi));
    holder.tvDebtintocapiTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.debtintocapi, prev.debtintocapi));
    holder.tvExpiconvbdTb
        .setText(prev == null ? "--" : formatChangeRate(current.expiconvbd, prev.expiconvbd));
    holder.tvExpiconvbdTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.expiconvbd, prev.expiconvbd));
    holder.tvFinfixedassetTb
        .setText(prev == null ? "--" : formatChangeRate(current.finfixedasset, prev.finfixedasset));
    holder.tvFinfixedassetTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.finfixedasset, prev.finfixedasset));
    holder.tvCashfinalbalaTb
        .setText(prev == null ? "--" : formatChangeRate(current.cashfinalbala, prev.cashfinalbala));
    holder.tvCashfinalbalaTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.cashfinalbala, prev.cashfinalbala));
    holder.tvCashopenbalaTb
        .setText(prev == null ? "--" : formatChangeRate(current.cashopenbala, prev.cashopenbala));
    holder.tvCashopenbalaTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.cashopenbala, prev.cashopenbala));
    holder.tvEqufinalbalaTb
        .setText(prev == null ? "--" : formatChangeRate(current.equfinalbala, prev.equfinalbala));
    holder.tvEqufinalbalaTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.equfinalbala, prev.equfinalbala));
    holder.tvEquopenbalaTb
        .setText(prev == null ? "--" : formatChangeRate(current.equopenbala, prev.equopenbala));
    holder.tvEquopenbalaTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.equopenbala, prev.equopenbala));
    holder.tvCashnetiTb.setText(prev == null ? "--" : formatChangeRate(current.cashneti, prev.cashneti));
    holder.tvCashnetiTb.setTextColor(prev == null ? QuotationFormatUtils.getColorByChange(
        NuggetApplication.getInstance(), 0.0F) : getChangeColor(current.cashneti, prev.cashneti));
  }

  /**
   * Picks the color for the change between s1 and s2. It uses the same formula as formatChangeRate
   * but passes the value unformatted, as a float, to getColorByChange. Blank input gives the color
   * for 0.0F, the same color used for a null prev in bindComparison.
   */
  private int getChangeColor(String s1, String s2) {
    int color;
    if (TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2)) {
      color = QuotationFormatUtils.getColorByChange(NuggetApplication.getInstance(), 0.0F);
    } else {
      Double v1 = Double.valueOf(s1);
      Double v2 = Double.valueOf(s2);
      // The same zero-base guard as formatChangeRate, so the color never comes from an infinite or
      // NaN change and matches the '--' text shown in that case.
      if (v2 == 0) {
        color = QuotationFormatUtils.getColorByChange(NuggetApplication.getInstance(), 0.0F);
      } else {
        // Example: s1 '80', s2 '100' gives (80-100)/100*100 = -20.0, so the color is the one for
        // -20.0F. s1 '-80', s2 '-100' gives +20.0 because the base's sign is dropped. Non-numeric
        // text throws NumberFormatException here as in formatValue.
        color = QuotationFormatUtils.getColorByChange(NuggetApplication.getInstance(),
            (float) ((v1 - v2) / Math.abs(v2) * 100));
      }
    }
    return color;
  }

  /**
   * Returns null for any position at or past the end of the list, or when no list is set, so
   * onBindViewHolder can ask for position+1 without its own bounds check.
   */
  public Procf.Data getItem(int position) {
    return data != null && data.size() > position ? data.get(position) : null;
  }
}
