/*
 * Lists analyst rating counts in a RecyclerView: row 0 is a fixed header and each later row shows
 * one ReportRatingInfo. getItemViewType gives the header type 0 and every other row type 1, and
 * onCreateViewHolder inflates the matching layout. setRatings replaces the list and refreshes all
 * rows.
 */
package app.quote.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.quote.ReportRatingInfo;

import java.util.List;

public class RatingStatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the constructor's context and used for every row.
     */
    private LayoutInflater inflater;

    private List<ReportRatingInfo> ratings;

    public RatingStatisticsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so a null list still shows the header and 3 ratings give 4
        // rows.
        return ratings == null ? 1 : ratings.size() + 1;
    }

    public void setRatings(List<ReportRatingInfo> ratings) {
        this.ratings = ratings;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header is static layout, so nothing is bound to it.
        if(holder instanceof RatingHeaderViewHolder){

        }else{
            if(ratings == null){
                return;
            }
            // Row 0 is the header, so row 3 shows ratings.get(2).
            ReportRatingInfo reportRatingInfo = ratings.get(position - 1);
            RatingItemViewHolder ratingHolder = (RatingItemViewHolder) holder;
            // A foreYear of exactly "12" is shown as within one year. Any other value gets the
            // month suffix, so "6" becomes "6个月".
            long oneYear = 12L;
            if(String.valueOf(oneYear).equals(reportRatingInfo.foreYear)){
                ratingHolder.getTimeView().setText("1年内");
            }else{
                ratingHolder.getTimeView().setText(reportRatingInfo.foreYear+"个月");
            }
            // Each count is shown with String.valueOf, with no number formatting.
            ratingHolder.getBuyView().setText(String.valueOf(reportRatingInfo.buying));
            ratingHolder.getOverweightView().setText(String.valueOf(reportRatingInfo.overweight));
            ratingHolder.getNeutralView().setText(String.valueOf(reportRatingInfo.normal));
            ratingHolder.getReductionView().setText(String.valueOf(reportRatingInfo.underweight));
            ratingHolder.getSellView().setText(String.valueOf(reportRatingInfo.sell));
            ratingHolder.getTotalNumView().setText(String.valueOf(reportRatingInfo.total));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 is the header, anything else is a rating row.
        if(viewType == 0){
            return new RatingHeaderViewHolder(inflater.inflate(R.layout.item_child_header_rating_statistics, parent, false));
        }else{
            return new RatingItemViewHolder(inflater.inflate(R.layout.item_child_item_rating_statistics, parent, false));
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

    public class RatingHeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * The layout root must be a LinearLayout, or this cast throws ClassCastException; the
         * holder keeps no view references.
         */
        public RatingHeaderViewHolder(View view){
            super(view);
            LinearLayout llRoot = (LinearLayout) view;
        }
    }

    /**
     * Looks up the row's TextViews once per holder, so binding does no view search. The time id
     * comes from com.hyphenate.im.R and the others from the app's R.
     */
    public class RatingItemViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView buyView;
        private TextView overweightView;
        private TextView neutralView;
        private TextView reductionView;
        private TextView sellView;
        private TextView totalNumView;


        public RatingItemViewHolder(View view){
            super(view);
            timeView = view.findViewById(com.hyphenate.im.R.id.tv_time);
            buyView = view.findViewById(R.id.tv_buy);
            overweightView = view.findViewById(R.id.tv_overweight);
            neutralView = view.findViewById(R.id.tv_neutral);
            reductionView = view.findViewById(R.id.tv_reduction);
            sellView = view.findViewById(R.id.tv_sell);
            totalNumView = view.findViewById(R.id.tv_total_num);
        }
        public TextView getTimeView(){
            return timeView;
        }
        public TextView getBuyView(){
            return buyView;
        }
        public TextView getOverweightView(){
            return overweightView;
        }
        public TextView getNeutralView(){
            return neutralView;
        }
        public TextView getReductionView(){
            return reductionView;
        }
        public TextView getSellView(){
            return sellView;
        }
        public TextView getTotalNumView(){
            return totalNumView;
        }
    }
}
