/*
 * A full-screen guide overlay that steps through a list of GuideStep entries, each giving a
 * background and a position for the next button. After inflation it adds a close image at the top
 * right and a next button. Each next tap advances currentStep and either shows that step or, past
 * the last one, dismisses. Both buttons dismiss through dismiss(), which passes guideId to
 * GuideFinishListener, frees the background bitmap and hides the view. The buttons exist only
 * after onFinishInflate, so showStep and setButtonLayout depend on the view having been inflated.
 */
package com.nortevio.silver.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nortevio.silver.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class GuideView extends FrameLayout implements View.OnClickListener {
    //依附在GuideView上的关闭按钮的id
    int closeButtonId = 1001;
    //依附在GuideView上的下一步按钮的id
    int nextButtonId = 1002;



    /**
     * A gravity or margin of -1 selects the default bottom-centered button position in
     * setButtonLayout. backgroundRes becomes the background of the whole view.
     */
    public static class GuideStep {
        public int backgroundRes;
        public int gravity;
        public int margin;
    }

    public interface GuideFinishListener {
        void onGuideFinish(String id);
    }

    /**
     * 这个guideView的唯一id
     */
    private String guideId;
    private ArrayList<GuideStep> steps;

    /**
     * The index of the step on screen. It only ever increases, through next taps.
     */
    private int currentStep;
    private Button nextButton;
    private GuideFinishListener finishListener;

    private String extraText;

    public GuideView(Context context) {
        super(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void addCloseButton() {
        ImageView closeButton = new ImageView(getContext());
        closeButton.setId(closeButtonId);
        LayoutParams closeLayout =
                new LayoutParams(getContext().getResources()
                        .getDimensionPixelSize(R.dimen.guide_close_img_widh), getContext()
                        .getResources().getDimensionPixelSize(R.dimen.guide_close_img_widh));
        // setMargins takes left, top, right and bottom in that order, so the close image is inset
        // from the top and the right by the same dimension, matching Gravity.RIGHT.
        closeLayout.setMargins(0,getContext().getResources()
                .getDimensionPixelSize(R.dimen.guide_close_image_margin),
                getContext().getResources().getDimensionPixelSize(R.dimen.guide_close_image_margin),0);
        closeLayout.gravity = Gravity.RIGHT;
        closeButton.setImageResource(R.mipmap.guide_close);
        closeButton.setLayoutParams(closeLayout);
        addView(closeButton);
        closeButton.setOnClickListener(this);
    }

    private void showStep(int step) {
        /**
         * 更新下一个按钮的显示
         */
        if (step == steps.size() - 1) {
            nextButton.setText(getContext().getResources().getString(R.string.text_got_it));
        }
        /**
         * 更新下一个按钮的位置
         */
        setButtonLayout(steps.get(step).gravity, steps.get(step).margin);

        /**
         * 更新整体背景显示
         */
        recycleBackground();
        setBackgroundResource(steps.get(step).backgroundRes);
        setVisibility(View.VISIBLE);
    }

    private void setButtonLayout(int gravity, int margin){
        LayoutParams buttonLayout = (LayoutParams) nextButton.getLayoutParams();
        // If either value is -1, the default is used: bottom-centered with a dimension margin.
        // Otherwise gravity is combined with CENTER_HORIZONTAL. TOP sets topMargin and any other
        // gravity sets bottomMargin. For example, BOTTOM with margin 40 puts the button 40px above
        // the bottom. The params object is reused, so the margin not written keeps its earlier
        // value.
        if (gravity == -1 || margin == -1) {
            buttonLayout.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            buttonLayout.bottomMargin = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.default_guide_btn_bottm_margin);
        } else {
            buttonLayout.gravity = Gravity.CENTER_HORIZONTAL | gravity;
            if (gravity == Gravity.TOP) {
                buttonLayout.topMargin = margin;
            } else {
                buttonLayout.bottomMargin = margin;
            }
        }
        // Setting the params again is what requests a new layout; changing their fields alone
        // would not move the button.
        nextButton.setLayoutParams(buttonLayout);
    }

    private void addNextButton() {
        nextButton = new Button(getContext());
        nextButton.setId(nextButtonId);
        nextButton.setTextColor(getContext().getResources().getColor(R.color.color_white));
        nextButton.setBackgroundResource(R.drawable.selector_guide_btn);
        nextButton.setTextSize(15);
        nextButton.setGravity(Gravity.CENTER);
        nextButton.setText(getContext().getResources().getString(R.string.permission_alert_next));
        LayoutParams buttonLayout =
                new LayoutParams(getContext().getResources().getDimensionPixelSize(R.dimen.guide_btn_width),
                        getContext().getResources().getDimensionPixelSize(R.dimen.guide_btn_height));
        nextButton.setLayoutParams(buttonLayout);
        // Gives the button its default position before any step is shown.
        setButtonLayout(-1, -1);
        addView(nextButton);
        nextButton.setOnClickListener(this);
    }

    private void recycleBackground() {
        Drawable drawable = getBackground();
        if(drawable != null){
            // The background is cleared first, so the view no longer holds the drawable whose
            // bitmap is recycled next.
            setBackgroundResource(0);
            if(drawable instanceof BitmapDrawable){
                ((BitmapDrawable) drawable).getBitmap().recycle();
            }
        }
    }

    private void dismiss() {
        if (finishListener != null) {
            // The listener runs before the view is hidden and its background released.
            finishListener.onGuideFinish(guideId);
        }

        recycleBackground();
        setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Next taps are ignored while steps is null. With 3 steps, a tap at currentStep 2 makes it
        // 3, which is not below 3, so the guide dismisses.
        if ((v.getId() == nextButtonId) && steps != null) {
            currentStep++;
            if (currentStep >= steps.size()) {
                dismiss();
            } else {
                showStep(currentStep);
            }

            if(!TextUtils.isEmpty(extraText)){

            }
        }

        if (v.getId() == closeButtonId) {
            dismiss();
            if(!TextUtils.isEmpty(extraText)){
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The close image is added first and the next button second. Both are added after any
        // inflated children, so a FrameLayout draws them on top.
        addCloseButton();
        addNextButton();
    }

    public void setOnFinishListener(GuideFinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
