package setting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortevio.stock.chart.model.FQType;

import util.FqLabels;

/**
 * The adjustment choice of the K-line chart: 前复权 / 后复权 / 不复权 under the anchor. A tap on an
 * entry reports it (Listener.onFqTypeSelected) and closes the popup; the current type is shown
 * bold. A tap outside closes it without a choice.
 */
public class KlineFqPopup extends PopupWindow {

    public interface Listener {
        void onFqTypeSelected(FQType type);
    }

    private static final FQType[] TYPES = {FQType.QFQ, FQType.HFQ, FQType.BFQ};

    private final Context context;
    private final View anchor;
    private final Listener listener;
    private final LinearLayout content;
    private FQType fqType = FQType.QFQ;

    public KlineFqPopup(Context context, View anchor, Listener listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.anchor = anchor;
        this.listener = listener;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setFqType(FQType fqType) {
        this.fqType = fqType;
    }

    public FQType getFqType() {
        return fqType;
    }

    public void show() {
        content.removeAllViews();
        int padH = dp(16);
        int padV = dp(8);
        for (final FQType type : TYPES) {
            TextView item = new TextView(context);
            item.setText(FqLabels.getFqTitle(type));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padH, padV, padH, padV);
            item.setSelected(type == fqType);
            item.setTypeface(type == fqType ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            item.setOnClickListener(v -> {
                fqType = type;
                dismiss();
                if (listener != null) listener.onFqTypeSelected(type);
            });
            content.addView(item);
        }
        if (anchor != null) {
            showAsDropDown(anchor);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
