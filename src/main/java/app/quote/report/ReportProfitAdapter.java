/*
 * Lists profit forecasts in a RecyclerView: row 0 is a header and each later row shows one
 * ReportProfitInfo. The header's three column labels get their last character colored with
 * common_quote_red. Item rows parse the forecast strings as floats and format them to fixed
 * decimals. setProfits replaces the list and refreshes all rows.
 */
package app.quote.report;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.im.R;
import com.sina.ggt.httpprovider.data.quote.ReportProfitInfo;

import java.util.List;

public class ReportProfitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Kept so the header can read the red color from resources.
     */
    private Context context;

    private List<ReportProfitInfo> profits;

    public ReportProfitAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so a null list shows only the header and 5 forecasts give
        // 6 rows.
        return profits == null ? 1 : profits.size() + 1;
    }

    public void setProfits(List<ReportProfitInfo> profits) {
        this.profits = profits;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ProfitHeaderViewHolder){
            ProfitHeaderViewHolder headerHolder = (ProfitHeaderViewHolder) holder;
            SpannableStringBuilder sbRoe = new SpannableStringBuilder("ROE预");
            SpannableStringBuilder sbEps = new SpannableStringBuilder("EPS预");
            SpannableStringBuilder sbPe = new SpannableStringBuilder("PE预");
            // The span [3,4) covers the fourth character of "ROE预", the final "预". In "PE预" the
            // same character is at [2,3).
            sbRoe.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_quote_red)), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sbEps.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_quote_red)), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sbPe.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_quote_red)), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerHolder.getRoeView().setText(sbRoe);
            headerHolder.getEpsView().setText(sbEps);
            headerHolder.getPeView().setText(sbPe);
        }else{
            if(profits == null){
                return;
            }
            // Row 0 is the header, so row n reads profits.get(n - 1).
            ReportProfitInfo reportProfitInfo = profits.get(position - 1);
            ProfitItemViewHolder profitHolder = (ProfitItemViewHolder) holder;
            profitHolder.getTimeView().setText(reportProfitInfo.foreYear);
            // The roe, eps and pe strings must parse as floats; a non-numeric value throws
            // NumberFormatException. String.format uses the default locale, so the decimal
            // separator follows it. For example, roe "8.5" shows as "8.50%" and eps "0.5" as
            // "0.500".
            profitHolder.getRoeView().setText(String.format("%.2f", Float.parseFloat(reportProfitInfo.roe)) + "%");
            profitHolder.getEpsView().setText(String.format("%.3f", Float.parseFloat(reportProfitInfo.eps)));
            profitHolder.getPeView().setText(String.format("%.2f", Float.parseFloat(reportProfitInfo.pe)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Layouts come from com.nortevio.silver.R, while the imported R here is
        // com.hyphenate.im.R.
        if(viewType == 0){
            return new ProfitHeaderViewHolder(inflater.inflate(com.nortevio.silver.R.layout.item_child_header_profit_prediction,parent,false));
        }else{
            return new ProfitItemViewHolder(inflater.inflate(com.nortevio.silver.R.layout.item_child_item_profit_prediction,parent,false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return 0;
        }else{
            return 1;
        }
    }

    /**
     * Holds the three header labels that onBindViewHolder colors.
     */
    public class ProfitHeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView roeView;
        private TextView epsView;
        private TextView peView;

        public ProfitHeaderViewHolder(View view){
            super(view);
            roeView = view.findViewById(com.nortevio.silver.R.id.tv_roe);
            epsView = view.findViewById(com.nortevio.silver.R.id.tv_eps);
            peView = view.findViewById(com.nortevio.silver.R.id.tv_pe);
        }
        public TextView getRoeView(){
            return roeView;
        }
        public TextView getEpsView(){
            return epsView;
        }
        public TextView getPeView(){
            return peView;
        }
    }

    /**
     * Looks up the forecast row's four TextViews once per holder; the time id comes from the
     * imported com.hyphenate.im.R.
     */
    public class ProfitItemViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView roeView;
        private TextView epsView;
        private TextView peView;

        public ProfitItemViewHolder(View view){
            super(view);
            timeView = view.findViewById(R.id.tv_time);
            roeView = view.findViewById(com.nortevio.silver.R.id.tv_roe);
            epsView = view.findViewById(com.nortevio.silver.R.id.tv_eps);
            peView = view.findViewById(com.nortevio.silver.R.id.tv_pe);
        }
        public TextView getTimeView(){
            return timeView;
        }
        public TextView getRoeView(){
            return roeView;
        }
        public TextView getEpsView(){
            return epsView;
        }
        public TextView getPeView(){
            return peView;
        }
    }
}
