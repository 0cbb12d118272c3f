/*
 * Draws callout labels for the adapter's LabelData list over an AvgChartView and handles taps on
 * them. draw clears labelRects and calls drawItem for each label in list order, and each call
 * appends exactly one RectF, empty when the label is skipped. That keeps labelRects index i
 * matched to label i, which handleTouch and updateLabel rely on. drawItem turns a label into a
 * data point, converts it to pixels with the left-axis transformer, and drawLabel sizes a box from
 * wrapped text, finds a place clear of boxes already drawn near the same x, then draws the dot,
 * connector, box and centred text. toggleSelection clears another selected label before flipping
 * the chosen one.
 */
package chart.label;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;

import com.nortevio.stock.chart.view.AvgChartView;
import com.github.mikephil.charting.components.YAxis;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import chart.core.AvgChartAdapter;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import theme.ChartTheme;

public class AvgLabelRenderer {
    // constants
    public static final float textSize = Utils.convertDpToPixel(11.0F);
    public static final float padding = Utils.convertDpToPixel(3.0F);
    public static final float gap = Utils.convertDpToPixel(5.0F);
    public static final float lineSpacing = Utils.convertDpToPixel(2.0F);
    public static final float maxLabelWidth = Utils.convertDpToPixel(70.0F);
    public static final float groupSpacing = Utils.convertDpToPixel(5.0F);
    public static final float offset = Utils.convertDpToPixel(8.0F);
    public static final float cornerRadius = Utils.convertDpToPixel(4.0F);
    public static final int colorActive = Color.parseColor("#FF346AF1");
    public static final int colorDownFill = Color.parseColor("#0FF23737");
    public static final int colorUpFill = Color.parseColor("#0F18B73D");

    public final Context context;
    public final AvgChartAdapter adapter;
    public final AvgChartView chartView;
    public final Transformer yAxis;
    public final ViewPortHandler viewPortHandler;

    /**
     * Filled during draw in label order, one entry per label, with empty rects for skipped labels.
     */
    public final List<RectF> labelRects = new ArrayList<>();
    public final List<RectF> nearbyRects = new ArrayList<>();                      // 附近标签对应的区域
    public final List<Pair<Float, Float>> freeGaps = new ArrayList<>();            // 可用的空闲区域
    /**
     * Keyed by the LabelData object and holds data-space coordinates (index, marker offset), not
     * pixels.
     */
    public final Map<LabelData, Pair<Float, Float>> cachedPositions = new HashMap<>();// 缓存数据点到坐标点的映射

    /**
     * Created on the first draw; wrapText and the measuring methods use it, so they need draw to
     * have run.
     */
    public Paint paint;
    public OnLabelClickListener listener;

    public boolean showSecondary = true;                                            // 是否显示第二行内容
    public float labelMargin = Utils.convertDpToPixel(8.0F);

    public AvgLabelRenderer(Context context, AvgChartView chartView, boolean result) {
        this.showSecondary = result;
        this.context = context;
        this.chartView = chartView;
        this.adapter = chartView.getAdapter();
        this.yAxis = chartView.getTransformer(YAxis.AxisDependency.LEFT);
        this.viewPortHandler = chartView.getViewPortHandler();
    }

    /**
     * 给绘制点定位对应的坐标
     */
    public final float[] resolvePoint(LabelData label) {
        // An entry whose x is -1 is recomputed, so a label the adapter could not place yet is
        // looked up again on later draws.
        Pair<Float, Float> pair = cachedPositions.get(label);
        if (pair != null && pair.first != -1) {
            return new float[]{pair.first, pair.second};
        }
        int index = adapter.getLabelIndex(label);
        if (chartView.getLineData() == null) {
            return null;
        }
        // Autoboxed into the Pair, so later pixel conversion of the returned array leaves the
        // cache in data units.
        float[] points = new float[]{index, label.marker.offset};
        cachedPositions.put(label, new Pair<>(points[0], points[1]));
        return points;
    }

    /**
     * @param point  绘制点位置
     * @param width  绘制框宽度
     * @param height 绘制框高度
     */
    public RectF fitRect(RectF rect, float[] point, float width, float height) {
        // 先尝试计算是否能将标签放在目标点的右侧
        float availableWidthRight = viewPortHandler.getContentRect().right - point[0];
        // Only the right side is tried. When the space right of the point is narrower than width
        // plus offset, the passed rect comes back unchanged, which is empty from the callers here,
        // and drawLabel then skips the label.
        if (availableWidthRight < width + offset) {
            return rect;
        }

        // 计算上侧是否能放下
        float downPosY = point[1] + 8 + 22;
        float upPosY = point[1] - 8 - 22 - height;
        float startY;

        // The box goes above the point when its y exceeds height + 22 + offset, else below, and
        // both positions then move down by offset. Example with offset 8 px, height 40 and point y
        // 100: 100 > 70, so top = 100 − 30 − 40 + 8 = 38 and bottom = 78.
        if (point[1] > height + 22 + offset) {
            startY = upPosY;
        } else {
            startY = downPosY;
        }
        startY += offset;

        // The left edge sits at the point's x, and the right edge at x − gap + width + 8.
        return setRect(rect, point[0], startY, point[0] - gap + width + 8, startY + height);
    }

    /**
     * 上下查找合适的位置来绘制标签
     */
    public RectF findFreeRect(float[] point, float width, float height) {
        // 目标点
        float targetX = point[0];
        float targetY = point[1];

        RectF bestRect = new RectF();

        // 当前目标坐标下，绘制框附近已经绘制的label
        if (labelRects.isEmpty()) {
            return fitRect(bestRect, point, width, height);
        }

        nearbyRects.clear();

        // A drawn box counts as nearby when the target x lies within 20 px of its horizontal span.
        // Empty rects from skipped labels sit at 0, so they count only when x is near 0.
        for (int i = 0; i < labelRects.size(); i++) {
            RectF rect = labelRects.get(i);
            if (targetX >= rect.left - 20 && targetX <= rect.right + 20) {
                nearbyRects.add(rect);
            }
        }

        // 最近没有绘制的标签
        if (nearbyRects.isEmpty()) {
            return fitRect(bestRect, point, width, height);
        }

        // 按绘制框的top排序
        Collections.sort(nearbyRects, (o1, o2) -> (int) (o1.top - o2.top));

        // 筛选目标点附近的可用高度
        float starty = viewPortHandler.getContentRect().top;
        float endy = viewPortHandler.getContentRect().bottom - offset;

        freeGaps.clear();

        int count = nearbyRects.size();

        // Gaps are scanned top to bottom between the content top, the sorted nearby boxes and the
        // content bottom minus offset. A gap is kept only if taller than getPaddedHeight(height) +
        // labelMargin. Example: content 0–500, offset 8, boxes at 40–80 and 100–200, required 100:
        // the gaps 0–40 and 80–100 are rejected and 200–492 is kept.
        for (int i = 0; i < count; i++) {
            RectF rect = nearbyRects.get(i);
            if (rect.top - starty > getPaddedHeight(height) + labelMargin) {
                freeGaps.add(new Pair<>(starty, rect.top));
            }
            // 更新开始位置
            starty = rect.bottom;
            if (i == count - 1) {
                if (endy - nearbyRects.get(count - 1).bottom > getPaddedHeight(height) + labelMargin) {
                    freeGaps.add(new Pair<>(starty, endy));
                    starty = endy;
                }
            }
        }
        Iterator<Pair<Float, Float>> iterator = freeGaps.iterator();
        // Only the first kept gap is used, which is the topmost one and not necessarily the one
        // closest to the target.
        if (iterator.hasNext()) {
            Pair<Float, Float> pair = iterator.next();
            float minY = pair.first;
            float maxY = pair.second;
            // 右侧宽度不足
            float availableWidthRight = viewPortHandler.getContentRect().right - point[0];
            if (availableWidthRight < width + offset) {
                return bestRect;
            }
            // A gap below the point puts the box 22 + offset + labelMargin under the gap top. A
            // gap above puts its bottom at maxY − 22 + offset − labelMargin. A gap around the
            // point starts the box at the gap top plus offset.
            if (minY > targetY) {
                return setRect(bestRect, targetX, minY + 22 + offset + labelMargin, width + targetX, minY + 22 + height + offset + labelMargin);

            } else if (maxY < targetY) {
                return setRect(bestRect, targetX, maxY - 22 - height + offset - labelMargin, targetX + width, maxY - 22 + offset - labelMargin);
            } else {
                return setRect(bestRect, targetX, minY + offset, width + targetX, minY + height + offset);

            }

        } else {
            return bestRect;
        }
    }

    /**
     * Measures the first title line, or the wider of the first title and value lines when the
     * value wraps to something and showSecondary is on, capped at maxLabelWidth. It measures value
     * without prefix, while drawLabel draws prefix plus value. The title must be non-empty, which
     * drawItem checks.
     */
    public final float getLabelWidth(LabelData label) {
        List<String> lines1 = wrapText(label.title);
        List<String> lines2 = wrapText(label.value);

        float width = Utils.calcTextWidth(paint, lines1.get(0));
        if (lines2.size() > 0 && showSecondary) {
            width = Math.max(Utils.calcTextWidth(paint,lines1.get(0)), Utils.calcTextWidth(paint,lines2.get(0)));
        }
        if(width > maxLabelWidth) {
            width = maxLabelWidth;
        }
        return width;
    }

    /**
     * This clearance, plus labelMargin, is what findFreeRect requires of a gap.
     */
    public float getPaddedHeight(float height) {
        return height + 22 + offset;
    }

    /**
     * Such labels get a riseColor outline and colorDownFill background whatever their rising or
     * selected state.
     */
    public final boolean hasNoSecondLine(LabelData label) {
        return TextUtils.isEmpty(label.value) && showSecondary;
    }

    public final void drawLabel(Canvas c, float[] point, LabelData label) {
        List<String> lines1 = wrapText(label.title);
        List<String> lines2 = wrapText(label.prefix + label.value);

        float y = 0;
        final int size1 = lines1.size();
        final int size2 = lines2.size();

        // 计算标签尺寸
        // 标签头所占据的空间
        final float width = getLabelWidth(label);
        final float textHeight = Utils.calcTextHeight(paint, label.title);
        // headerWidth is the wrapped text width plus one gap on each side.
        final float headerWidth = gap * 2 + width;
        // Example: 2 title lines, 1 value line, textHeight 30, padding 9, lineSpacing 6,
        // groupSpacing 15 gives header 27 + 60 + 6 = 93 and total 93 + 30 + 15 = 138.
        final float headerHeight = padding * 3 + textHeight * size1 + lineSpacing * (size1 - 1);
        final float height = size2 > 0 && showSecondary ?
                headerHeight + textHeight * size2 + lineSpacing * (size2 - 1) + groupSpacing : headerHeight;
        // 计算绘制位置

        long t = System.currentTimeMillis();
        final RectF rect = findFreeRect(point, headerWidth, height);
        Log.d("AVGLabelRender", "calcLabelRect time = " + (System.currentTimeMillis() - t));
        // The empty rect is still recorded and drawState stays 0, so taps ignore it and the
        // indexes stay matched.
        if (rect.isEmpty()) {
            label.drawState = 0;
            labelRects.add(rect);
            return;
        }
        // The dot and connector come before the box, and the text is drawn last on top of it.
        drawDot(c, point, label);
        drawConnector(c, point, label, rect);
        drawBox(c, label, rect);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.9f);
        paint.setColor(getTextColor(label));
        Rect textBound = new Rect();

        // 直接使用系统字体
        paint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
        // Each title line is centred in the box using its measured bounds. After the loop, y is
        // the last title baseline plus groupSpacing, and the value block starts from there.
        for (int i = 0; i < size1; i++) {
            float x = rect.left;
            y = rect.top + padding + textHeight * (i + 1) + lineSpacing * i;
            float currentRectWidth = rect.width();
            String currentText = lines1.get(i);
            paint.getTextBounds(currentText, 0, currentText.length(), textBound);
            float firstRowTextWidth = textBound.width();
            float firstRowLeft = (currentRectWidth - firstRowTextWidth) / 2;

            c.drawText(currentText, x + firstRowLeft, y , paint);
            y += groupSpacing;
        }
        if (size2 > 0 && showSecondary) {
            // 副标题需要使用不同的字体来绘制
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "DIN-Medium.otf"));
            paint.setColor(getSecondaryColor(label));
            for (int i = 0; i < size2; i++) {
                float x = rect.left;
                float lineY = y + textHeight * (i + 1) + lineSpacing * i;

                String currentText = lines2.get(i);
                paint.getTextBounds(currentText, 0, currentText.length(), textBound);
                float secondRowTextWidth = textBound.width();
                float currentRectWidth = rect.width();
                float secondRowLeft = (currentRectWidth - secondRowTextWidth)/ 2;
                c.drawText(currentText, x + secondRowLeft, lineY, paint);

            }
        }
        labelRects.add(rect);
    }

    /**
     * White when selected; otherwise the theme's fall or rise color, chosen by rising.
     */
    public final int getSecondaryColor(LabelData label) {
        boolean rising = label.rising;
        int color;
        if (!rising) {
            // 下跌状态未选中
            if (label.selected) {
                color = Color.WHITE;
            } else {
                color = ChartTheme.current.common.fallColor;
            }
        } else {
            // 上涨状态未选中
            if (label.selected) {
                color = Color.WHITE;
            } else {
                color = ChartTheme.current.common.riseColor;
            }
        }
        return color;
    }

    /**
     * Uses the same mapping as getSecondaryColor.
     */
    public final int getTextColor(LabelData label) {
        boolean selected = label.selected;
        boolean rising = label.rising;
        int color;
        if (!rising) {
            // 下跌状态未选中
            if (selected) {
                color = Color.WHITE;
            } else {
                color = ChartTheme.current.common.fallColor;
            }
        } else {
            // 上涨状态未选中
            if (selected) {
                color = Color.WHITE;
            } else {
                color = ChartTheme.current.common.riseColor;
            }
        }
        return color;
    }

    /**
     * 绘制标签与目标点的连线
     */
    public final void drawConnector(Canvas c, float[] point, LabelData label, RectF rect) {
        // A vertical line runs from 8 px past the dot to 4.5 dp inside the box's near edge,
        // downward when the box lies below the point.
        paint.setColor(getLineColor(label));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(0.6f));
        if (rect.top > point[1]) {
            c.drawLine(point[0], point[1] + 8, point[0], rect.top + Utils.convertDpToPixel(4.5f), paint);
        } else {
            c.drawLine(point[0], point[1] - 8, point[0], rect.bottom - Utils.convertDpToPixel(4.5f), paint);
        }
    }

    /**
     * Fills the rounded box and then strokes it. It sets drawState to 1, the only state that
     * handleTouch and updateLabel act on.
     */
    public final void drawBox(Canvas c, LabelData label, RectF rect) {
        // 绘制背景色
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getFillColor(label));
        c.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // 边框描边
        paint.setStrokeWidth(Utils.convertDpToPixel(0.6f));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getLineColor(label));
        c.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // 标记为已绘制
        label.drawState = 1;
    }

    /**
     * A label with no second line always uses riseColor. Otherwise a selected label uses
     * colorActive, and an unselected one uses the fall or rise color by rising.
     */
    public final int getLineColor(LabelData label) {
        boolean selected = label.selected;
        boolean rising = label.rising;
        boolean downLabel = hasNoSecondLine(label);

        int color;
        if (downLabel) {
            color = ChartTheme.current.common.riseColor;
        } else {
            if (!rising) {
                // 下跌状态未选中
                if (selected) {
                    color = colorActive;
                } else {
                    color = ChartTheme.current.common.fallColor;
                }
            } else {
                // 上涨状态未选中
                if (selected) {
                    color = colorActive;
                } else {
                    color = ChartTheme.current.common.riseColor;
                }
            }
        }
        return color;
    }

    /**
     * Selected labels use colorActive. Unselected falling labels use colorUpFill, unselected
     * rising ones and labels without a second line use colorDownFill.
     */
    public final int getFillColor(LabelData label) {
        boolean selected = label.selected;
        boolean rising = label.rising;
        boolean hasNoSecondLine = hasNoSecondLine(label);

        int color;
        // 无值状态
        if (hasNoSecondLine) {
            color = colorDownFill;
        } else {
            if (!rising) {
                // 下跌状态未选中
                if (selected) {
                    color = colorActive;
                } else {
                    color = colorUpFill;
                }
            } else {
                // 上涨状态未选中
                if (selected) {
                    color = colorActive;
                } else {
                    color = colorDownFill;
                }
            }
        }
        return color;
    }

    public final void drawDot(Canvas c, float[] pts, LabelData label) {
        paint.setColor(getLineColor(label));
        paint.setStyle(Paint.Style.FILL);
        // The dot has a fixed radius of 8 px, in pixels and not dp.
        c.drawCircle(pts[0], pts[1], 8, paint);
    }

    /**
     * 绘制标签
     */
    public final void drawItem(Canvas c, LabelData item) {
        // An empty rect is recorded for a skipped label so later labels keep their index in
        // labelRects.
        if (TextUtils.isEmpty(item.title)) {
            labelRects.add(new RectF());
            return;
        }

        // 原始点(x,y以data point为单位)
        float[] earliestPoint = resolvePoint(item);
        // resolvePoint returns a fresh array, so converting it to pixels in place does not alter
        // cachedPositions.
        if (earliestPoint == null || earliestPoint.length == 0 || earliestPoint[0] == -1) {
            labelRects.add(new RectF());
            return;
        }
        // 转换到图表点时
        yAxis.pointValuesToPixel(earliestPoint);

        drawLabel(c, earliestPoint, item);
    }

    /**
     * Returns the first selected label in list order, or null when none is selected.
     */
    public final LabelData getSelected() {
        if (getLabels() == null || getLabels().size() == 0) {
            return null;
        }
        for (int i = 0; i < getLabels().size(); i++) {
            if (getLabels().get(i).selected) {
                return getLabels().get(i);
            }
        }
        return null;
    }

    public List<LabelData> getLabels() {
        return adapter.getLabels();
    }

    public void draw(Canvas c) {
        if (getLabels() == null) {
            return;
        }

        // Built once; every drawing method restyles this same instance.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
        }

        // Cleared so the entries rebuilt below line up with getLabels from index 0.
        labelRects.clear();

        for (LabelData label : getLabels()) {
            drawItem(c, label);
        }
    }

    /**
     * 处理点击事件
     */
    public void handleTouch(MotionEvent e) {
        // Acts only on ACTION_UP and only when a listener is set.
        if (e.getAction() != MotionEvent.ACTION_UP || listener == null) {
            return;
        }

        // Uses the same index into getLabels, which assumes the list has not changed since the
        // last draw. A tap on a selected label only calls back. A tap on an unselected one selects
        // it, calls back and invalidates just that box's area.
        for (int i = 0; i < labelRects.size(); i++) {
            LabelData entryLabel = getLabels().get(i);

            if (entryLabel.drawState == 1) {
                RectF rect = labelRects.get(i);
                if (rect.contains(e.getX(), e.getY())) {
                    // 点了已选中的，则回调
                    if (entryLabel.selected) {
                        listener.onClick(entryLabel);
                        return;
                        // 未选中则选中，回调
                    } else {
                        toggleSelection(i);
                        listener.onClick(entryLabel);
                        chartView.invalidate(new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
                        return;
                    }
                }
            }
        }
    }

    /**
     * 更新标签状态
     */
    public void updateLabel(LabelData label) {
        // Matches on title, so every drawn label with an equal title is toggled, and one that is
        // already selected becomes unselected.
        if (TextUtils.isEmpty(label.title)) {
            return;
        }
        int size = labelRects.size();
        for (int i = 0; i < size; i++) {
            LabelData l = getLabels().get(i);
            if (l.drawState == 1) {
                if (label.title.equals(l.title)) {
                    RectF rect = labelRects.get(i);
                    toggleSelection(i);

                    chartView.invalidate(new Rect((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
                }
            }
        }
    }

    /**
     * 修改选中状态
     */
    public final void toggleSelection(int index) {
        // Only the first other selected label found by getSelected is cleared before this one is
        // flipped.
        LabelData label = getLabels().get(index);

        final LabelData selected = getSelected();
        if (selected != null && selected != label) {
            selected.selected = false;
        }

        label.selected = !label.selected;
    }

    /**
     * 添加标签点击回调
     */
    public void setListener(OnLabelClickListener listener) {
        this.listener = listener;
    }

    public interface OnLabelClickListener {
        void onClick(LabelData label);
    }

    /**
     * Builds lines greedily one character at a time. A line ends, including the current character,
     * once its width plus half textSize exceeds maxLabelWidth. Example: 10 px characters, textSize
     * 30, maxLabelWidth 180: 16 characters give 175 and 17 give 185, so lines are 17 characters
     * long. Null or empty text gives an empty list.
     */
    public final List<String> wrapText(String text) {
        List<String> wrapTextList = new ArrayList<>();
        int subIndex = 0;
        // 折行判断时宽度预留半个字符
        if (text == null || text.length() == 0) {
            return wrapTextList;
        }
        int fromIndex = 0;
        for (int i = 0; i < text.length(); i++) {
            String subStr = text.substring(subIndex, i + 1);
            float subWidth = Utils.calcTextWidth(paint, subStr);
            if (subWidth + textSize/2 > maxLabelWidth) {
                wrapTextList.add(subStr);
                fromIndex = i + 1;
                subIndex = fromIndex;
            }
        }
        if (fromIndex != text.length()) {
            wrapTextList.add(text.substring(fromIndex));
        }
        return wrapTextList;
    }

    /**
     * Changes the given rect in place and returns that same object.
     */
    public RectF setRect(RectF rect, float left, float top, float right, float bottom) {
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
        return rect;
    }

    public static int compareByTop(RectF o1, RectF o2) {
        return (int) (o1.top - o2.top);
    }
}
