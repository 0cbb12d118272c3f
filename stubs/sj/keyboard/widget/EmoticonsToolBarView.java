// Stand-in for XhsEmoticonsKeyboard (com.github.w446108264:XhsEmoticonsKeyboard, JitPack only, not served):
// widget.EmoticonsToolBarView, one button per page set (its icon); tapping one selects that set.
package sj.keyboard.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.imageloader.ImageLoader;

public class EmoticonsToolBarView extends RelativeLayout {

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }

    private final LinearLayout lyTool;
    private final List<View> mToolBtnList = new ArrayList<>();
    private final int btnWidth;
    private OnToolBarItemClickListener mItemClickListeners;

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnWidth = (int) (60 * context.getResources().getDisplayMetrics().density);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        lyTool = new LinearLayout(context);
        lyTool.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(lyTool);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addToolItemView(final PageSetEntity pageSetEntity) {
        ImageView icon = new ImageView(getContext());
        int pad = btnWidth / 5;
        icon.setPadding(pad, pad / 2, pad, pad / 2);
        icon.setTag(pageSetEntity.getUuid());
        try {
            ImageLoader.getInstance(getContext()).displayImage(pageSetEntity.getIconUri(), icon);
        } catch (IOException e) {
            icon.setImageDrawable(null);
        }
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListeners != null) {
                    mItemClickListeners.onToolBarItemClick(pageSetEntity);
                }
            }
        });
        lyTool.addView(icon, new LinearLayout.LayoutParams(btnWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        mToolBtnList.add(icon);
    }

    public void setToolBtnSelect(String uuid) {
        for (View btn : mToolBtnList) {
            boolean selected = uuid != null && uuid.equals(btn.getTag());
            btn.setBackgroundColor(selected ? Color.parseColor("#ECECEC") : Color.TRANSPARENT);
        }
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        this.mItemClickListeners = listener;
    }
}
