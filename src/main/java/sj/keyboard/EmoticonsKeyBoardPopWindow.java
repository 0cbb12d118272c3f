/*
 * Shows the emoticon keyboard as a popup window that is as wide as the display and as tall as the
 * default keyboard height. It acts as the go-between for its child views. Page changes reported by
 * the function view move the indicator and select the matching toolbar button, and toolbar clicks
 * switch the function view to the chosen page set.
 */
package sj.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.keyboard.view.R;

import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;
import sj.keyboard.widget.EmoticonsToolBarView;

/**
 * 表情键盘
 */
public class EmoticonsKeyBoardPopWindow extends PopupWindow implements EmoticonsFuncView.OnEmoticonsPageViewListener,
        EmoticonsToolBarView.OnToolBarItemClickListener {
    public Context context;
    public EmoticonsFuncView funcView;
    public EmoticonsIndicatorView indicatorView;
    public EmoticonsToolBarView toolBarView;

    public EmoticonsKeyBoardPopWindow(Context context) {
        super(context, null);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root inflates the view without parent layout params, so the popup's width and
        // height are set explicitly below.
        View view = inflater.inflate(R.layout.view_func_emoticon, null);
        this.setContentView(view);
        this.setWidth(EmoticonsKeyboardUtils.getDisplayWidthPixels(this.context));
        this.setHeight(EmoticonsKeyboardUtils.getDefKeyboardHeight(this.context));
        this.setAnimationStyle(R.style.PopupAnimation);
        // Together with the non-null transparent background set below, allowing outside touches
        // lets a tap outside the popup dismiss it.
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews(view);
    }

    public final void initViews(View root) {
        funcView = root.findViewById(R.id.view_epv);
        indicatorView = root.findViewById(R.id.view_eiv);
        toolBarView = root.findViewById(R.id.view_etv);
        // The popup registers itself as the listener of both views, so this class relays events
        // between them.
        funcView.setOnIndicatorListener(this);
        toolBarView.setOnToolBarItemClickListener(this);
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        indicatorView.playTo(position, pageSetEntity);
    }

    @Override
    public void playBy(int count, int position, PageSetEntity pageSetEntity) {
        indicatorView.playBy(count, position, pageSetEntity);

    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        funcView.setCurrentPageSet(pageSetEntity);
    }

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        // The toolbar button to select is matched by the page set's uuid.
        toolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

}
