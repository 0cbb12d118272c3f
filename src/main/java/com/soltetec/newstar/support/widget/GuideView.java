/*
 * Guide overlay that walks through a list of GuideStep entries: each step sets the view's
 * background image and places a Next button, and the last step relabels it. onFinishInflate adds a
 * close image and the Next button, and clicks on either return to onClick, which advances
 * currentStep or dismisses. Dismissing passes guideKey to the OnFinishListener, recycles the
 * current background drawable and hides the view.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import app.util2.ImageRecycler;

public class GuideView extends FrameLayout implements View.OnClickListener {

    /**
     * One screen of the guide: its background drawable resource, the vertical gravity of the Next
     * button, and a margin that is used as the top margin only when gravity is TOP, otherwise as
     * the bottom margin.
     */
    public static class GuideStep {
        public int backgroundRes;
        public int gravity;
        public int topMargin;
    }
    public ArrayList<GuideStep> steps;
    /**
     * Index of the step on screen; onClick increments it before showing, so after step 0 is shown
     * the next click shows step 1.
     */
    public int currentStep;
    public String buttonText;
    public Button nextButton;
    /**
     * Fixed view ids given to the created close and next buttons; onClick tells the two apart by
     * comparing getId with these values.
     */
    public int closeId = 1001;
    public int nextId = 1002;
    public interface OnFinishListener {
        void onFinish(String key);
    }
    public OnFinishListener finishListener;

    public String guideKey;
    public final void dismiss() {
        if (finishListener != null) {
            finishListener.onFinish(guideKey);
        }
        // The listener runs while the background is still set, and the drawable is recycled before
        // the view is hidden.
        clearBackground();
        setVisibility(View.GONE);
    }

    public final void addCloseButton() {
        ImageView closeButton = new ImageView(getContext());
        closeButton.setId(closeId);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
                getContext().getResources().getDimensionPixelSize(R.dimen.guide_close_img_widh),
                getContext().getResources().getDimensionPixelSize(R.dimen.guide_close_img_widh));
        closeParams.setMargins(0,
                getContext().getResources().getDimensionPixelSize(R.dimen.guide_close_image_margin),
                getContext().getResources().getDimensionPixelSize(R.dimen.guide_close_image_margin),
                0);
        closeParams.gravity = Gravity.RIGHT;
        closeButton.setImageResource(R.mipmap.guide_close);
        closeButton.setLayoutParams(closeParams);
        addView(closeButton);
        closeButton.setOnClickListener(this);
    }

    public final void addNextButton() {
        nextButton = new Button(getContext());
        nextButton.setId(nextId);
        nextButton.setTextColor(getContext().getResources().getColor(R.color.color_white));
        nextButton.setBackgroundResource(R.drawable.selector_guide_btn);
        nextButton.setTextSize(15);
        nextButton.setGravity(Gravity.CENTER);
        nextButton.setText(getContext().getResources().getString(R.string.permission_alert_next));
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
                getContext().getResources().getDimensionPixelSize(R.dimen.guide_btn_width),
                getContext().getResources().getDimensionPixelSize(R.dimen.guide_btn_height));
        nextButton.setLayoutParams(closeParams);
        // Passing -1, -1 selects the default placement: bottom, centred horizontally, with the
        // default bottom margin.
        updateButtonLayout(-1, -1);
        addView(nextButton);
        nextButton.setOnClickListener(this);

    }

    public final void clearBackground() {
        Drawable previous = getBackground();
        if (previous != null) {
            // The background is detached before recycling so the view does not keep drawing a
            // recycled drawable.
            setBackgroundResource(0);
            ImageRecycler.recycleDrawable(previous);
        }
    }

    public final void updateButtonLayout(int gravity, int margin) {
        // Requires nextButton to exist and carry FrameLayout params, which addNextButton sets just
        // before calling this.
        LayoutParams nextButtonParams = (FrameLayout.LayoutParams) nextButton.getLayoutParams();

        if (gravity == -1 || margin == -1) {
            nextButtonParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            nextButtonParams.bottomMargin = getContext().getResources().getDimensionPixelSize(R.dimen.default_guide_btn_bottm_margin);
        } else {
            // Horizontal centring is always kept and gravity supplies the vertical part; for
            // example, TOP with margin 120 gives TOP|CENTER_HORIZONTAL and topMargin 120, while
            // any other gravity puts the margin into bottomMargin.
            nextButtonParams.gravity = Gravity.CENTER_HORIZONTAL | gravity;
            if (gravity == Gravity.TOP) {
                nextButtonParams.topMargin = margin;
            } else {
                nextButtonParams.bottomMargin = margin;
            }
        }
        nextButton.setLayoutParams(nextButtonParams);
    }

    public final void showStep(int step) {
        // Only the last index switches the label to the got-it string; earlier steps keep whatever
        // text the button already has.
        if (step == steps.size() - 1) {
            nextButton.setText(getContext().getResources().getString(R.string.text_got_it));
        }
        updateButtonLayout(steps.get(step).gravity, steps.get(step).topMargin);
        clearBackground();
        setBackgroundResource(steps.get(step).backgroundRes);
        setVisibility(View.VISIBLE);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        boolean buttonNeedAnalysis = false;
        if (v.getId() == nextId) {
            // With no steps, a next click changes nothing here but is still tracked below.
            if (steps != null) {
                // Going past the last step dismisses: with 3 steps, clicks move 0 to 1 to 2, and
                // the third click makes currentStep 3 and dismisses.
                currentStep++;
                if (currentStep < steps.size()) {
                    showStep(currentStep);
                } else {
                    dismiss();
                }
                buttonNeedAnalysis = !TextUtils.isEmpty(buttonText);
            }

        }
        if (v.getId() == closeId) {
            dismiss();
            buttonNeedAnalysis = !TextUtils.isEmpty(buttonText);
        }

        // Both buttons are reported to analytics click tracking on every path.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The buttons are added after inflation, so they come after any children from XML, with
        // the close button added before the Next button.
        addCloseButton();
        addNextButton();
    }

    public void setOnFinishListener(OnFinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
