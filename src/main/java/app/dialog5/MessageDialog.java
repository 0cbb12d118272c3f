/*
 * A confirm-style dialog with an optional title, content text and up to two buttons. Callers set
 * texts, gravity, colors and listeners through chained setters before showing. show() then pushes
 * those values into the views bound in onCreate and hides any view whose text is empty. A layout
 * listener on the container caps the window height and reveals a bottom mask, while scroll changes
 * toggle the top and bottom masks. The listener is added on show and removed when the window
 * detaches.
 */
package app.dialog5;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.soltetec.newstar.base.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.DpUtil;

public class MessageDialog extends Dialog {

    public TextView contentView;
    public TextView leftView;
    public ViewGroup bottomContainer;
    public TextView rightView;
    public TextView titleView;
    public String leftText;
    public String rightText;
    public String titleText;
    public String contentText;
    public View.OnClickListener leftListener;
    public View.OnClickListener rightListener;
    public View bottomMask;
    public NestedScrollView scrollView;
    public View topMask;
    public View container;
    /**
     * Applied to the content text only, including when that text is hidden.
     */
    public int gravity = Gravity.CENTER;
    /**
     * Null keeps the text color from the layout; updateLeft applies a set color only while the
     * button is visible.
     */
    public Integer leftColor;
    public Integer rightColor;
    /**
     * Created once in bindViews, so show() adds and onDetachedFromWindow() removes the same
     * instance.
     */
    public View.OnLayoutChangeListener layoutListener;

    public MessageDialog(@NonNull Context context) {
        this(context, R.style.BaseDialog);
    }

    public MessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Default labels: confirm on the right, cancel on the left; clearLeftText turns this into
        // a single-button dialog.
        rightText = context.getResources().getString(R.string.confirm);
        leftText = context.getResources().getString(R.string.cancel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // Subclasses can return 0 or 1 from getLayoutId to get a blank View as content instead of
        // a layout.
        if (layoutId > 1) {
            setContentView(layoutId);
        } else {
            setContentView(createEmptyView());
        }
        Window window = getWindow();
        if (null != window) {
            // Dims the screen behind to 55%, makes the window background transparent so the
            // layout's own background shows, and sets the width to 80% of the screen with height
            // wrapping content.
            window.setDimAmount(0.55f);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Must follow setContentView, since the ids are looked up in the content just set.
        bindViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // container is still null if onCreate never ran, because the dialog was never shown.
        if (container != null) {
            container.removeOnLayoutChangeListener(layoutListener);
        }
    }

    // Limits the dialog height once the content grows beyond the maximum
    private void adjustHeight(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Called after each layout pass of the container. If its height exceeds getMaxHeight, the
        // window keeps its current width but is fixed at that height, and the bottom mask hints at
        // more content. Content at or below the limit leaves the wrap-content height alone, and a
        // fixed height is not undone if the content later shrinks.
        final android.view.WindowManager.LayoutParams attributes = getWindow().getAttributes();
        int maxHeight = getMaxHeight();
        if (container.getHeight() > maxHeight) {
            getWindow().setLayout(attributes.width, maxHeight);
            showBottomMask();
        }
    }

    @NonNull
    public final View.OnLayoutChangeListener createLayoutListener() {
        // Forwards every bound from the layout callback, though adjustHeight reads only the
        // container's current height.
        return (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> adjustHeight(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

    public int getLayoutId() {
        return R.layout.common_dialog_simple;
    }

    public View createEmptyView() {
        return new View(getContext());
    }


    public void bindViews() {
        container = findViewById(R.id.container);
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        leftView = findViewById(R.id.left);
        rightView = findViewById(R.id.right);
        topMask = findViewById(R.id.top_mask);
        bottomMask = findViewById(R.id.bottom_mask);
        bottomContainer = findViewById(R.id.ll_bottom_container);
        scrollView = findViewById(R.id.scroll_view);
        // Both buttons go through the private handlers, which add dismissal rules and click
        // tracking around the caller's listeners.
        leftView.setOnClickListener(this::onLeftClick);
        rightView.setOnClickListener(this::onRightClick);
        layoutListener = createLayoutListener();
        setScrollListener();
    }

    public final void setScrollListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when the child's height equals the scroll offset plus the
                // viewport height. Example: child 900 px, viewport 400 px, scrollY 500 gives 900
                // == 900, so the bottom mask hides and the top mask is left as it was. Any other
                // nonzero offset shows both masks, and offset 0 hides the top mask.
                if (v.getChildAt(0).getMeasuredHeight() == v.getScrollY() + v.getHeight()) {
                    bottomMask.setVisibility(View.GONE);
                } else if (scrollY != 0) {
                    topMask.setVisibility(View.VISIBLE);
                    bottomMask.setVisibility(View.VISIBLE);
                } else if (scrollY == 0) {
                    topMask.setVisibility(View.GONE);
                }
            }
        });
    }

    public void showBottomMask() {
        bottomMask.setVisibility(View.VISIBLE);
    }

    public int getMaxHeight() {
        // 366 dp converted to pixels, so the cap scales with screen density.
        return DpUtil.dpToPx(366f);
    }

    public int getDialogWidth() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Example: a 1080 px wide screen gives 1080 × 0.8 = 864 px.
        return (int) (dm.widthPixels * 0.8f);
    }

    public Activity getActivity() {
        Context context = getContext();
        // Dialog wraps its given context in a theme wrapper, so one level is unwrapped to reach
        // the constructor's context, which is then cast to Activity.
        if (context instanceof android.view.ContextThemeWrapper) {
            return (Activity) ((ContextThemeWrapper) context).getBaseContext();
        } else {
            return (Activity) context;
        }
    }

    public void updateTitle() {
        if (TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }
    }


    public void updateContent() {
        if (TextUtils.isEmpty(contentText)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentText);
        }
        // Gravity is reapplied on every show, so setGravity takes effect on the next show.
        contentView.setGravity(gravity);
    }

    public void updateLeft() {
        if (TextUtils.isEmpty(leftText)) {
            leftView.setVisibility(View.GONE);
        } else {
            leftView.setVisibility(View.VISIBLE);
            leftView.setText(leftText);
            // Color is applied only after the button is made visible.
            applyLeftColor();
        }
    }

    public final void applyLeftColor() {
        if (leftColor != null && leftView != null) {
            leftView.setTextColor(leftColor);
        }
    }

    public void updateRight() {
        if (TextUtils.isEmpty(rightText)) {
            rightView.setVisibility(View.GONE);
        } else {
            rightView.setVisibility(View.VISIBLE);
            rightView.setText(rightText);
            applyRightColor();
        }
    }

    public final void applyRightColor() {
        if (rightColor != null && rightView != null) {
            rightView.setTextColor(rightColor);
        }
    }

    @SensorsDataInstrumented
    private void onLeftClick(View view) {
        if (leftListener != null) {
            // The caller's listener runs first; afterwards the dialog is dismissed through
            // dismissForLeft whether or not a listener is set.
            leftListener.onClick(leftView);
        }
        dismissForLeft();
        // Click tracking runs last, after the listener and dismissal.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void dismissForLeft() {
        dismiss();
    }

    @SensorsDataInstrumented
    private void onRightClick(View view) {
        if (rightListener != null) {
            // With a right listener set, the dialog stays open and closing it is left to that
            // listener; without one, dismissForRight closes it.
            rightListener.onClick(rightView);
        } else {
            dismissForRight();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Subclasses can override this hook or dismissForLeft to change what each button does after
     * its click.
     */
    public void dismissForRight() {
        dismiss();
    }

    public MessageDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public MessageDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public MessageDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public MessageDialog setGravityStart() {
        // Uses Gravity.LEFT, which stays on the physical left even in right-to-left layouts.
        this.gravity = Gravity.LEFT;
        return this;
    }

    public MessageDialog clearLeftText() {
        // An empty label makes updateLeft hide the left button; if the right label is empty too,
        // show() hides the whole bottom bar.
        this.leftText = "";
        return this;
    }

    public MessageDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public MessageDialog setLeftListener(View.OnClickListener listener) {
        this.leftListener = listener;
        return this;
    }

    public MessageDialog setRightListener(View.OnClickListener listener) {
        this.rightListener = listener;
        return this;
    }

    public MessageDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    @Override
    public void show() {
        // Skips showing when the host activity is destroyed or finishing, since a dialog window
        // cannot be added for it.
        if (getActivity() != null && (getActivity().isDestroyed() || getActivity().isFinishing())) {
            return;
        }
        // On the first call super.show() runs onCreate, so the views are bound before the updates
        // below use them.
        super.show();
        updateTitle();
        updateContent();
        updateLeft();
        updateRight();
        // The bottom bar hides only when both labels are empty; one label keeps it visible.
        bottomContainer.setVisibility(TextUtils.isEmpty(leftText) && TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        // Attaching here means the height cap is checked on the first layout after the texts above
        // are set.
        container.addOnLayoutChangeListener(layoutListener);
    }
}
