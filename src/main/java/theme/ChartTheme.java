/*
 * Builds per-mode colour, size and drawable settings for chart drawing and keeps the active set in
 * a static field. ChartThemeBuilder.build creates a BaseTheme first and hands it to the
 * sub-builders that take colours from it. It then builds the remaining parts from the mode alone.
 * Last, it fills cross-links such as the tab, divider, line-highlight and rise/fall colours from
 * parts it has already built. Each sub-builder switches on the mode, and a mode without its own
 * branch leaves that theme's int fields at 0 and object fields at null. setMode swaps in a freshly
 * built instance, so code holding an older instance or one of its parts keeps the old values.
 */
package theme;

import android.graphics.Color;
import android.graphics.Paint;

import com.nortevio.stock.chart.R;

/**
 * Chart colour themes for each {@link ThemeMode}; {@link #current} holds the active one.
 */
public class ChartTheme {
    /**
     * RED gets non-zero values only from BaseTheme's default branch and from the crosshair and
     * line builders. For RED, the candle, axis, legend, text, tooltip, indicator and bar themes
     * stay at 0, and the bar fill style stays null.
     */
    public enum ThemeMode {
        DARK, WHITE, RED
    }

    /**
     * Copied from the builder, so it always matches the mode every sub-theme of this instance was
     * built with.
     */
    public ThemeMode mode;
    /**
     * Built before the sub-themes that take it. The tab, divider and common colours, and parts of
     * the candle, line, tooltip and bar themes, copy its int values at build time, so changing a
     * BaseTheme field afterwards does not reach them.
     */
    public BaseTheme baseTheme;
    /**
     * Besides its own use, build copies its line, label-background and text colours into
     * lineTheme's highlight fields.
     */
    public CrosshairTheme crosshairTheme;
    public CandleTheme candleTheme;
    public LineTheme lineTheme;
    public AxisTheme axisTheme;
    public TextTheme textTheme;
    public LegendTheme legendTheme;
    public IndicatorTheme indicatorTheme;
    public TooltipTheme tooltipTheme;
    public BarTheme barTheme;
    /**
     * Has no builder: build creates it and assigns each colour from baseTheme, leaving
     * dividerHeight at its field default.
     */
    public TabTheme tabTheme;
    public DividerTheme dividerTheme;
    /**
     * Colours here are copies taken once in build, not live links to baseTheme.
     */
    public CommonTheme common;

    /**
     * Starts as WHITE when the class is initialised. This class only ever replaces the whole
     * reference and never edits the fields of the instance in place.
     */
    public static ChartTheme current = new ChartThemeBuilder(ThemeMode.WHITE).build();

    /**
     * The new theme is fully built before the assignment, so current changes in one step. A null
     * mode makes BaseTheme's switch throw NullPointerException, and current then keeps its
     * previous value.
     */
    public static void setMode(ThemeMode mode) {
        current = new ChartThemeBuilder(mode).build();
    }

    public static class ChartThemeBuilder {
        public ThemeMode mode;

        /**
         * Stores mode without checking it; a null only fails later, when build reaches the first
         * switch.
         */
        public ChartThemeBuilder(ThemeMode mode) {
            this.mode = mode;
        }

        /**
         * Each call returns an independent ChartTheme with its own sub-objects. The order matters:
         * baseTheme must exist before the six builders that take it. crosshairTheme and lineTheme
         * must both exist before the highlight copy near the end, which writes fields that
         * LineThemeBuilder leaves unset.
         */
        public ChartTheme build() {
            ChartTheme theme = new ChartTheme();
            theme.mode = this.mode;
            // The same BaseTheme instance goes to every builder that takes one, so they all agree
            // on accent, upColor and surface for the mode.
            theme.baseTheme = new BaseTheme.BaseThemeBuilder(mode).build();
            theme.crosshairTheme = new CrosshairTheme.CrosshairThemeBuilder(mode, theme.baseTheme).build();
            new HighlightTheme.HighlightThemeBuilder(mode).build();
            theme.candleTheme = new CandleTheme.CandleThemeBuilder(mode, theme.baseTheme).build();
            theme.lineTheme = new LineTheme.LineThemeBuilder(mode, theme.baseTheme).build();
            new MarkerTheme.MarkerThemeBuilder(mode, theme.baseTheme).build();
            theme.axisTheme = new AxisTheme.AxisThemeBuilder(mode).build();
            theme.textTheme = new TextTheme.TextThemeBuilder(mode).build();
            theme.legendTheme = new LegendTheme.LegendThemeBuilder(mode).build();
            theme.indicatorTheme = new IndicatorTheme.IndicatorThemeBuilder(mode).build();
            theme.tooltipTheme = new TooltipTheme.TooltipThemeBuilder(mode, theme.baseTheme).build();
            theme.barTheme = new BarTheme.BarThemeBuilder(mode, theme.baseTheme).build();
            // Tab colours are copied from baseTheme. For RED, BaseTheme's default branch never
            // sets panel, so unselectedBackground is 0.
            theme.tabTheme = new TabTheme();
            theme.tabTheme.background = theme.baseTheme.background;
            theme.tabTheme.selectedText = theme.baseTheme.accent;
            theme.tabTheme.unselectedText = theme.baseTheme.textSecondary;
            theme.tabTheme.selectedBackground = theme.baseTheme.surface;
            theme.tabTheme.unselectedBackground = theme.baseTheme.panel;
            // Takes baseTheme.divider, which is 0 for RED for the same reason.
            theme.dividerTheme = new DividerTheme();
            theme.dividerTheme.color = theme.baseTheme.divider;
            // The line chart's highlight takes the crosshair's colours of the same mode.
            theme.lineTheme.highlightColor = theme.crosshairTheme.lineColor;
            theme.lineTheme.highlightLabelBgColor = theme.crosshairTheme.labelBackground;
            theme.lineTheme.highlightLabelColor = theme.crosshairTheme.textColor;
            // Rise uses accent and fall uses upColor. For example, WHITE gives riseColor #F23737
            // and fallColor #00B365.
            theme.common = new CommonTheme();
            theme.common.riseColor = theme.baseTheme.accent;
            // baseTheme.upColor is the falling (green) colour.
            theme.common.fallColor = theme.baseTheme.upColor;
            // The same literal in every mode; it matches LineTheme's simpleGrayColor and WHITE's
            // textSecondary.
            theme.common.equalColor = Color.parseColor("#999999");
            // fontName is only assigned by its initializer, so every mode gets the same font file
            // name.
            theme.common.fontPath = theme.baseTheme.fontName;
            return theme;
        }
    }

    // 基础控件：背景, 分割线, 字体.
    public static class BaseTheme {
        // 背景
        public int background;
        /**
         * Chart area colour. The crosshair, candle, line and bar backgrounds and the selected tab
         * background all copy it.
         */
        public int surface;
        /**
         * Not set in the default branch, so it is 0 for RED; lineTheme.separatorColor and
         * dividerTheme.color inherit that 0.
         */
        public int divider;
        //红色  红涨绿跌
        public int accent;
        // 次要文字
        public int textSecondary;
        //绿色  红涨绿跌
        public int upColor;
        /**
         * Its initializer is the only assignment; build does not vary it by mode.
         */
        public String fontName = "DIN-Medium.otf";

        //全屏按钮样式
        public int fullScreenIcon;
        /**
         * Feeds the unselected tab background, and is 0 for RED.
         */
        public int panel;
        public int border;
        /**
         * Every branch assigns the same drawable resource.
         */
        public int remindIcon;

        public static class BaseThemeBuilder {
            public ThemeMode mode;

            public BaseThemeBuilder(ThemeMode mode) {
                this.mode = mode;
            }

            /**
             * DARK and WHITE have their own cases, and any other mode (only RED exists) goes to
             * default. Default sets background, surface, accent, textSecondary, upColor and both
             * icons, but not divider, panel or border.
             */
            public BaseTheme build() {
                BaseTheme baseTheme = new BaseTheme();
                switch (mode) {
                    case DARK:
                        baseTheme.background = Color.parseColor("#1a1e2e");
                        baseTheme.remindIcon = R.drawable.net_remind_black;

                        baseTheme.divider = Color.parseColor("#12141f");
                        baseTheme.surface = Color.parseColor("#1a1e2e");

                        baseTheme.accent = Color.parseColor("#ff8080");
                        baseTheme.textSecondary = Color.parseColor("#cccccc");
                        //跌
                        baseTheme.upColor = Color.parseColor("#59b370");

                        baseTheme.panel = Color.parseColor("#1a1e2e");
                        baseTheme.border = Color.parseColor("#323a59");

                        baseTheme.fullScreenIcon = R.drawable.ic_full_screen;
                        break;
                    case WHITE:
                        baseTheme.background = Color.parseColor("#ffffff");
                        baseTheme.remindIcon = R.drawable.net_remind_black;

                        baseTheme.surface = Color.parseColor("#ffffff");
                        baseTheme.divider = Color.parseColor("#eeeeee");

                        baseTheme.accent = Color.parseColor("#F23737");
                        baseTheme.textSecondary = Color.parseColor("#999999");
                        //跌
                        baseTheme.upColor = Color.parseColor("#00B365");

                        baseTheme.panel = Color.parseColor("#fafafa");
                        baseTheme.border = Color.parseColor("#e6e6e6");

                        baseTheme.fullScreenIcon = R.drawable.ic_full_screen;
                        break;
                    // Reached by RED; the fields it does not assign keep Java's default 0.
                    default:
                        baseTheme.background = Color.parseColor("#161616");
                        baseTheme.remindIcon = R.drawable.net_remind_black;

                        baseTheme.surface = Color.parseColor("#11151a");
                        baseTheme.accent = Color.parseColor("#e02f30");
                        // Written as an int literal instead of a parsed string; the leading FF is
                        // the alpha byte, so the colour is opaque white.
                        baseTheme.textSecondary = 0xFFFFFFFF;
                        //跌
                        baseTheme.upColor = Color.parseColor("#00af50");

                        baseTheme.fullScreenIcon = R.drawable.ic_full_screen;
                        break;
                }
                return baseTheme;
            }
        }
    }

    // 十字线管理
    public static class CrosshairTheme {
        public int background;
        public int surface;

        public int textColor;
        //十字线颜色
        public int lineColor;
        public int pointColor;
        /**
         * ChartThemeBuilder.build also copies this into lineTheme.highlightLabelBgColor.
         */
        public int labelBackground;
        public float strokeWidth;
        public int lineWidth;

        public static class CrosshairThemeBuilder {
            public ThemeMode mode;
            public BaseTheme baseTheme;

            public CrosshairThemeBuilder(ThemeMode mode, BaseTheme baseTheme) {
                this.mode = mode;
                this.baseTheme = baseTheme;
            }

            /**
             * All three modes have explicit cases and there is no default. Each case takes
             * background and surface from baseTheme.surface and sets lineWidth 4 and strokeWidth
             * 1. Within a mode, lineColor and pointColor are the same value, and the modes differ
             * only in their text, line, point and label colours.
             */
            public CrosshairTheme build() {
                CrosshairTheme crosshairTheme = new CrosshairTheme();
                switch (mode) {
                    case DARK:
                        crosshairTheme.background = baseTheme.surface;
                        crosshairTheme.surface = baseTheme.surface;

                        crosshairTheme.textColor = Color.parseColor("#999999");
                        crosshairTheme.lineColor = Color.parseColor("#ff8080");
                        crosshairTheme.pointColor = Color.parseColor("#ff8080");
                        crosshairTheme.labelBackground = Color.parseColor("#12141f");
                        crosshairTheme.lineWidth = 4;
                        crosshairTheme.strokeWidth = 1.f;
                        break;
                    case WHITE:
                        crosshairTheme.background = baseTheme.surface;
                        crosshairTheme.surface = baseTheme.surface;

                        crosshairTheme.textColor = Color.parseColor("#262D40");
                        crosshairTheme.lineColor = Color.parseColor("#346AF1");
                        crosshairTheme.pointColor = Color.parseColor("#346AF1");
                        // Uses the eight-digit form parseColor accepts, in which the first byte is
                        // alpha.
                        crosshairTheme.labelBackground = Color.parseColor("#ffdddddd");
                        crosshairTheme.lineWidth = 4;
                        crosshairTheme.strokeWidth = 1.f;
                        break;
                    case RED:
                        crosshairTheme.background = baseTheme.surface;
                        crosshairTheme.surface = baseTheme.surface;

                        crosshairTheme.textColor = Color.parseColor("#262D40");
                        crosshairTheme.lineColor = Color.parseColor("#F43737");
                        crosshairTheme.pointColor = Color.parseColor("#F43737");
                        crosshairTheme.labelBackground = Color.parseColor("#FFDDDDDD");
                        crosshairTheme.lineWidth = 4;
                        crosshairTheme.strokeWidth = 1.f;
                        break;
                }
                return crosshairTheme;
            }
        }
    }

    // K线图
    public static class CandleTheme {
        public int background;
        //上涨蜡烛颜色
        public int upColor;
        //下跌蜡烛颜色
        public int downColor;
        //持平蜡烛颜色
        public int flatColor;
        //上涨蜡烛实体填充色
        public int upFillColor;
        //下跌蜡烛实体填充色
        public int downFillColor;
        //上涨蜡烛边框填充色
        public int upBorderColor;
        //下跌蜡烛边框填充色
        public int downBorderColor;
        //影线颜色
        public int wickColor;
        //高亮颜色
        public int highlightColor;
        //其他线的颜色
        public int maColor, ma2Color, ma3Color, ma4Color, ma5Color;
        public int priceLineDrawable;
        public int gridColor;

        public static class CandleThemeBuilder {
            public ThemeMode mode;
            public BaseTheme baseTheme;

            public CandleThemeBuilder(ThemeMode mode, BaseTheme baseTheme) {
                this.mode = mode;
                this.baseTheme = baseTheme;
            }

            /**
             * lineSmallColor is parsed once before the switch and shared by both cases. There is
             * no RED or default case, so for RED every field stays 0, including priceLineDrawable.
             * In DARK, up, down and flat candles are all drawn in lineSmallColor and are told
             * apart only by upFillColor and downFillColor.
             */
            public CandleTheme build() {
                CandleTheme candleTheme = new CandleTheme();
                int lineSmallColor = Color.parseColor("#999999");
                switch (mode) {
                    case DARK:
                        candleTheme.background = baseTheme.surface;

                        candleTheme.upColor = lineSmallColor;
                        candleTheme.downColor = lineSmallColor;
                        candleTheme.flatColor = lineSmallColor;
                        candleTheme.upFillColor = baseTheme.accent;
                        // baseTheme.upColor holds the falling colour (see BaseTheme), which is why
                        // it fills down candles.
                        candleTheme.downFillColor = baseTheme.upColor;
                        candleTheme.upBorderColor = Color.parseColor("#666666");
                        candleTheme.downBorderColor = Color.parseColor("#666666");
                        candleTheme.highlightColor = Color.parseColor("#161826");
                        candleTheme.wickColor = Color.parseColor("#12141f");
                        candleTheme.maColor = Color.parseColor("#12141f");

                        candleTheme.ma2Color = Color.parseColor("#ff8080");
                        candleTheme.ma3Color = Color.parseColor("#f2f2f2");
                        candleTheme.ma4Color = Color.parseColor("#ff8080");
                        candleTheme.ma5Color = Color.parseColor("#8fa8cc");

                        // The same drawable that LineThemeBuilder picks for DARK.
                        candleTheme.priceLineDrawable = R.drawable.bg_dark_price_line;

                        int fsAlertLineColor = Color.parseColor("#ff8080");
                        candleTheme.gridColor = Color.parseColor("#475280");

                        //光标线颜色
                        int crossLineColor = Color.parseColor("#FFFFFF");
                        //下跌价格颜色
                        int kLineBlackDownTextColor = Color.parseColor("#E63535");
                        //上涨价格颜色
                        int kLineBlackUpTextColor = Color.parseColor("#346AF1");
                        //下拉刷新文字颜色
                        int pullColor = Color.parseColor("#A0FFFFFF");
                        //光标价格颜色
                        int crossPriceColor = Color.parseColor("#FFC0CB");
                        int downTrendColor = Color.parseColor("#DC143C");
                        int upTrendColor = Color.parseColor("#00FF7F");
                        int maMaroon = Color.parseColor("#00FFFF");
                        int m20DarkMagenta = Color.parseColor("#FFFFFFFF");
                        int m30Blue = Color.parseColor("#FFFFFFFF");
                        int m60Silver = Color.parseColor("#FFFFFFFF");
                        break;
                    case WHITE:
                        candleTheme.background = baseTheme.surface;

                        // Unlike DARK, WHITE colours rising candles with accent and flat candles
                        // with baseTheme.upColor, while down candles keep lineSmallColor.
                        candleTheme.upColor = baseTheme.accent;
                        candleTheme.downColor = lineSmallColor;
                        candleTheme.flatColor = baseTheme.upColor;
                        candleTheme.upFillColor = baseTheme.accent;
                        candleTheme.downFillColor = baseTheme.upColor;
                        candleTheme.upBorderColor = Color.parseColor("#666666");
                        candleTheme.downBorderColor = lineSmallColor;
                        candleTheme.highlightColor = Color.parseColor("#ffffff");
                        candleTheme.wickColor = Color.parseColor("#eeeeee");
                        candleTheme.maColor = Color.parseColor("#eeeeee");

                        candleTheme.ma2Color = Color.parseColor("#666666");
                        candleTheme.ma3Color = Color.parseColor("#ffffff");
                        // The eight-digit form carries an alpha byte below FF in front of the same
                        // RGB digits as ma5Color, giving a partly transparent version of that
                        // colour.
                        candleTheme.ma4Color = Color.parseColor("#C9346AF1");
                        candleTheme.ma5Color = Color.parseColor("#346AF1");
                        candleTheme.priceLineDrawable = R.drawable.bg_white_price_line;

                        int line2color = Color.parseColor("#DCB501");
                        candleTheme.gridColor = Color.parseColor("#eeeeee");

                        //光标线颜色
                        int crossLineColor2 = Color.parseColor("#3B4152");
                        //下跌价格颜色
                        int kLineBlackDownTextColor2 = Color.parseColor("#E63535");
                        //上涨价格颜色
                        int kLineBlackUpTextColor2 = Color.parseColor("#346AF1");
                        //下拉刷新文字颜色
                        int pullColor2 = Color.parseColor("#A0FFFFFF");
                        //价格区间文字颜色
                        int rangeColor2 = Color.parseColor("#B3E63535");
                        int rangeDowntColor2 = Color.parseColor("#E63535");
                        int rangeBgColor2 = Color.parseColor("#B322A640");
                        int rangeDowntBgColor2 = Color.parseColor("#22A640");
                        //光标价格颜色
                        int crossPriceColor2 = Color.parseColor("#FFFFFFFF");
                        int downTrendColor2 = Color.parseColor("#FFFFFFFF");
                        int upTrendColor2 = Color.parseColor("#FFFFFFFF");
                        break;
                }
                return candleTheme;
            }
        }
    }

    // 折线图
    public static class LineTheme {
        public int background;
        public int textColor;
        public float strokeWidth;
        public int lineColor;
        public int fillColor;
        public int borderColor;
        /**
         * Each explicit case sets 4, and the value is copied to cornerRadius after the switch.
         */
        public int radius;
        // 分时均价线颜色 (per AvgLineColor) and the price line's fill drawable
        public int defaultAvgColor, avgRedColor, avgGreenColor, simpleRedColor, simpleGreenColor, simpleGrayColor;
        public int priceLineDrawable;
        // 高亮线, 高亮标签背景/文字 (set from the crosshair theme)
        public int highlightColor, highlightLabelBgColor, highlightLabelColor;
        // 周期选择 tab: separator, corner radius (dp), selected indicator colour and height (dp)
        public int separatorColor;
        public int cornerRadius;
        public int indicatorColor;
        public float indicatorHeight;

        public static class LineThemeBuilder {
            public ThemeMode mode;
            public BaseTheme baseTheme;

            public LineThemeBuilder(ThemeMode mode, BaseTheme baseTheme) {
                this.mode = mode;
                this.baseTheme = baseTheme;
            }

            /**
             * The switch sets the base colours for all three modes. Everything after it is derived
             * for any mode and must stay after the switch, because it reads lineColor and radius.
             */
            public LineTheme build() {
                LineTheme lineTheme = new LineTheme();
                switch (mode) {
                    case DARK:
                        lineTheme.background = baseTheme.surface;
                        lineTheme.textColor = Color.parseColor("#999999");
                        lineTheme.lineColor = Color.parseColor("#ff8080");
                        lineTheme.fillColor = Color.parseColor("#ff8080");
                        lineTheme.borderColor = Color.parseColor("#12141f");
                        lineTheme.strokeWidth = 1.f;
                        lineTheme.radius = 4;
                        break;
                    case WHITE:
                        lineTheme.background = baseTheme.surface;
                        lineTheme.textColor = Color.parseColor("#333333");
                        lineTheme.lineColor = Color.parseColor("#346AF1");
                        lineTheme.fillColor = Color.parseColor("#346AF1");
                        lineTheme.borderColor = Color.parseColor("#346AF1");
                        lineTheme.strokeWidth = 1.f;
                        lineTheme.radius = 4;
                        break;
                    case RED:
                        lineTheme.background = baseTheme.surface;
                        lineTheme.textColor = Color.parseColor("#262D40");
                        lineTheme.lineColor = Color.parseColor("#F43737");
                        lineTheme.fillColor = Color.parseColor("#F43737");
                        lineTheme.borderColor = Color.parseColor("#F43737");
                        lineTheme.strokeWidth = 1.f;
                        lineTheme.radius = 4;
                        break;
                }
                // Example: WHITE sets lineColor to #346AF1, so defaultAvgColor and indicatorColor
                // both become #346AF1.
                lineTheme.defaultAvgColor = lineTheme.lineColor;
                // The red and green variants follow baseTheme.accent and baseTheme.upColor, so for
                // RED they come from BaseTheme's default branch.
                lineTheme.avgRedColor = baseTheme.accent;
                lineTheme.avgGreenColor = baseTheme.upColor;
                lineTheme.simpleRedColor = baseTheme.accent;
                lineTheme.simpleGreenColor = baseTheme.upColor;
                lineTheme.simpleGrayColor = Color.parseColor("#999999");
                // DARK and WHITE pick their own drawables; any other mode, here RED, falls through
                // the nested conditional to the red drawable.
                lineTheme.priceLineDrawable = mode == ThemeMode.DARK ? R.drawable.bg_dark_price_line
                        : mode == ThemeMode.WHITE ? R.drawable.bg_white_price_line : R.drawable.bg_red_price_line;
                // This is 0 for RED, because BaseTheme's default branch never sets divider.
                lineTheme.separatorColor = baseTheme.divider;
                lineTheme.cornerRadius = lineTheme.radius;
                lineTheme.indicatorColor = lineTheme.lineColor;
                lineTheme.indicatorHeight = 2f;
                return lineTheme;
            }
        }
    }

    // 通用: 涨/跌/平颜色, 字体 (assets 路径)
    public static class CommonTheme {
        public int riseColor;
        public int fallColor;
        public int equalColor;
        public String fontPath;
    }

    // 通用标记管理
    public static class MarkerTheme {
        public static class MarkerThemeBuilder {
            public ThemeMode mode;
            public BaseTheme baseTheme;

            public MarkerThemeBuilder(ThemeMode mode, BaseTheme baseTheme) {
                this.mode = mode;
                this.baseTheme = baseTheme;
            }

            public MarkerTheme build() {
                MarkerTheme markerTheme = new MarkerTheme();
                switch (mode) {
                    case DARK:
                        int fillColor = Color.parseColor("#323a59");
                        int circleColor = Color.parseColor("#323a59");
                        int previousCloseLineColor = Color.parseColor("#999999");
                        int previousCloseLabelColor = Color.parseColor("#cccccc");
                        break;
                    case WHITE:
                        int markerFillColor = baseTheme.surface;
                        int markerCircleColor = Color.parseColor("#f2f2f2");
                        int markerLineColor = Color.parseColor("#999999");
                        int markerTextColor = Color.parseColor("#999999");
                        break;
                    default:
                        break;
                }
                return markerTheme;

            }
        }
    }

    // 高亮点
    public static class HighlightTheme {
        public static class HighlightThemeBuilder {
            public ThemeMode mode;

            public HighlightThemeBuilder(ThemeMode mode) {
                this.mode = mode;
            }

            public HighlightTheme build() {
                HighlightTheme highlightTheme = new HighlightTheme();
                switch (mode) {
                    case DARK:
                        //先结束的 蓝色
                        int endColor = Color.parseColor("#FF0077FF");
                        //结束的 灰色
                        int endColor1 = Color.parseColor("#FF999999");
                        break;
                    // endColor and endColor1 are declared in the DARK case. Java scopes them to
                    // the whole switch block, so this case can assign them without declaring them
                    // again, and removing the DARK declarations would stop it compiling.
                    case WHITE:
                        //先结束的 蓝色
                         endColor = Color.parseColor("#FF0077FF");
                        //结束的 灰色
                         endColor1 = Color.parseColor("#FF999999");
                        break;
                    default:
                        break;
                }
                return highlightTheme;
            }
        }
    }

    // 坐标轴
    public static class AxisTheme {
        public int background;
        public int lineColor;
        public int textColor;

        public static class AxisThemeBuilder {
            public ThemeMode mode;

            public AxisThemeBuilder(ThemeMode mode) {
                this.mode = mode;
            }

            /**
             * Takes no BaseTheme, so its DARK and WHITE backgrounds are literals that match
             * BaseTheme's for those modes but do not follow changes to it. RED takes default and
             * leaves all three fields 0.
             */
            public AxisTheme build() {
                AxisTheme axisTheme = new AxisTheme();
                switch (mode) {
                    case DARK:
                        axisTheme.background = Color.parseColor("#1a1e2e");
                        axisTheme.lineColor = Color.parseColor("#999999");
                        axisTheme.textColor = Color.parseColor("#999999");
                        int xAxisGridColor = Color.parseColor("#12141f");
                        int yAxisGridColor =  Color.parseColor("#e6e6e6");

                        break;

                    case WHITE:
                        axisTheme.background = Color.parseColor("#ffffff");
                        axisTheme.lineColor = Color.parseColor("#333333");
                        axisTheme.textColor = Color.parseColor("#999999");
                        int wxAxisGridColor1 = Color.parseColor("#EDEFF3");
                        int wyAxisGridColor1 = Color.parseColor("#98A0B3");
                        break;
                    default:
                        break;
                }
                return axisTheme;
            }
        }
    }

    // 图例
    public static class LegendTheme {
        public int background;
        public int borderColor;
        public int textColor;

        public static class LegendThemeBuilder {
            public ThemeMode mode;

            public LegendThemeBuilder(ThemeMode mode) {
                this.mode = mode;
            }

            /**
             * RED takes default, so its background, border and text colours are 0.
             */
            public LegendTheme build() {
                LegendTheme legendTheme = new LegendTheme();
                switch (mode) {
                    case DARK:
                        legendTheme.background = Color.parseColor("#1a1e2e");
                        legendTheme.borderColor = Color.parseColor("#cccccc");
                        legendTheme.textColor = Color.parseColor("#999999");
                        break;
                    case WHITE:
                        legendTheme.background = Color.parseColor("#ffffff");
                        // A chained assignment: borderColor gets #333333 first, then textColor
                        // gets the same value.
                        legendTheme.textColor = legendTheme.borderColor = Color.parseColor("#333333");
                        break;
                    default:
                        break;
                }
                return legendTheme;
            }
        }
    }

    // 相关文字
    public static class TextTheme {
        public int background;
        public int textColor;
        public int textSize;

        public static class TextThemeBuilder {
            public ThemeMode mode;

            public TextThemeBuilder(ThemeMode mode) {
                this.mode = mode;
            }

            /**
             * textSize is 10 in both filled modes. RED takes default and leaves textSize and both
             * colours at 0.
             */
            public TextTheme build() {
                TextTheme textTheme = new TextTheme();
                switch (mode) {
                    case DARK:
                        textTheme.background = Color.parseColor("#1a1e2e");
                        textTheme.textColor = Color.parseColor("#999999");
                        textTheme.textSize= 10;
                        break;
                    case WHITE:
                        textTheme.background = Color.parseColor("#ffffff");
                        textTheme.textColor = Color.parseColor("#333333");
                        textTheme.textSize= 10;
                        break;
                    default:
                        break;
                }
                return textTheme;
            }
        }
    }

    // 浮层
    public static class TooltipTheme {
        public int background;
        public int titleColor;
        public int subtitleColor;
        public int borderColor;
        public int labelColor;
        public int lineColor;
        public int pressedBackground;

        public static class TooltipThemeBuilder {
            public ThemeMode mode;
            public BaseTheme baseTheme;

            public TooltipThemeBuilder(ThemeMode mode, BaseTheme baseTheme) {
                this.mode = mode;
                this.baseTheme = baseTheme;
            }

            /**
             * In both filled modes, borderColor follows baseTheme.accent and lineColor follows
             * baseTheme.upColor. The RED case exists but assigns nothing, so every field stays 0.
             */
            public TooltipTheme build() {
                TooltipTheme tooltipTheme = new TooltipTheme();
                switch (mode) {
                    case DARK:
                        tooltipTheme.background = Color.parseColor("#323a59");
                        tooltipTheme.pressedBackground = Color.parseColor("#475280");
                        tooltipTheme.titleColor = Color.parseColor("#999999");
                        tooltipTheme.subtitleColor = Color.parseColor("#999999");
                        tooltipTheme.borderColor = baseTheme.accent;
                        // DARK reuses BaseTheme's secondary text colour, while WHITE uses its own
                        // literal.
                        tooltipTheme.labelColor = baseTheme.textSecondary;
                        tooltipTheme.lineColor = baseTheme.upColor;
                        break;

                    case WHITE:
                        tooltipTheme.background = Color.parseColor("#fafafa");
                        tooltipTheme.pressedBackground = Color.parseColor("#80b5ff");
                        tooltipTheme.titleColor = Color.parseColor("#0A1428");
                        tooltipTheme.subtitleColor = Color.parseColor("#596E98");
                        tooltipTheme.borderColor = baseTheme.accent;
                        tooltipTheme.labelColor = Color.parseColor("#0A1428");
                        tooltipTheme.lineColor = baseTheme.upColor;
                        break;
                    case RED:
                        break;
                }
                return tooltipTheme;
            }
        }
    }

    // 指标图表
    public static class IndicatorTheme {
        public int background;
        public int cardBackground;
        public int titleColor;
        public int valueColor;

        public static class IndicatorThemeBuilder {
            public ThemeMode mode;

            public IndicatorThemeBuilder(ThemeMode mode) {
                this.mode = mode;
            }

            /**
             * Takes no BaseTheme; RED falls to default, leaving all four fields 0.
             */
            public IndicatorTheme build() {
                IndicatorTheme indicatorTheme = new IndicatorTheme();
                switch (mode) {
                    case DARK:
                        indicatorTheme.background = Color.parseColor("#323a59");
                        indicatorTheme.cardBackground = Color.parseColor("#344368");
                        indicatorTheme.titleColor = Color.parseColor("#cccccc");
                        indicatorTheme.valueColor = Color.parseColor("#ff8080");

                        break;

                    case WHITE:
                        indicatorTheme.background = Color.parseColor("#ffffff");
                        indicatorTheme.cardBackground = Color.parseColor("#FFFFFF");
                        indicatorTheme.titleColor = Color.parseColor("#666666");
                        indicatorTheme.valueColor = Color.parseColor("#333333");
                        break;
                    default:
                        break;
                }
                return indicatorTheme;
            }
        }
    }

    // 条形图
    public static class BarTheme {
        public int background;
        public int surfaceColor;
        public int downColor;
        public int flatColor;
        public int fillColor;
        public int borderColor;
        public int labelColor;
        public int highlightColor;
        public int lineColor;
        public int gridColor;
        public int axisColor;
        //文字颜色
        public int textColor;
        public Paint.Style fillStyle;
        public int upColor;


        public static class BarThemeBuilder {
            public ThemeMode mode;
            public BaseTheme baseTheme;

            public BarThemeBuilder(ThemeMode mode, BaseTheme baseTheme) {
                this.mode = mode;
                this.baseTheme = baseTheme;
            }

            /**
             * DARK hard-codes up and down colours equal to BaseTheme's DARK accent and upColor,
             * while WHITE reads them from baseTheme, so only WHITE follows BaseTheme edits. RED
             * takes default, which leaves the ints 0 and fillStyle null.
             */
            public BarTheme build() {
                BarTheme barTheme = new BarTheme();
                switch (mode) {
                    case DARK:
                        barTheme.background = baseTheme.surface;
                        barTheme.gridColor = Color.parseColor("#999999");
                        barTheme.axisColor = Color.parseColor("#666666");
                        barTheme.fillColor = Color.parseColor("#12141f");
                        barTheme.surfaceColor = Color.parseColor("#12141f");
                        barTheme.upColor = Color.parseColor("#ff8080");
                        barTheme.downColor = Color.parseColor("#59b370");
                        barTheme.flatColor = Color.parseColor("#999999");
                        barTheme.borderColor = Color.parseColor("#161826");
                        barTheme.labelColor = Color.parseColor("#ff8080");
                        barTheme.highlightColor = Color.parseColor("#f2f2f2");
                        barTheme.lineColor = Color.parseColor("#ff8080");
                        barTheme.textColor = Color.parseColor("#cccccc");
                        barTheme.fillStyle = Paint.Style.FILL;
                        break;

                    case WHITE:
                        barTheme.background = baseTheme.surface;
                        barTheme.gridColor = Color.parseColor("#999999");
                        barTheme.axisColor = Color.parseColor("#8C9295");
                        barTheme.fillColor = Color.parseColor("#eeeeee");
                        barTheme.surfaceColor = Color.parseColor("#ffffff");
                        // In WHITE, rising bars use accent and falling bars use BaseTheme's
                        // upColor (the falling colour), the same mapping as common.riseColor and
                        // fallColor.
                        barTheme.upColor = baseTheme.accent;
                        barTheme.downColor = baseTheme.upColor;
                        // In WHITE this resolves to #999999, the same grey as common.equalColor.
                        barTheme.flatColor = baseTheme.textSecondary;
                        barTheme.borderColor = Color.parseColor("#ffffff");
                        barTheme.labelColor = Color.parseColor("#666666");
                        barTheme.highlightColor = Color.parseColor("#ffffff");
                        barTheme.lineColor = Color.parseColor("#C9346AF1");
                        barTheme.textColor = Color.parseColor("#999999");
                        barTheme.fillStyle = Paint.Style.FILL;
                        break;
                    default:
                        break;
                }
                return barTheme;
            }
        }
    }

    /** Line-type and detail tabs: bar background, divider height (dp), text and background of the selected and other tabs. */
    public static class TabTheme {
        public int background;
        /**
         * The only field here with an initializer; ChartThemeBuilder.build never changes it, so
         * 0.5 applies in every mode.
         */
        public float dividerHeight = 0.5f;
        public int selectedText;
        public int unselectedText;
        public int selectedBackground;
        public int unselectedBackground;
    }

    /**
     * Holds one colour that ChartThemeBuilder.build copies from baseTheme.divider; it is 0 for
     * RED.
     */
    public static class DividerTheme {
        public int color;
    }
}
