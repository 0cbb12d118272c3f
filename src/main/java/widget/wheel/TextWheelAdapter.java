/*
 * Builds and binds the text rows of the wheel picker. onCreateItemView makes a centered row
 * holding one TextView tagged with id 13415. onBindItem fills that view from getItemText, using a
 * font loaded once from assets and adding a VIP tag for new IndexBean items. onItemScroll scales
 * and shades the text by how far the row is offset. Tapping a row snaps it to the wheel's center.
 */
package widget.wheel;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;
import app.index.IndexBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.ScreenUtil;

public abstract class TextWheelAdapter<T> extends WheelAdapter<T> {

    public abstract String getItemText(int index, T data);

    /**
     * Loaded on the first bind and reused for every later row.
     */
    public Typeface typeface;

    @Override
    public void onBindItem(WheelViewHolder viewHolder, int index, T data) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(viewHolder.itemView.getContext().getAssets(), "Barlow-Medium.ttf");
        }
        final TextView textView = viewHolder.itemView.findViewById(13415);
        textView.setText(getItemText(index, data));
        textView.setTypeface(typeface);
        //拿VIP标签
        final IndexBean item = (IndexBean) data;
        if (item != null && item.isNew()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tag_vip, 0);
            textView.setCompoundDrawablePadding(ScreenUtil.dpToPx(textView.getContext(), 5));
        } else {
            // Clearing the drawable stops a recycled row from keeping the tag of an earlier item.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        viewHolder.itemView.setOnClickListener(view -> {
            onItemClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @SensorsDataInstrumented
    private void onItemClick(View view) {
        getWheelView().snapViewToCenter(view);
    }

    @Override
    public WheelViewHolder onCreateItemView(ViewGroup parent, int viewType) {
        final LinearLayout linearLayout = new LinearLayout(parent.getContext());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Width comes from the wheel view and height from getItemHeight; WheelAdapter then calls
        // setItemHeight, which resets the width to MATCH_PARENT.
        linearLayout.setLayoutParams(new RecyclerView.LayoutParams(getWheelView().viewWidth, getItemHeight()));
        final TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(Color.argb(1, 0x66, 0x66, 0x66));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setPadding(20, 20, 20, 20);
        // The same id is looked up again in onBindItem and onItemScroll.
        textView.setId(13415);
        linearLayout.addView(textView);
        return new WheelViewHolder(linearLayout) {
        };
    }

    @Override
    public void onItemScroll(RecyclerView.ViewHolder viewHolder, float offsetPercent) {
        TextView titleTextView = viewHolder.itemView.findViewById(13415);
        // Scale grows with the absolute offset and is the same on either side: 0 gives 0.4, 0.5
        // gives 0.7 and 1 gives 1.0.
        titleTextView.setScaleY(Math.abs(offsetPercent) * 0.6f + 0.4f);
        titleTextView.setScaleX(Math.abs(offsetPercent) * 0.6f + 0.4f);
        // Text color alpha runs from 120 at offset 0 up to 245 at an absolute offset of 1.
        titleTextView.setTextColor(Color.argb((int) ((Math.abs(offsetPercent) * 125f) + 120), 0x5A, 0x5A, 0x5A));
        titleTextView.setAlpha(Math.abs(offsetPercent) * 105f + 150);
    }
}
