/*
 * A selectable tab for one chart line type. It reads its line type, title, group and new flags and
 * index from XML attributes, then inflates a title, a down arrow and a top-right image. Its
 * background is a StateListDrawable: the selected state draws a centered indicator bar, and the
 * default state draws a theme fill with a thin bottom separator. Selection changes update the
 * title color and, for group tabs, swap the title between the default text and the label of the
 * chosen line type. showTopRightImage can start an Rx timer that replays a GIF; the timer is
 * cancelled when it is restarted or when the view detaches.
 */
package com.nortevio.stock.chart.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevio.stock.chart.R;
import com.nortevio.stock.chart.model.LineType;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.request.RequestListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.request.target.Target;

import rx.Observer;
import rx.Subscription;

import com.bumptech.glide.load.engine.GlideException;

import chart.util2.DensityUtils;
import chart.util2.OrientationUtils;
import theme.ChartTheme;

public class LineTypeTab extends RelativeLayout {

    /**
     * Raw attribute string, turned into a LineType by getLineType through LineType.fromValue.
     */
    public String lineType;
    public ImageView downArrowView;
    /**
     * Current title text; setLineTypeText changes it, while defaultLineTypeText keeps the XML
     * value that restoreText puts back.
     */
    public String lineTypeText;
    public String defaultLineTypeText;
    /**
     * Read from XML or set by showTopRightImage; initViews uses it only to decide whether the
     * top-right image starts visible.
     */
    public boolean isNew;
    /**
     * Group tabs show the down arrow, and only they have their title replaced by setContentText or
     * restored by restoreText.
     */
    public boolean isGroup;
    /**
     * readAttributes overwrites this default with the attribute value, which can be null;
     * getCurrentIndex falls back to "MA" in that case.
     */
    public String currentIndex = "MA";
    public TextView titleView;
    public ImageView topRightImage;
    /**
     * Set to 20dp in init; IndicatorShape centers a bar of this width when the tab is wider.
     */
    public float indicatorWidth;
    /**
     * Cached and cleared by refreshBackground so that the next updateBackground rebuilds it from
     * the current theme and orientation.
     */
    public Drawable selectedDrawable;
    /**
     * Created once and never cleared; its draw code reads ChartTheme.current on every draw, so it
     * still follows theme changes.
     */
    public Drawable normalDrawable;
    public Map<LineType, String> lineTypeTextMap = new HashMap<>();

    {
        // Labels used by setContentText; a line type missing from this map falls back to a generic
        // minute label.
        lineTypeTextMap.put(LineType.avg, "分时");
        lineTypeTextMap.put(LineType.avg5d, "五日");
        lineTypeTextMap.put(LineType.k1d, "日k");
        lineTypeTextMap.put(LineType.k1w, "周k");
        lineTypeTextMap.put(LineType.k1M, "月k");
        lineTypeTextMap.put(LineType.k1m, "1分");
        lineTypeTextMap.put(LineType.k5m, "5分");
        lineTypeTextMap.put(LineType.k15m, "15分");
        lineTypeTextMap.put(LineType.k30m, "30分");
        lineTypeTextMap.put(LineType.k60m, "60分");
    }

    /**
     * Holds the repeating GIF timer started by showTopRightImage; it stays null until a call with
     * isNewest true.
     */
    public Subscription timerSubscription = null;

    public LineTypeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    /**
     * Creates the default background lazily. The shape fills its whole bounds with the theme
     * background, then paints a bottom strip half the crosshair line width tall in the separator
     * color. For example, a 1dp width at density 2 gives 2px, so the strip is 1px.
     */
    private Drawable getDrawable() {
        if (normalDrawable == null) {
            normalDrawable = new ShapeDrawable(new Shape() {
                @Override
                public void draw(Canvas canvas, Paint paint) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setAntiAlias(true);
                    paint.setColor(ChartTheme.current.lineTheme.background);
                    canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
                    paint.setColor(ChartTheme.current.lineTheme.separatorColor);
                    canvas.drawRect(0, getHeight() - DensityUtils.dpToPx(ChartTheme.current.crosshairTheme.lineWidth) / 2, getWidth(), getHeight(), paint);
                }
            });
        }
        return normalDrawable;
    }

    /**
     * Built lazily from the current line theme. The corner flag depends on portrait orientation at
     * creation time, so a rebuild is needed after rotation.
     */
    private Drawable getSelectedDrawable() {
        if (selectedDrawable == null) {
            boolean isRounded = OrientationUtils.isPortrait();
            IndicatorShape shape = new IndicatorShape();
            shape.setAlphaLevel(ChartTheme.current.lineTheme.separatorColor);
            shape.setCornerRadius(DensityUtils.dpToPx(ChartTheme.current.lineTheme.cornerRadius));
            shape.setColor(ChartTheme.current.lineTheme.indicatorColor);
            shape.setHeight(ChartTheme.current.lineTheme.indicatorHeight);
            shape.setRounded(isRounded);
            selectedDrawable = new ShapeDrawable(shape);
        }
        return selectedDrawable;
    }

    /**
     * indicatorWidth and the attributes must be set before initViews, because that method reads
     * lineTypeText, isGroup and isNew. Disabling clipping lets children draw outside the tab's
     * bounds.
     */
    public final void init(AttributeSet attrs, int defStyle) {
        this.indicatorWidth = DensityUtils.dpToPx(20f);
        setClipChildren(false);
        setClipToPadding(false);
        // Load attributes
        readAttributes(attrs, defStyle);

        initViews();
    }

    public final void readAttributes(AttributeSet attrs, int defStyle) {
        // The TypedArray is recycled in finally, so it is released even when one of the reads
        // throws.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.LineTypeTab, defStyle, 0);
        try {
            lineType = a.getString(R.styleable.LineTypeTab_lineType);
            // Both fields start from the same XML text; only lineTypeText changes afterwards.
            lineTypeText = defaultLineTypeText = a.getString(R.styleable.LineTypeTab_lineTypeText);
            isGroup = a.getBoolean(R.styleable.LineTypeTab_isGroup, false);
            isNew = a.getBoolean(R.styleable.LineTypeTab_isNew, false);
            currentIndex = a.getString(R.styleable.LineTypeTab_index);
        } finally {
            a.recycle();
        }
    }

    /**
     * StateListDrawable uses the first state set that matches, so the selected entry must be added
     * before the empty catch-all set, or the selected look would never appear.
     */
    public final void updateBackground() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, getSelectedDrawable());
        drawable.addState(new int[]{}, getDrawable());
        setBackgroundDrawable(drawable);
    }

    /**
     * The arrow and the image are only ever made visible here, never hidden, so the layout's
     * default visibility applies when the flags are false.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_stock_line_type, this);
        titleView = (TextView) findViewById(R.id.tv_text);
        downArrowView = (ImageView) findViewById(R.id.iv_down);
        topRightImage = (ImageView) findViewById(R.id.iv_new);
        topRightImage.setImageResource(R.drawable.ic_new_dk);
        titleView.setText(lineTypeText);
        if (isGroup) {
            downArrowView.setVisibility(VISIBLE);
        }

        if (isNew) {
            topRightImage.setVisibility(VISIBLE);
        }
        refreshBackground();
    }

    public boolean isGroup() {
        return isGroup;
    }

    public String getCurrentIndex() {
        return TextUtils.isEmpty(currentIndex) ? "MA" : currentIndex;
    }

    public LineType getLineType() {
        return LineType.fromValue(lineType);
    }

    public ImageView getTopRightImage() {
        return topRightImage;
    }

    /**
     * Rotates the arrow about its center over 100ms. Because of fillAfter it stays at the target
     * angle; for example, rotateArrow(0, 180) leaves it flipped.
     */
    public void rotateArrow(float from, float to) {
        if (downArrowView != null) {
            RotateAnimation rotateAnimation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(100);
            rotateAnimation.setFillAfter(true);
            downArrowView.startAnimation(rotateAnimation);
        }
    }

    public void hideTopRightImage() {
        if (topRightImage != null) {
            topRightImage.setVisibility(GONE);
        }
    }

    /**
     * Marks the tab as new and shows the image. With isNewest, any running timer is cancelled
     * first. A new interval then fires at once and every 3 seconds on the main thread, and each
     * tick reloads resId as a GIF set to loop once, so the animation plays once per tick.
     * Returning false from both listener methods lets Glide handle the result as usual. Without
     * isNewest the resource is loaded a single time.
     */
    public void showTopRightImage(final int resId, boolean isNewest) {
        isNew = true;
        topRightImage.setVisibility(VISIBLE);
        if (isNewest) {
            if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
                timerSubscription.unsubscribe();
            }
            timerSubscription = rx.Observable.interval(0, 3, TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            Glide.with(getContext())
                                    .asGif()
                                    .load(resId)
                                    .listener(new RequestListener<GifDrawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException error, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                            resource.setLoopCount(1);
                                            return false;
                                        }
                                    })
                                    .into(topRightImage);
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } else {
            Glide.with(getContext()).load(resId).into(topRightImage);
        }
    }

    /**
     * Dropping the cached indicator makes updateBackground rebuild it, so theme or orientation
     * changes take effect; the text color is then reapplied for the current selection state.
     */
    public void refreshBackground() {
        selectedDrawable = null;
        updateBackground();
        updateTextColor();
    }

    /**
     * Selected tabs use the darker color (#333333) and unselected ones the lighter one (#666666).
     */
    public final void updateTextColor() {
        if (isSelected()) {
            setTextColor(Color.parseColor("#333333"));
        } else {
            setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Only a group tab that is not selected and has both its title view and XML default text
     * reverts to that default.
     */
    public final void restoreText() {
        if (isGroup && !isSelected() && titleView != null && this.defaultLineTypeText != null) {
            titleView.setText(defaultLineTypeText);
        }
    }

    /**
     * Stops the GIF timer so that no more loads target a detached view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    /**
     * Rebuilds the state list after a size change; the cached drawables are reused.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBackground();
    }

    /**
     * The text color is updated after super so that isSelected already reflects the new state.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateTextColor();
        restoreText();
    }

    /**
     * Only a selected group tab takes the label of the chosen line type; types not in the map show
     * the generic minute label.
     */
    public void setContentText(LineType lineType) {
        if (isGroup && isSelected()) {
            String text = lineTypeTextMap.get(lineType);
            setLineTypeText(text == null ? "分钟" : text);
        }
    }

    public void setCurrentIndex(String currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public void setLineTypeText(String lineTypeText) {
        this.lineTypeText = lineTypeText;
        if (titleView != null) {
            titleView.setText(lineTypeText);
        }
    }

    /**
     * Shrinks the image to a 12dp square with zero horizontal margins before attaching the
     * listener. The cast holds because the image is a child of this RelativeLayout.
     */
    public void setTopRightImageClick(OnClickListener listener) {
        if (topRightImage != null) {
            LayoutParams params = (LayoutParams) topRightImage.getLayoutParams();
            params.width = (int) DensityUtils.dpToPx(12f);
            params.height = (int) DensityUtils.dpToPx(12f);
            params.leftMargin = 0;
            params.rightMargin = 0;
            topRightImage.setLayoutParams(params);
            topRightImage.setOnClickListener(listener);
            topRightImage.requestLayout();
        }
    }

    private void setTextColor(int textColor) {
        titleView.setTextColor(textColor);
    }

    private void setTextBold(boolean isBold) {
        titleView.setTypeface(Typeface.defaultFromStyle(isBold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Draws the selection bar along the bottom edge, indicatorHeight dp tall. When the shape is
     * wider than indicatorWidth the bar is centered at that width: at 100px wide with
     * indicatorWidth 40px it spans 30 to 70. Otherwise the bar takes the full width. Rounded
     * corners are used from API 21, where this drawRoundRect overload exists; older versions draw
     * a plain rectangle.
     */
    public class IndicatorShape extends Shape {

        public int color;
        public float indicatorHeight;
        /**
         * Corner radius used by draw; it starts at 2dp.
         */
        public float cornerRadius = DensityUtils.dpToPx(2f);

        @Override
        public void draw(Canvas c, Paint paint) {
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            paint.setColor(color);
            float top = getHeight() - DensityUtils.dpToPx(indicatorHeight);
            if (getWidth() > indicatorWidth) {
                float originWidth = (getWidth() - indicatorWidth) / 2f;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    c.drawRoundRect(originWidth, top, originWidth + indicatorWidth, getHeight(), cornerRadius, cornerRadius, paint);
                } else {
                    c.drawRect(originWidth, top, originWidth + indicatorWidth, getHeight(), paint);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    c.drawRoundRect(0, top, getWidth(), getHeight(), cornerRadius, cornerRadius, paint);
                } else {
                    c.drawRect(0, top, getWidth(), getHeight(), paint);
                }
            }
        }

        public void setAlphaLevel(int alphaLevel) {

        }

        public void setCornerRadius(float cornerRadius) {

        }

        public void setColor(int color) {
            this.color = color;
        }

        /**
         * The value is in dp; draw converts it to pixels each time.
         */
        public void setHeight(float height) {
            this.indicatorHeight = height;
        }

        public void setRounded(boolean isRounded) {

        }
    }

}
