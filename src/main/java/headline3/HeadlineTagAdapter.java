/*
 * Binds HeadlineRealTimeTag objects to TextView chips in a RecyclerView and forwards taps to an
 * OnTagClickListener along with a SensorsData click event. Text color and background follow each
 * tag's isSelected flag. The adapter never changes that flag itself, so the caller updates the
 * tags in the public list and notifies the adapter.
 */
package headline3;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.im.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.HeadlineRealTimeTag;

import java.util.ArrayList;
import java.util.List;

public class HeadlineTagAdapter extends RecyclerView.Adapter<HeadlineTagAdapter.TagViewHolder> {

    /**
     * Starts empty; getItemCount treats null as zero items.
     */
    public List<HeadlineRealTimeTag> tags = new ArrayList<>();
    public OnTagClickListener tagClickListener;
    public Context context;

    public HeadlineTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    /**
     * Holders are recycled, so each branch sets text, listener, color and background on every
     * bind.
     */
    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        final HeadlineRealTimeTag t = tags.get(position);
        final Resources res = context.getResources();
        // A null or nameless tag clears the holder before returning, so a recycled holder does not
        // keep its previous text, colors and click listener.
        if (t == null || TextUtils.isEmpty(t.name)) {
            holder.tagView.setText("");
            holder.tagView.setOnClickListener(null);
            holder.tagView.setTextColor(res.getColor(R.color.common_text_dark));
            holder.tagView.setBackgroundResource(com.nortevio.silver.R.drawable.bg_headline_tag_normal);
            return;
        }
        holder.tagView.setText(t.name);
        // The lambda captures this tag, so a later bind of the holder replaces it with the new
        // tag's listener.
        holder.tagView.setOnClickListener(v -> onTagClicked(t, v));
        // Selected tags get brand-blue text and the select background; others get dark text and
        // the normal background.
        holder.tagView.setTextColor(res.getColor(t.isSelected? R.color.common_brand_blue : R.color.common_text_dark));
        holder.tagView.setBackgroundResource(t.isSelected? com.nortevio.silver.R.drawable.bg_headline_tag_select : com.nortevio.silver.R.drawable.bg_headline_tag_normal);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.nortevio.silver.R.layout.item_headline_real_time_tag, parent, false));
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        this.tagClickListener = l;
    }

    /**
     * The listener is called without a null check, so setOnTagClickListener has to run before any
     * tag can be tapped.
     */
    @SensorsDataInstrumented
    private void onTagClicked(HeadlineRealTimeTag tag, View v) {
        tagClickListener.onTagSelected(tag);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Looks up the tv_tag TextView once per holder instead of on every bind.
     */
    public class TagViewHolder extends RecyclerView.ViewHolder {
        public final TextView tagView;

        public TagViewHolder(View itemView) {
            super(itemView);
            tagView = (TextView) itemView.findViewById(com.nortevio.silver.R.id.tv_tag);
        }
    }

    public interface OnTagClickListener {
        void onTagSelected(HeadlineRealTimeTag tag);
    }
}
